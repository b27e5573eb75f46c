/*
 * Room entity and Gson model at once: the JSON fills the id and name, and
 * CategoryDaoAccess.substituir sets the type before insert. Both key fields default to the empty
 * string, so a new object has non-null key columns.
 */
package a.b.iptvplayerbase.Model.xtream;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** A live, VOD or series category of the Xtream Codes API, stored under its type. */
@Entity(tableName = "category", primaryKeys = {"category_type", "category_id"})
public class Category {
    @NonNull
    @Expose
    @SerializedName("category_id")
    @ColumnInfo(name = "category_id")
    public String categoryId = "";

    @Expose
    @SerializedName("category_name")
    @ColumnInfo(name = "category_name")
    public String categoryName;

    @NonNull
    @ColumnInfo(name = "category_type")
    public String categoryType = "";

    public Category() {
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryType(String categoryType) {
        this.categoryType = categoryType;
    }
}

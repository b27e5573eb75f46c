/*
 * Room entity and Gson model of the series table keyed by series_id, which defaults to 0 so a new
 * object has a non-null key; toStream maps a series into the Stream shape.
 */
package a.b.iptvplayerbase.Model.xtream.series;

import a.b.iptvplayerbase.Model.xtream.Stream;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** A series of the Xtream Codes API (get_series). */
@Entity(tableName = "series")
public class Series {
    @Expose
    @SerializedName("num")
    @ColumnInfo(name = "num")
    public Integer num;

    @Expose
    @SerializedName("name")
    @ColumnInfo(name = "name")
    public String name;

    @NonNull
    @PrimaryKey
    @Expose
    @SerializedName("series_id")
    @ColumnInfo(name = "series_id")
    public Integer seriesId = 0;

    @Expose
    @SerializedName("cover")
    @ColumnInfo(name = "cover")
    public String cover;

    @Expose
    @SerializedName("category_id")
    @ColumnInfo(name = "category_id")
    public String categoryId;

    /** The series as a stream entry, so that it is listed and searched with the others. */
    public Stream toStream() {
        // Fields with no series counterpart keep Stream's defaults: type is empty, stream type and
        // EPG id are null and the stream is unwatched, until StreamDaoAccess.atualizarDados sets
        // the type when storing it.
        Stream stream = new Stream();
        stream.num = num;
        stream.name = name;
        stream.streamId = seriesId;
        stream.streamIcon = cover;
        stream.categoryId = categoryId;
        return stream;
    }
}

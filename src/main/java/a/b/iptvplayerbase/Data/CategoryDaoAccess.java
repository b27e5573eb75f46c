/*
 * Stores the API's categories per type in the category table, where the key (category_type,
 * category_id) lets one id exist under several types. Writes go through atualizarDados, which runs
 * substituir only when the Completable is subscribed.
 */
package a.b.iptvplayerbase.Data;

import a.b.iptvplayerbase.Model.xtream.Category;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

@Dao
public abstract class CategoryDaoAccess {

    /** Replaces the categories stored under the type. */
    public Completable atualizarDados(String type, List<Category> categories) {
        return Completable.fromAction(() -> substituir(type, categories));
    }

    /**
     * Room runs this method in one transaction: if the insert fails, the delete is rolled back and
     * the old categories stay. The passed objects are changed in place to carry the type.
     */
    @Transaction
    void substituir(String type, List<Category> categories) {
        apagarPorTipo(type);
        for (Category category : categories) category.setCategoryType(type);
        inserir(categories);
    }

    @Query("DELETE FROM category WHERE category_type = :type")
    abstract void apagarPorTipo(String type);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract void inserir(List<Category> categories);

    /**
     * rowid follows insertion, so the categories come back in the order substituir inserted them.
     */
    @Query("SELECT * FROM category WHERE category_type = :type ORDER BY rowid")
    public abstract Single<List<Category>> obterCategoriasPorTipo(String type);

    @Query("SELECT * FROM category")
    public abstract Single<List<Category>> obterTodos();

    /** Fails with androidx.room.EmptyResultSetException when there is no such category. */
    @Query("SELECT * FROM category WHERE category_id = :categoryId LIMIT 1")
    public abstract Single<Category> obterPorId(String categoryId);
}

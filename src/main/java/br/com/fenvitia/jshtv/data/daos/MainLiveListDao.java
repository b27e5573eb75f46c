/*
 * DAO for main_live_list. It replaces the whole table in one transaction and reads it back ordered
 * by num as a Single, which LiveFragment subscribes to.
 */
package br.com.fenvitia.jshtv.data.daos;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import br.com.fenvitia.jshtv.models.adapters.ItemMainLiveListModel;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

@Dao
public abstract class MainLiveListDao {

    /** Replaces the whole list. */
    public Completable renoveData(List<ItemMainLiveListModel> items) {
        return Completable.fromAction(() -> substituir(items));
    }

    /**
     * Delete then insert inside one transaction, so if either step fails the old list stays.
     */
    @Transaction
    void substituir(List<ItemMainLiveListModel> items) {
        apagarTudo();
        inserir(items);
    }

    @Query("DELETE FROM main_live_list")
    abstract void apagarTudo();

    /**
     * With REPLACE, a row whose key is already present overwrites it instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract void inserir(List<ItemMainLiveListModel> items);

    /** The list in channel-number order. */
    @Query("SELECT * FROM main_live_list ORDER BY num")
    public abstract Single<List<ItemMainLiveListModel>> getAll();
}

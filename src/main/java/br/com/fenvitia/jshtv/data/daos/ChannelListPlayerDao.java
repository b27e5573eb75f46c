/*
 * DAO for channel_list_player. It counts favourites by name and swaps the whole table for a new
 * list in one transaction.
 */
package br.com.fenvitia.jshtv.data.daos;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import br.com.fenvitia.jshtv.models.adapters.ItemChannelListPlayerModel;

import io.reactivex.Completable;

import java.util.List;

@Dao
public abstract class ChannelListPlayerDao {

    /** How many favourite channels have that name. */
    @Query("SELECT COUNT(*) FROM channel_list_player WHERE name = :name AND favorite = 1")
    public abstract int isFavorite(String name);

    /** Replaces the whole list. */
    public Completable renoveData(List<ItemChannelListPlayerModel> items) {
        // Nothing runs until the Completable is subscribed, and the work then runs on the thread
        // that subscribes.
        return Completable.fromAction(() -> substituir(items));
    }

    /**
     * The delete and the insert share one transaction, so a failed insert rolls back the delete.
     */
    @Transaction
    void substituir(List<ItemChannelListPlayerModel> items) {
        apagarTudo();
        inserir(items);
    }

    @Query("DELETE FROM channel_list_player")
    abstract void apagarTudo();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract void inserir(List<ItemChannelListPlayerModel> items);
}

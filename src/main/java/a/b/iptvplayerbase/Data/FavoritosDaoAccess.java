/*
 * Reads and writes the favoritos table keyed by stream_id: adding an existing stream replaces its
 * row, so hasRecordStreamId yields only 0 or 1. removerTudo runs synchronously, so it must be
 * called off the main thread.
 */
package a.b.iptvplayerbase.Data;

import a.b.iptvplayerbase.Model.Favoritos;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

@Dao
public interface FavoritosDaoAccess {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Completable add(Favoritos favoritos);

    @Query("DELETE FROM favoritos WHERE stream_id = :streamId")
    Completable delete(int streamId);

    @Query("SELECT COUNT(*) FROM favoritos WHERE stream_id = :streamId")
    Single<Integer> hasRecordStreamId(Integer streamId);

    @Query("SELECT * FROM favoritos")
    Single<List<Favoritos>> getAll();

    @Query("DELETE FROM favoritos")
    void removerTudo();
}

/*
 * Room access to the series table keyed by series_id. clear and addAll are separate operations, so
 * replacing the table means chaining them, as clear().andThen(addAll(list)).
 */
package a.b.iptvplayerbase.Data;

import a.b.iptvplayerbase.Model.xtream.series.Series;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

@Dao
public interface SeriesDaoAccess {

    @Query("DELETE FROM series")
    Completable clear();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Completable addAll(List<Series> series);

    @Query("SELECT * FROM series ORDER BY num")
    Single<List<Series>> getAll();
}

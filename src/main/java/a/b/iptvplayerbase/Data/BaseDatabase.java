/*
 * Room database holding streams, series, guide rows, favourites and categories, opened through
 * DatabaseUtils.obterBancoDeDados. Convertors stores the Date columns as epoch milliseconds. A
 * change to any entity's columns needs a higher version and a migration, or Room refuses to open
 * an existing file.
 */
package a.b.iptvplayerbase.Data;

import a.b.iptvplayerbase.Model.EpgDb;
import a.b.iptvplayerbase.Model.Favoritos;
import a.b.iptvplayerbase.Model.xtream.Category;
import a.b.iptvplayerbase.Model.xtream.Stream;
import a.b.iptvplayerbase.Model.xtream.series.Series;
import a.b.iptvplayerbase.Utils.Convertors;

import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

@Database(entities = {Stream.class, Series.class, EpgDb.class, Favoritos.class, Category.class}, version = 1, exportSchema = false)
@TypeConverters(Convertors.class)
public abstract class BaseDatabase extends RoomDatabase {
    public abstract StreamDaoAccess streamDaoAccess();

    public abstract SeriesDaoAccess seriesDaoAccess();

    public abstract EpgDbDaoAccess epgDaoAccess();

    public abstract FavoritosDaoAccess favoritosDaoAccess();

    public abstract CategoryDaoAccess categoryDaoAccess();
}

/*
 * Room entity of a favourite stream, with helpers that build a row from a stream and filter a
 * stream list by the stored favourites.
 */
package a.b.iptvplayerbase.Model;

import a.b.iptvplayerbase.Data.FavoritosDaoAccess;
import a.b.iptvplayerbase.Model.xtream.Stream;

import android.content.Context;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import io.reactivex.Single;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** A favourite stream, stored by FavoritosDaoAccess. */
@Entity(tableName = "favoritos")
public class Favoritos {
    @PrimaryKey
    @ColumnInfo(name = "stream_id")
    public int streamId;

    @ColumnInfo(name = "name")
    public String name;

    /** The favourite row of a stream. */
    public static Favoritos doStream(FavoritosDaoAccess favoritosDaoAccess, Stream stream) {
        Favoritos favoritos = new Favoritos();
        favoritos.streamId = stream.getStreamId();
        favoritos.name = stream.getName();
        return favoritos;
    }

    /** Those streams of the list that are favourites, in the list's order. */
    public static Single<List<Stream>> getAll(Context context, FavoritosDaoAccess favoritosDaoAccess, List<Stream> streams) {
        // The favourite ids go into a set, then the given list is filtered in its own order, and
        // favourites missing from the list are dropped. Example: streams 3, 7, 9 with favourites
        // 9, 3, 12 give 3, 9.
        return favoritosDaoAccess.getAll().map(favoritos -> {
            Set<Integer> ids = new HashSet<>();
            for (Favoritos favorito : favoritos) ids.add(favorito.streamId);
            return com.annimon.stream.Stream.of(streams).filter(stream -> ids.contains(stream.getStreamId())).toList();
        });
    }
}

/*
 * Keeps Xtream streams per type in the stream table and keeps the watched flag across refreshes.
 * atualizarDados replaces one type's rows in a transaction, the readers list them in num order,
 * and marcarAssistido sets the flag that substituir carries forward.
 */
package a.b.iptvplayerbase.Data;

import a.b.iptvplayerbase.Model.xtream.Stream;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

@Dao
public abstract class StreamDaoAccess {

    /** Replaces the streams stored under the type; those already watched stay watched. */
    public Completable atualizarDados(String type, List<Stream> streams) {
        return Completable.fromAction(() -> substituir(type, streams));
    }

    @Transaction
    void substituir(String type, List<Stream> streams) {
        // The watched ids are read before the delete, otherwise the flags would be lost with the
        // old rows. Example: with watched ids 5 and 9 stored and a new list holding 5 and 7, 5
        // stays watched, 7 is unwatched and 9 leaves the table.
        List<Integer> assistidos = obterIdsAssistidos(type);
        apagarPorTipo(type);
        for (Stream stream : streams) {
            stream.type = type;
            stream.assistido = assistidos.contains(stream.streamId);
        }
        inserir(streams);
    }

    @Query("SELECT stream_id FROM stream WHERE type = :type AND assistido = 1")
    abstract List<Integer> obterIdsAssistidos(String type);

    @Query("DELETE FROM stream WHERE type = :type")
    abstract void apagarPorTipo(String type);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract void inserir(List<Stream> streams);

    @Query("SELECT * FROM stream WHERE type = :type ORDER BY num")
    public abstract Single<List<Stream>> obterStreamsPorTipo(String type);

    @Query("SELECT * FROM stream ORDER BY num")
    public abstract Single<List<Stream>> obterTodos();

    @Query("SELECT * FROM stream WHERE assistido = 1 ORDER BY num")
    public abstract Single<List<Stream>> obterTodosAssistidos();

    @Query("SELECT * FROM stream WHERE assistido = 1 AND category_id = :categoryId ORDER BY num")
    public abstract Single<List<Stream>> obterTodosAssistidos(String categoryId);

    /** The first stream whose name holds the text, in any case. */
    @Query("SELECT * FROM stream WHERE name LIKE '%' || :name || '%' ORDER BY num LIMIT 1")
    public abstract Single<Stream> obterStreamPorNome(String name);

    /**
     * This runs synchronously, so it must be called off the main thread; it marks the id under
     * every type that has it.
     */
    @Query("UPDATE stream SET assistido = 1 WHERE stream_id = :streamId")
    public abstract void marcarAssistido(String streamId);
}

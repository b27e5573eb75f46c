/*
 * Keeps the programme guide in the epg table: atualizarDados wipes and refills it and then records
 * the save time, and the readers find programmes by channel and time, compared as epoch
 * milliseconds through Convertors.
 */
package a.b.iptvplayerbase.Data;

import a.b.iptvplayerbase.Model.EpgDb;
import a.b.iptvplayerbase.R;

import android.content.Context;
import android.preference.PreferenceManager;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Transaction;

import io.reactivex.Single;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

@Dao
public abstract class EpgDbDaoAccess {

    /**
     * Replaces the whole guide and keeps the time of the save under pref_last_save_xmltv, which
     * PlayerIptv.loadEpg reads.
     */
    public Single<Boolean> atualizarDados(Context context, List<EpgDb> epgs) {
        return Single.fromCallable(() -> {
            substituir(epgs);
            // Written only after substituir returns, so a failed replace keeps the previous time;
            // an empty list still empties the table and records a save.
            PreferenceManager.getDefaultSharedPreferences(context).edit()
                    .putLong(context.getString(R.string.pref_last_save_xmltv), System.currentTimeMillis())
                    .apply();
            return true;
        });
    }

    @Transaction
    void substituir(List<EpgDb> epgs) {
        apagarTudo();
        inserir(epgs);
    }

    @Query("DELETE FROM epg")
    abstract void apagarTudo();

    @Insert
    abstract void inserir(List<EpgDb> epgs);

    /** The programme of the channel airing at the date. */
    @Query("SELECT * FROM epg WHERE channel_id = :channelId AND start <= :date AND `end` > :date LIMIT 1")
    public abstract Single<EpgDb> getEpgOfDateHour(String channelId, Date date);

    /** The programmes of the channel that start on the date's day, in order. */
    public Single<List<EpgDb>> getAllInDate(String channelId, Date date) {
        // The window runs from local midnight of the date to the next midnight in the default time
        // zone, and it matches on start only: for a time of 15:40 the whole day is covered, while
        // a programme that began at 23:30 the day before is left out even if it is still airing.
        Calendar day = Calendar.getInstance();
        day.setTime(date);
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        Date dayStart = day.getTime();
        day.add(Calendar.DAY_OF_MONTH, 1);
        return getAllBetween(channelId, dayStart, day.getTime());
    }

    @Query("SELECT * FROM epg WHERE channel_id = :channelId AND start >= :from AND start < :to ORDER BY start")
    abstract Single<List<EpgDb>> getAllBetween(String channelId, Date from, Date to);

    @Query("SELECT * FROM epg ORDER BY start")
    public abstract Single<List<EpgDb>> obterTodos();
}

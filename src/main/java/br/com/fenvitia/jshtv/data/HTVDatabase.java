/*
 * Room database with two tables, the main live list and the player channel list. It is reached
 * through a process-wide singleton and its two DAOs.
 */
package br.com.fenvitia.jshtv.data;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import br.com.fenvitia.jshtv.data.daos.ChannelListPlayerDao;
import br.com.fenvitia.jshtv.data.daos.MainLiveListDao;
import br.com.fenvitia.jshtv.models.adapters.ItemChannelListPlayerModel;
import br.com.fenvitia.jshtv.models.adapters.ItemMainLiveListModel;

/** The app's own database: the channel lists the splash screen saves. */
@Database(entities = {ItemMainLiveListModel.class, ItemChannelListPlayerModel.class}, version = 1, exportSchema = false)
public abstract class HTVDatabase extends RoomDatabase {
    // One instance per process. getInstance is synchronized, so two threads calling it first at
    // the same time still build the database only once.
    private static HTVDatabase instance;

    public static synchronized HTVDatabase getInstance(Context context) {
        if (instance == null) {
            // The application context is used so that the singleton never keeps an activity alive.
            instance = Room.databaseBuilder(context.getApplicationContext(), HTVDatabase.class, "htv.db").build();
        }
        return instance;
    }

    public abstract ChannelListPlayerDao channelListPlayerDao();

    public abstract MainLiveListDao mainLiveListDao();
}

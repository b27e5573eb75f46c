/*
 * Lazily opens the single Room database file iptvplayerbase.db. The method is synchronized so
 * concurrent first calls share one instance, and using the application context keeps no Activity
 * alive.
 */
package a.b.iptvplayerbase.Utils;

import a.b.iptvplayerbase.Data.BaseDatabase;

import android.content.Context;

import androidx.room.Room;

public class DatabaseUtils {
    private static BaseDatabase instance;

    /** The library's one database. */
    public static synchronized BaseDatabase obterBancoDeDados(Context context) {
        if (instance == null) {
            instance = Room.databaseBuilder(context.getApplicationContext(), BaseDatabase.class, "iptvplayerbase.db").build();
        }
        return instance;
    }
}

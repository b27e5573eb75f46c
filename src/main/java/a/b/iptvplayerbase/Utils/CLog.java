/*
 * Static helpers that prefix each message with the place and a colon before handing it to Log, so
 * where load with message failed reads load: failed. The Context overload delegates to the
 * four-argument e.
 */
package a.b.iptvplayerbase.Utils;

import android.content.Context;
import android.util.Log;

/** Logging through android.util.Log, with the place the message comes from. */
public class CLog {

    public static void e(Context context, String tag, String where, String message, Throwable throwable) {
        e(tag, where, message, throwable);
    }

    public static void e(String tag, String where, String message, Throwable throwable) {
        Log.e(tag, where + ": " + message, throwable);
    }

    public static void d(String tag, String where, String message) {
        Log.d(tag, where + ": " + message);
    }
}

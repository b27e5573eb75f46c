/*
 * Stand-in for Firebase Crashlytics, a reporting service that needs a Google project. It sends
 * nothing: the calls the app makes are logged through android.util.Log.
 */
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {
    private static final String TAG = "FirebaseCrashlytics";
    private static FirebaseCrashlytics instance;

    public static synchronized FirebaseCrashlytics getInstance() {
        if (instance == null) instance = new FirebaseCrashlytics();
        return instance;
    }

    public void setCustomKey(String key, String value) {
        Log.d(TAG, "setCustomKey " + key + "=" + value);
    }

    public void recordException(Throwable throwable) {
        Log.e(TAG, "recordException", throwable);
    }
}

/*
 * Stand-in for Firebase Analytics, a reporting service that needs a Google project. It sends
 * nothing: the calls the app makes are logged through android.util.Log.
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.util.Log;

public class FirebaseAnalytics {
    private static final String TAG = "FirebaseAnalytics";
    private static FirebaseAnalytics instance;

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) instance = new FirebaseAnalytics();
        return instance;
    }

    public void setUserId(String id) {
        Log.d(TAG, "setUserId " + id);
    }
}

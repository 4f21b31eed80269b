// Stand-in for Firebase Analytics (com.google.firebase.analytics, not served by any registry):
// the members the app calls; events and settings are written to logcat, nothing is sent.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {
    private static final String TAG = "FirebaseAnalytics";
    private static FirebaseAnalytics instance;

    public static final class Event {
        public static final String LOGIN = "login";
        public static final String SIGN_UP = "sign_up";
    }

    public static final class Param {
        public static final String SCREEN_NAME = "screen_name";
    }

    private FirebaseAnalytics() {}

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        Log.d(TAG, "event " + name + " " + params);
    }

    public void setAnalyticsCollectionEnabled(boolean enabled) {
        Log.d(TAG, "collection enabled: " + enabled);
    }

    public void setUserId(String id) {
        Log.d(TAG, "user id: " + id);
    }
}

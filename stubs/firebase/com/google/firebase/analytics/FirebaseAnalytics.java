// Stand-in for Firebase Analytics (needs a Firebase project and Google servers): keeps the logged events and logs them.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class FirebaseAnalytics {
    private static final String TAG = "FirebaseAnalytics";
    private static FirebaseAnalytics instance;

    public static final class Event {
        public final String name;
        public final Bundle params;

        Event(String name, Bundle params) {
            this.name = name;
            this.params = params;
        }
    }

    public final List<Event> events = new ArrayList<>();

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    /**
     * Events stay in this list and the log only, whereas Firebase Analytics queues them for upload
     * to its servers.
     */
    public void logEvent(String name, Bundle params) {
        events.add(new Event(name, params));
        Log.i(TAG, name + (params != null ? " " + params : ""));
    }
}

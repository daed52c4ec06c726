// Stand-in for Firebase Crashlytics (needs a Firebase project and Google servers): keeps what it is given and logs it.
package com.google.firebase.crashlytics;

import android.util.Log;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FirebaseCrashlytics {
    private static final String TAG = "FirebaseCrashlytics";
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    public Boolean collectionEnabled;
    public final List<String> logs = new ArrayList<>();
    public final List<Throwable> recordedExceptions = new ArrayList<>();
    public final Map<String, String> customKeys = new LinkedHashMap<>();
    public String userId;

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void setCrashlyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
        Log.i(TAG, "collection enabled: " + enabled);
    }

    public void log(String message) {
        logs.add(message);
        Log.i(TAG, message);
    }

    /**
     * The throwable is only kept and logged here, whereas Crashlytics saves it as a non-fatal
     * report and uploads it later.
     */
    public void recordException(Throwable throwable) {
        recordedExceptions.add(throwable);
        Log.i(TAG, "recorded exception", throwable);
    }

    public void setCustomKey(String key, String value) {
        customKeys.put(key, value);
        Log.i(TAG, "key " + key + " = " + value);
    }

    public void setUserId(String identifier) {
        userId = identifier;
        Log.i(TAG, "user id: " + identifier);
    }
}

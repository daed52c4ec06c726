package com.zenrarel.qualiacmodule.utils;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class FirebaseAnalyticsUtil {

    private FirebaseAnalyticsUtil() {}

    /**
     * Logs a screen event; nothing is logged without an analytics instance.
     */
    public static void logEvent(FirebaseAnalytics firebaseAnalytics, String eventName, Bundle params) {
        if (firebaseAnalytics != null) {
            firebaseAnalytics.logEvent(eventName, params);
        }
    }
}

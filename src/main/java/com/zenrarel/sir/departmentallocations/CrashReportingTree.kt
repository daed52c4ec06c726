/*
 * Sends Timber log calls at info level and above to Crashlytics as breadcrumb lines. Throwables
 * logged as warnings or errors are also recorded as non-fatal exceptions. For an error carrying a
 * QlcServiceFunctionalException, its data entries become custom keys before the exception is
 * recorded.
 */
package com.zenrarel.sir.departmentallocations

import android.util.Log

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.zenrarel.qualiacmodule.exceptions.QlcServiceFunctionalException

import timber.log.Timber

class CrashReportingTree : Timber.Tree() {
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        // Verbose and debug messages are dropped entirely and never reach Crashlytics.
        if (priority == Log.VERBOSE || priority == Log.DEBUG) {
            return
        }

        val crashlytics = FirebaseCrashlytics.getInstance()
        crashlytics.log("$priority/$tag: $message")
        if (t != null) {
            // Throwables logged at INFO or ASSERT priority are only written as text and are not
            // recorded.
            when (priority) {
                Log.WARN -> {
                    crashlytics.recordException(t)
                }
                Log.ERROR -> {
                    if (t is QlcServiceFunctionalException) {
                        for (entry in t.data) {
                            crashlytics.setCustomKey(entry.key, entry.value)
                        }
                    }
                    crashlytics.recordException(t)
                }
            }
        }
    }
}

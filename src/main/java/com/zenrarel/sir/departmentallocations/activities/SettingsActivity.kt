/*
 * Settings screen built on AbstractSettingsActivity that declares that it has none: hasSettings
 * returns false, the layout id is -1 and saving does nothing. The companion getIntent builds the
 * intent that launches it.
 */
package com.zenrarel.sir.departmentallocations.activities

import android.content.Context
import android.content.Intent

import com.zenrarel.qualiacmodule.activity.AbstractSettingsActivity
import com.zenrarel.qualiacmodule.exceptions.QlcServiceFunctionalException
import com.zenrarel.qualiacmodule.exceptions.QlcServiceTechnicalException

import timber.log.Timber

class SettingsActivity : AbstractSettingsActivity() {
    override fun getBuildType(): String {
        return "release"
    }

    override fun getApplicationApiKey(): String {
        return "YOUR_APPLICATION_API_KEY"
    }

    /**
     * Both error hooks only log through Timber.
     */
    override fun logCrashlyticsServiceError(e: QlcServiceFunctionalException) =
        Timber.e(e, e.toString())

    override fun logCrashlyticsTechnicalError(e: QlcServiceTechnicalException) =
        Timber.e(e, e.toString())

    override fun getSettingsLayoutId(): Int {
        // -1 is not a resource id; it goes together with hasSettings returning false.
        return -1
    }

    /**
     * There are no settings to save, so the method is left empty.
     */
    override fun onClickSaveSettings() {}

    override fun hasSettings(): Boolean = false

    companion object {
        /**
         * The intent carries no extras.
         */
        fun getIntent(context: Context): Intent {
            return Intent(context, SettingsActivity::class.java)
        }
    }
}

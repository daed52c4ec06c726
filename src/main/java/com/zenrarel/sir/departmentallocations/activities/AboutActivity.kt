/*
 * Supplies the values that AbstractAboutActivity asks for: application info, a fixed version and
 * build type, and the API key from DepartmentAllocationsConstants. Service errors reported through
 * the two log hooks go to Timber at error level. With the tree planted in initApp,
 * CrashReportingTree records them in Crashlytics, and functional errors also attach their data as
 * custom keys. newInstance builds the intent that opens this screen.
 */
package com.zenrarel.sir.departmentallocations.activities

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo

import com.zenrarel.qualiacmodule.activity.AbstractAboutActivity
import com.zenrarel.qualiacmodule.exceptions.QlcServiceFunctionalException
import com.zenrarel.qualiacmodule.exceptions.QlcServiceTechnicalException
import com.zenrarel.sir.departmentallocations.DepartmentAllocationsConstants

import timber.log.Timber

class AboutActivity : AbstractAboutActivity() {

    override fun getAppInfo(): ApplicationInfo = applicationInfo

    override fun logCrashlyticsServiceError(e: QlcServiceFunctionalException) {
        Timber.e(e, "$e")
    }

    /**
     * Returned as a literal rather than read from the package info.
     */
    override fun getAppVersion(): String {
        return "2.8.20"
    }

    override fun getApplicationApiKey(): String {
        return DepartmentAllocationsConstants.API_KEY
    }

    override fun getBuildType(): String {
        return "release"
    }

    override fun logCrashlyticsTechnicalError(e: QlcServiceTechnicalException) {
        Timber.e(e, "$e")
    }

    companion object {
        fun newInstance(context: Context): Intent {
            return Intent(context, AboutActivity::class.java)
        }
    }
}

/*
 * Startup screen built on BaseInitialisationActivity. It supplies the values the base class asks
 * for: build type, API key, package name, app and server versions, and the services description
 * read from the assets. Once the base class calls onPostRegistration, the screen opens
 * MainActivity and finishes itself, so Back does not return to it.
 */
package com.zenrarel.sir.departmentallocations.activities

import android.content.Intent

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.zenrarel.qualiacmodule.activity.BaseInitialisationActivity
import com.zenrarel.qualiacmodule.exceptions.QlcServiceFunctionalException
import com.zenrarel.qualiacmodule.exceptions.QlcServiceTechnicalException

import java.io.IOException
import java.io.InputStream

import timber.log.Timber

class InitActivity : BaseInitialisationActivity() {

    override fun getBuildType(): String = "release"

    override fun getApplicationApiKey(): String = "YOUR_APPLICATION_API_KEY"

    override fun getApplicationPackageName(): String = applicationInfo.packageName

    override fun getApplicationVersion(): String = "2.8.20"

    override fun getServerVersion(): String = "1"

    /**
     * AssetManager.open throws IOException if services.json is missing from the assets.
     */
    @Throws(IOException::class)
    override fun getServicesDescriptionFile(): InputStream =
        resources.assets.open("services.json")

    override fun onPostRegistration() {
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    /**
     * Both error hooks only log through Timber.
     */
    override fun logCrashlyticsServiceError(e: QlcServiceFunctionalException) =
        Timber.e(e, e.toString())

    override fun logCrashlyticsTechnicalError(e: QlcServiceTechnicalException) =
        Timber.e(e, e.toString())
    /**
     * The given id is set as the Crashlytics user identifier, so later crash reports carry it.
     */
    override fun registerFirebaseUserIdentifier(firebaseUserId: String) {
        FirebaseCrashlytics.getInstance()
            .setUserId(firebaseUserId)
    }

}

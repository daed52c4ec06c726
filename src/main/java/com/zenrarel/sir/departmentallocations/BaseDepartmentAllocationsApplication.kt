/*
 * Sets up process-wide services when the app starts. It turns on crash report collection, then
 * sets the default Realm configuration, and last calls initApp, which by default plants
 * CrashReportingTree into Timber. Subclasses can override initApp to change how logging is set up.
 */
package com.zenrarel.sir.departmentallocations

import android.app.Application

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.zenrarel.qualiacmodule.model.QlcRealmModule
import com.zenrarel.sir.departmentallocations.model.QlcSirRealmModule

import io.realm.Realm
import io.realm.RealmConfiguration

import timber.log.Timber

open class BaseDepartmentAllocationsApplication : Application() {
    override fun onCreate() {
        super.onCreate()

        // init crash reporter
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)

        // init realm
        Realm.init(this)
        // deleteRealmIfMigrationNeeded means a schema change wipes the local database instead of
        // migrating it. The schema combines the library module, the app's default module and
        // QlcSirRealmModule.
        Realm.setDefaultConfiguration(RealmConfiguration.Builder()
                .deleteRealmIfMigrationNeeded()
                .allowWritesOnUiThread(true)
                .allowQueriesOnUiThread(true)
                .name("com.zenrarel.sir.departmentallocations.realm")
                .modules(QlcRealmModule(), Realm.getDefaultModule(), QlcSirRealmModule())
                .build())

        // config crash report tree
        initApp()
    }

    /**
     * Runs last in onCreate, so an override can rely on Realm already being configured.
     */
    protected open fun initApp() {
        Timber.plant(CrashReportingTree())
    }
}

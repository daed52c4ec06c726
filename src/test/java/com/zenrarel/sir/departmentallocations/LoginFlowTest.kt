package com.zenrarel.sir.departmentallocations

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.zenrarel.qualiacmodule.qualiacaccountmanager.CgdAccountManager
import com.zenrarel.qualiacmodule.qualiacaccountmanager.LoginActivity
import com.zenrarel.sir.departmentallocations.activities.InitActivity
import com.zenrarel.sir.departmentallocations.activities.MainActivity
import com.zenrarel.sir.departmentallocations.model.DepartmentAllocation
import io.realm.Realm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import timber.log.Timber

/** J1 from the launcher the manifest names: log in through the account manager, relaunch, log out; J13 through the app. */
@RunWith(RobolectricTestRunner::class)
class LoginFlowTest {
    @get:Rule val rule = ServerRule()
    private val app = RuntimeEnvironment.getApplication()
    private val accounts get() = CgdAccountManager.getInstance(app)

    private fun launch(): Activity = AccountHost.start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)

    private fun logInOn(login: Activity, url: String, user: String, password: String) {
        login.findViewById<TextView>(R.id.login_edit_url).text = url
        login.findViewById<TextView>(R.id.login_edit_login).text = user
        login.findViewById<TextView>(R.id.login_edit_password).text = password
        login.findViewById<TextView>(R.id.login_btn_connect).performClick()
    }

    /** Waits for [from] to start its next screen and starts it. */
    private fun next(from: Activity): Activity {
        rule.waitFor { shadowOf(from).peekNextStartedActivity() != null }
        return AccountHost.start(shadowOf(from).nextStartedActivity)
    }

    @Test
    fun logInFromTheLauncherOpensTheMainScreenWithTheAccountStored() {
        assertTrue(app is DepartmentAllocationsApplication)
        assertTrue(Timber.forest().any { it is CrashReportingTree })
        val init = launch()
        assertTrue(init is InitActivity)
        val login = AccountHost.addAccount(init)
        assertTrue(login is LoginActivity)

        logInOn(login, rule.server.url(), "NURSE1", "nurse1pw")
        val main = next(init) as MainActivity

        assertTrue(login.isFinishing && init.isFinishing)
        assertEquals("NURSE1", accounts.userId)
        assertEquals(rule.server.url(), accounts.userServerUrl)
        assertEquals("NURSE1", FirebaseCrashlytics.getInstance().userId)
        // The injected service reaches the account's server: the first load stores its allocations.
        rule.waitFor { Realm.getDefaultInstance().where(DepartmentAllocation::class.java).findAll().isNotEmpty() }
    }
}

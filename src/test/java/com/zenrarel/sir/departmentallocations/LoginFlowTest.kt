/*
 * Runs the login journeys end to end under Robolectric against the server held by ServerRule.
 * Screens are started through AccountHost from the intents the previous screen asked for. Each
 * step therefore acts on the screen, waits with next() for the started intent, and starts it.
 * Account state is read back through CgdAccountManager and the platform AccountManager. Tests that
 * begin logged in call rule.logIn() first, and token ages are forced by rewriting the
 * KEY_AM_TOKENS_DATETIME user data before launch.
 */
package com.zenrarel.sir.departmentallocations

import android.accounts.AccountManager
import android.app.Activity
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.zenrarel.qualiacmodule.qualiacaccountmanager.CgdAccountManager
import com.zenrarel.qualiacmodule.qualiacaccountmanager.LoginActivity
import com.zenrarel.sir.departmentallocations.activities.InitActivity
import com.zenrarel.sir.departmentallocations.activities.MainActivity
import com.zenrarel.sir.departmentallocations.model.DepartmentAllocation
import io.realm.Realm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import timber.log.Timber
import java.net.ServerSocket

/** J1 from the launcher the manifest names: log in through the account manager, relaunch, log out; J13 through the app. */
@RunWith(RobolectricTestRunner::class)
class LoginFlowTest {
    /**
     * The get target puts the annotation on the getter, where JUnit looks for rules on a Kotlin
     * property.
     */
    @get:Rule val rule = ServerRule()
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each read asks CgdAccountManager for its instance again.
     */
    private val accounts get() = CgdAccountManager.getInstance(app)

    /**
     * Starts whatever activity the package's launch intent resolves to, which is the launcher the
     * manifest declares. The !! fails the test if there is none.
     */
    private fun launch(): Activity = AccountHost.start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)

    /**
     * Fills URL, login and password by view id on the login screen, then taps connect. It does not
     * wait; callers wait for the outcome.
     */
    private fun logInOn(login: Activity, url: String, user: String, password: String) {
        login.findViewById<TextView>(R.id.login_edit_url).text = url
        login.findViewById<TextView>(R.id.login_edit_login).text = user
        login.findViewById<TextView>(R.id.login_edit_password).text = password
        login.findViewById<TextView>(R.id.login_btn_connect).performClick()
    }

    /** Waits for [from] to start its next screen and starts it. */
    private fun next(from: Activity): Activity {
        // peekNextStartedActivity leaves the intent queued. nextStartedActivity then removes it,
        // so a later call on the same activity sees the following start.
        rule.waitFor { shadowOf(from).peekNextStartedActivity() != null }
        return AccountHost.start(shadowOf(from).nextStartedActivity)
    }

    @Test
    fun logInFromTheLauncherOpensTheMainScreenWithTheAccountStored() {
        assertTrue(app is DepartmentAllocationsApplication)
        assertTrue(Timber.forest().any { it is CrashReportingTree })
        val init = launch()
        assertTrue(init is InitActivity)
        // The launcher screen asks the account manager to add an account, and AccountHost starts
        // the resulting login activity.
        val login = AccountHost.addAccount(init)
        assertTrue(login is LoginActivity)

        logInOn(login, rule.server.url(), "NURSE1", "nurse1pw")
        // The main screen is started by the launcher screen, not the login screen, once the login
        // completes.
        assertTrue(next(init) is MainActivity)

        assertTrue(login.isFinishing && init.isFinishing)
        assertEquals("NURSE1", accounts.userId)
        assertEquals(rule.server.url(), accounts.userServerUrl)
        assertEquals("NURSE1", FirebaseCrashlytics.getInstance().userId)
        // The injected service reaches the account's server: the first load stores its allocations.
        rule.waitFor { Realm.getDefaultInstance().where(DepartmentAllocation::class.java).findAll().isNotEmpty() }
    }

    @Test
    fun loginErrorsShowTheirDialogAndTheScreenStays() {
        val login = AccountHost.addAccount(launch())
        // Binding port 0 takes a free ephemeral port and use closes it at once, so connecting to
        // it is expected to fail with a network error.
        val closedPort = ServerSocket(0).use { it.localPort }
        // All three cases reuse the same login screen, so each dialog is dismissed and the screen
        // must still be open with no account stored.
        for ((url, password, message) in listOf(
            Triple(rule.server.url(), "wrong", "Wrong login or password"),
            Triple("not a url", "nurse1pw", app.getString(R.string.login_malformed_url)),
            Triple("http://127.0.0.1:$closedPort/", "nurse1pw", app.getString(R.string.network_error)))) {
            logInOn(login, url, "NURSE1", password)
            // Only the start of the message is compared, as the dialog may append detail after it.
            rule.waitFor { ShadowDialog.getLatestDialog()?.findViewById<TextView>(android.R.id.message)?.text?.startsWith(message) == true }
            ShadowDialog.getLatestDialog().dismiss()
            assertFalse(login.isFinishing)
            assertNull(accounts.userAccount)
        }
    }

    @Test
    fun relaunchWithAnAccountSkipsTheLogin() {
        rule.logIn()
        assertTrue(next(launch()) is MainActivity)
        // No add-account request was recorded, so the stored account took the launcher straight to
        // the main screen.
        assertNull(shadowOf(AccountManager.get(app)).peekNextAddAccountOptions())
    }

    @Test
    fun logoutFromTheBurgerReturnsToTheLoginScreen() {
        rule.logIn()
        val main = next(launch())
        val bar = main.findViewById<ViewGroup>(R.id.bottom_app_bar)
        (0 until bar.childCount).map { bar.getChildAt(it) }.first { it is ImageButton }.performClick()
        // Runs the queued main-thread work so the burger dialog is showing before its views are
        // searched.
        shadowOf(Looper.getMainLooper()).idle()
        viewShowing(ShadowDialog.getLatestDialog().window!!.decorView, app.getString(R.string.burger_logout))!!.performClick()

        val init = next(main)
        // The launcher screen is restarted with this extra set to mark a start after logout.
        assertTrue(init.intent.getBooleanExtra("KEY_EXTRA_START_AFTER_LOGOUT", false))
        val login = AccountHost.addAccount(init)
        assertTrue(login is LoginActivity)
        assertNull(accounts.userAccount)
        // The account is gone, yet the login field still holds the previous user's login.
        assertEquals("NURSE1", login.findViewById<TextView>(R.id.login_edit_login).text.toString())
    }

    @Test
    fun anExpiredAccessTokenIsRefreshedBeforeTheFirstCall() {
        rule.logIn()
        val oldToken = accounts.accessToken
        // Moves the stored token time 3,590,000 ms (just under an hour) back from now. The
        // assertion below relies on the app treating that age as needing a refresh.
        AccountManager.get(app).setUserData(accounts.userAccount, "KEY_AM_TOKENS_DATETIME", (System.currentTimeMillis() - 3_590_000).toString())

        next(launch())

        // The server still took the old token: only a refresh before the call changes it.
        assertNotEquals(oldToken, accounts.accessToken)
        rule.waitFor { Realm.getDefaultInstance().where(DepartmentAllocation::class.java).findAll().isNotEmpty() }
    }

    @Test
    fun anExpiredSessionEndsInTheExpiredSessionDialogAndTheLoginScreen() {
        rule.logIn()
        rule.server.expireTokens("NURSE1", true)
        // Moves the token time 25 hours back, together with the server-side expiry set just above.
        AccountManager.get(app).setUserData(accounts.userAccount, "KEY_AM_TOKENS_DATETIME", (System.currentTimeMillis() - 25 * 3_600_000L).toString())

        val init = launch()
        rule.waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(app.getString(R.string.expired_refresh_token), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // The account is already removed while the dialog is still showing, before the user
        // confirms.
        assertNull(accounts.userAccount)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        assertTrue(AccountHost.addAccount(next(init)) is LoginActivity)
    }

    /**
     * Depth-first search in child order. It returns the first TextView whose text equals the given
     * text, or null, which makes the !! at the call site fail the test.
     */
    private fun viewShowing(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { viewShowing(view.getChildAt(it), text) }
        else -> null
    }
}

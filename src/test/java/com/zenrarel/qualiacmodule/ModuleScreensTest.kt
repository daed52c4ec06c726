/*
 * Robolectric tests that drive the module's screens against the HTTP server held by ServerRule.
 * The change-password tests start from the settings screen through changePasswordFromSettings,
 * which logs in, follows the intent settings starts, fills the form and submits it. Each test then
 * waits on the server rule for the screen's outcome and calls canLogIn, a separate login request,
 * to learn which password the server now accepts. changeScreen keeps the controller so a test can
 * end the screen's lifecycle while the request is still out. The onboarding and navigation tests
 * use the example WelcomeActivity and ArticlePagesViewModel, and read LiveData through now().
 */
package com.zenrarel.qualiacmodule

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.LiveData
import com.google.android.material.textfield.TextInputLayout
import com.zenrarel.qualiacmodule.activity.ChangePasswordActivity
import com.zenrarel.qualiacmodule.pojo.AuthenticationPost
import com.zenrarel.qualiacmodule.qualiacbarcodereader.BarcodeCamera
import com.zenrarel.qualiacmodule.qualiacbarcodereader.ScanActivity
import com.zenrarel.qualiacmodule.services.ServiceManager
import com.zenrarel.sir.departmentallocations.ServerRule
import com.zenrarel.sir.departmentallocations.activities.SettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/** The module's own screens: change password (L1), onboarding (L2), view-pager navigation model (L5). */
@RunWith(RobolectricTestRunner::class)
class ModuleScreensTest {

    @get:Rule val server = ServerRule()
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Only changePasswordFromSettings sets this, so a test that reads it without calling that
     * helper throws UninitializedPropertyAccessException.
     */
    private lateinit var changeScreen: ActivityController<ChangePasswordActivity>

    /**
     * Writes into the EditText inside a TextInputLayout. The !! throws if the layout has no edit
     * text attached.
     */
    private fun Activity.type(id: Int, text: String) = findViewById<TextInputLayout>(id).editText!!.setText(text)

    /**
     * Sends its own synchronous login to the server, apart from any screen, and returns true only
     * for a 2xx answer. This shows which password the server accepts after a change.
     */
    private fun canLogIn(password: String) = ServiceManager.getRefreshTokensService(app, server.server.url())
        .authentication(AuthenticationPost().apply { setLogin("NURSE1"); setPassword(password); setTarget("value") })
        .execute().isSuccessful

    /** Opens the change-password screen from the settings screen as the app does, and fills it. */
    private fun changePasswordFromSettings(oldPassword: String): ChangePasswordActivity {
        server.logIn()
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, SettingsActivity.getIntent(app)).setup().get()
        settings.findViewById<View>(R.id.settings_change_password).performClick()
        // Builds the screen from the intent that settings actually started, so it gets the same
        // extras the app would pass. setup() runs create, start and resume.
        changeScreen = Robolectric.buildActivity(ChangePasswordActivity::class.java, shadowOf(settings).nextStartedActivity).setup()
        val screen = changeScreen.get()
        assertEquals("NURSE1", screen.findViewById<TextInputLayout>(R.id.change_password_login).editText!!.text.toString())
        screen.type(R.id.change_password_old_password, oldPassword)
        screen.type(R.id.change_password_new_password, "fresh-pw")
        screen.type(R.id.change_password_confirm_password, "fresh-pw")
        // The request completes asynchronously, so callers wait through server.waitFor before they
        // check anything.
        screen.findViewById<Button>(R.id.change_password_button).performClick()
        return screen
    }

    @Test
    fun changePasswordWithTheRightOldPassword() {
        val screen = changePasswordFromSettings("nurse1pw")
        // A successful change finishes the screen with RESULT_OK, and after that the new password
        // logs in.
        server.waitFor { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertTrue(canLogIn("fresh-pw"))
    }

    @Test
    fun aWrongOldPasswordShowsTheError() {
        val screen = changePasswordFromSettings("guess")
        server.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals("Wrong old password", ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString())
        assertFalse(screen.isFinishing)
        assertTrue(canLogIn("nurse1pw"))
    }

    @Test
    fun leavingWhileTheChangeIsSentShowsNoLateError() {
        changePasswordFromSettings("guess")
        // The screen is destroyed while the request is still pending.
        changeScreen.pause().stop().destroy()
        // The server's answer no longer reaches the screen: no dialog, no crash, until the wait gives up.
        val late = runCatching { server.waitFor(2_000) { ShadowDialog.getLatestDialog() != null } }
        // runCatching turns the timeout into a failed Result. If a dialog appeared, waitFor would
        // return normally, exceptionOrNull would be null, and the assertion would fail.
        assertEquals("timed out", late.exceptionOrNull()?.message)
    }

    @Test
    fun lostPasswordModePostsTheKeyWithoutOldPassword() {
        // In lost-password mode the screen takes the key and the login in its intent, so it hides
        // the old-password field.
        val intent = ChangePasswordActivity.getAfterLostPasswordIntent(app, "release", "LOST-NURSE1", "NURSE1")
        val screen = Robolectric.buildActivity(ChangePasswordActivity::class.java, intent).setup().get()
        assertEquals(View.GONE, screen.findViewById<View>(R.id.change_password_old_password).visibility)
        val button = screen.findViewById<Button>(R.id.change_password_button)
        screen.type(R.id.change_password_new_password, "fresh-pw")
        screen.type(R.id.change_password_confirm_password, "fresh-pw")
        assertFalse(button.isEnabled) // no server URL yet

        // The server URL is scanned from a label.
        screen.findViewById<View>(com.google.android.material.R.id.text_input_end_icon).performClick()
        // The end icon starts ScanActivity for a result. BarcodeCamera.holdLabel feeds the URL as
        // the scanned code, the scanner finishes, and receiveResult hands its answer back so the
        // screen fills the server URL field.
        val scanIntent = shadowOf(screen).nextStartedActivityForResult
        val scan = Robolectric.buildActivity(ScanActivity::class.java, scanIntent.intent).setup().get()
        BarcodeCamera.holdLabel(server.server.url())
        assertTrue(scan.isFinishing)
        shadowOf(screen).receiveResult(scanIntent.intent, shadowOf(scan).resultCode, shadowOf(scan).resultIntent)
        assertEquals(server.server.url(), screen.findViewById<TextInputLayout>(R.id.change_password_server_url).editText!!.text.toString())

        // Once the URL is set, the click posts the key and the new password. The same outcome as
        // the normal change is expected.
        button.performClick()
        server.waitFor { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertTrue(canLogIn("fresh-pw"))
    }

    @Test
    fun onBoardingButtonReadsStartOnTheLastPageAndFinishes() {
        // WelcomeActivity exists only in test sources, so it is registered with the package
        // manager before Robolectric builds it.
        shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, WelcomeActivity::class.java))
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        val button = welcome.findViewById<Button>(R.id.on_boarding_action_button)
        // There are three pages. The button reads "next" on pages 1 and 2, so two clicks reach
        // page 3. Idling the looper runs the queued page change so the label becomes "start". A
        // third click then runs onFinishOnBoarding, which calls finish().
        assertEquals(app.getString(R.string.next), button.text.toString())
        button.performClick()
        button.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(app.getString(R.string.start), button.text.toString())
        assertFalse(welcome.isFinishing)
        button.performClick()
        assertTrue(welcome.isFinishing)
    }

    /**
     * An observer that does nothing, added with observeForever, makes the LiveData active so any
     * sources it follows feed it before value is read. The observer is never removed.
     */
    private fun <T> LiveData<T>.now(): T? = also { observeForever {} }.value

    @Test
    fun navigationCounterAndPreviousNextFollowMovesAndCountChanges() {
        // With three codes the model starts on page 1: counter "1/3", no previous page, a next
        // page.
        val model = ArticlePagesViewModel(app, listOf("A", "B", "C"))
        fun state() = Triple(model.observableCounterText.now(), model.couldNavigateToPreviousArticle.now(), model.couldNavigateToNextArticle.now())
        assertEquals(Triple("1/3", false, true), state())

        // Asking for the next page only posts a destination from 0 to 1. navigateToDestination is
        // what moves the model. Moving to index 2 then gives "3/3".
        model.attemptNavigateToNextArticle()
        val destination = model.destinationObservable.value!!
        assertEquals(0 to 1, destination.from to destination.to)
        model.navigateToDestination(destination.to)
        model.navigateToDestination(2)
        assertEquals(Triple("3/3", true, false), state())
        model.attemptNavigateToNextArticle()
        // On the last page the request posts nothing, so the observable still holds the same
        // destination instance.
        assertSame(destination, model.destinationObservable.value) // no next from the last page

        // reload sets numberOfElements to 5 and calls init(), which goes back to the first page.
        // setUpSelectedArticlePosition(3) is zero-based, so it shows "4/5" with both directions
        // open.
        model.reload(listOf("A", "B", "C", "D", "E"))
        assertEquals(Triple("1/5", false, true), state())
        model.setUpSelectedArticlePosition(3)
        assertEquals(Triple("4/5", true, true), state())
    }
}

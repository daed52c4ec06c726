/*
 * Feeds Retrofit error responses with JSON, HTML or empty bodies through ErrorUtils. Each test
 * checks both the parsed APIError and the AlertDialog built from it. parseError yields the HTTP
 * code and the body's errorCause, with a generic message when there is no response or the body
 * cannot be parsed. handleError picks a business or technical title, and convertErrorToDialog
 * wires the given listeners. Dialog text is read after showing the dialog and idling the main
 * looper.
 */
package com.zenrarel.qualiacmodule

import android.content.DialogInterface
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.zenrarel.qualiacmodule.utils.ErrorUtils
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.Response

/** Error answers of the services turned into APIError and into the dialog the screens show. */
@RunWith(RobolectricTestRunner::class)
class ErrorHandlingTest {

    /**
     * get() returns the activity without running its lifecycle. The theme is set by hand because
     * AppCompat dialogs need an AppCompat-derived theme.
     */
    private val activity: AppCompatActivity = Robolectric.buildActivity(AppCompatActivity::class.java).get().also {
        it.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
    }

    /**
     * Response.error keeps the code and puts the text in errorBody; the Any type parameter is
     * never read.
     */
    private fun errorAnswer(code: Int, body: String): Response<Any> =
        Response.error(code, body.toResponseBody("application/json".toMediaType()))

    private fun AlertDialog.shownText(): Pair<String, String> {
        show()
        shadowOf(Looper.getMainLooper()).idle()
        // The title and message views exist only after show(), hence the !! operators.
        return findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString() to
            findViewById<TextView>(android.R.id.message)!!.text.toString()
    }

    @Test
    fun anErrorBodyBecomesTheDialogText() {
        // The full server error shape, with extra fields and a null stackTrace, still parses.
        val answer = errorAnswer(400, """{"status":400,"httpResponseCode":400,"errorCause":"The new password is empty","stackTrace":null,"dpc":false}""")

        val apiError = ErrorUtils.parseError(activity, answer)
        assertEquals(400, apiError.httpResponseCode)
        assertEquals("The new password is empty", apiError.errorCause)

        // A 400 with an errorCause gets the business error title and shows the cause as the
        // message.
        val (title, message) = ErrorUtils.handleError(activity, errorAnswer(400, """{"httpResponseCode":400,"errorCause":"The new password is empty"}""")).create().shownText()
        assertEquals(activity.getString(R.string.business_error), title)
        assertEquals("The new password is empty", message)
    }

    @Test
    fun aMissingOrUnreadableAnswerStillGivesAnError() {
        val generic = activity.getString(R.string.error_during_web_service_call)
        // No response at all gives code 0 and the generic message.
        val none = ErrorUtils.parseError(activity, null)
        assertEquals(0, none.httpResponseCode)
        assertEquals(generic, none.errorCause)
        // A 502 keeps its code even though its HTML body yields no errorCause.
        val html = ErrorUtils.parseError(activity, errorAnswer(502, "<html>Bad gateway</html>"))
        assertEquals(502, html.httpResponseCode)
        assertEquals(generic, html.errorCause)

        // An empty 502 body gets the technical error title, unlike the 400 above.
        val (title, _) = ErrorUtils.handleError(activity, errorAnswer(502, "")).create().shownText()
        assertEquals(activity.getString(R.string.technical_error), title)
    }

    @Test
    fun a401DialogCanOnlyEndTheSession() {
        var ended = false
        var closed = false
        val apiError = ErrorUtils.parseError(activity, errorAnswer(401, """{"httpResponseCode":401,"errorCause":"Unknown or expired refresh token, please log in again"}"""))
        // Clicking the positive button runs only the first listener. Either of the other two would
        // have set closed.
        val dialog = ErrorUtils.convertErrorToDialog(activity, apiError, { _, _ -> ended = true }, { _, _ -> closed = true }, { _, _ -> closed = true }).create()

        assertEquals("Unknown or expired refresh token, please log in again", dialog.shownText().second)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ended)
        assertFalse(closed)
        // The dialog cannot be cancelled, so back or a tap outside cannot dismiss it without
        // ending the session.
        assertFalse(shadowOf(dialog).isCancelable)
    }
}

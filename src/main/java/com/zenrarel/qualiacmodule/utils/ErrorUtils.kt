package com.zenrarel.qualiacmodule.utils

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.google.gson.Gson
import com.zenrarel.qualiacmodule.R
import retrofit2.Response
import timber.log.Timber

object ErrorUtils {

    /**
     * The error body of a failed answer. A missing answer, an empty or unreadable body, or one
     * without a cause gives an APIError with the answer's code (0 without an answer) and the
     * generic "error during the call" text, so the result is never null.
     */
    fun parseError(context: Context, response: Response<*>?): APIError {
        val code = response?.code() ?: 0
        val apiError: APIError? = try {
            response?.errorBody()?.charStream()?.use { Gson().fromJson(it, APIError::class.java) }
        } catch (e: Exception) {
            Timber.w(e, "%s unreadable error body", "CGDLOG_")
            null
        }
        if (apiError?.errorCause.isNullOrEmpty()) {
            return APIError(apiError?.httpResponseCode ?: code, context.getString(R.string.error_during_web_service_call))
        }
        return apiError!!
    }

    /**
     * A dialog showing the error cause of a failed answer; OK only closes it.
     */
    fun handleError(activity: Activity, response: Response<*>?): AlertDialog.Builder {
        val apiError = parseError(activity, response)
        return ErrorDialog.onErrorDialog(activity, getTitle(activity, apiError), apiError.errorCause, apiError.stackTrace) { _, _ -> }
    }

    /**
     * A dialog for a call that failed without an answer; the throwable's message is the detail.
     */
    fun handleTechnicalError(activity: Activity, throwable: Throwable?): AlertDialog.Builder =
        ErrorDialog.onErrorDialog(
            activity,
            activity.getString(R.string.technical_error),
            activity.getString(R.string.error_during_web_service_call),
            throwable?.message
        ) { _, _ -> }

    /**
     * A dialog for a call that could not reach the server.
     */
    fun handleNetworkError(activity: Activity, throwable: Throwable?): AlertDialog.Builder =
        ErrorDialog.onErrorDialog(
            activity,
            activity.getString(R.string.technical_error),
            activity.getString(R.string.network_error),
            throwable?.toString()
        ) { _, _ -> }

    /**
     * The dialog of an error answer. A 401 means the session can't be renewed any more: the
     * dialog can't be cancelled and its button runs unauthorizedListener. Otherwise the button runs
     * detailPositiveListener when the error comes with a detail (its stack trace), else
     * positiveListener.
     */
    fun convertErrorToDialog(
        activity: Activity,
        apiError: APIError,
        unauthorizedListener: DialogInterface.OnClickListener,
        detailPositiveListener: DialogInterface.OnClickListener,
        positiveListener: DialogInterface.OnClickListener
    ): AlertDialog.Builder {
        val title = getTitle(activity, apiError)
        if (apiError.httpResponseCode == 401) {
            return ErrorDialog.onErrorDialog(activity, title, apiError.errorCause, null, unauthorizedListener).setCancelable(false)
        }
        val detail = apiError.stackTrace
        return if (!detail.isNullOrEmpty()) {
            ErrorDialog.onErrorDialog(activity, title, apiError.errorCause, detail, detailPositiveListener)
        } else {
            ErrorDialog.onErrorDialog(activity, title, apiError.errorCause, null, positiveListener)
        }
    }

    /**
     * A refusal of the request (4xx) is a business error; anything else a technical one.
     */
    private fun getTitle(context: Context, apiError: APIError): String =
        context.getString(if ((apiError.httpResponseCode ?: 0) / 100 == 4) R.string.business_error else R.string.technical_error)
}

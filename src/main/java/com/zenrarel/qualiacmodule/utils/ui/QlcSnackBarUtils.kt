package com.zenrarel.qualiacmodule.utils.ui

import android.app.Activity
import android.view.View
import com.google.android.material.snackbar.Snackbar

object QlcSnackBarUtils {

    enum class QlcSnackBarType {
        NORMAL
    }

    /**
     * A long snack bar with the text, shown from the view's screen.
     */
    fun getQlcSnackBar(activity: Activity, view: View, text: String, type: QlcSnackBarType = QlcSnackBarType.NORMAL): Snackbar =
        Snackbar.make(view, text, Snackbar.LENGTH_LONG)
}

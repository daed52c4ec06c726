package com.zenrarel.qualiacmodule.utils.ui

import android.app.Activity
import android.view.View
import com.google.android.material.snackbar.Snackbar
import com.zenrarel.qualiacmodule.activity.BaseAbstractActivity

object QlcSnackBarUtils {

    enum class QlcSnackBarType {
        NORMAL
    }

    /**
     * A long snack bar with the text, shown from the view's screen, above the activity's snack bar anchor view.
     */
    fun getQlcSnackBar(activity: Activity, view: View, text: String, type: QlcSnackBarType = QlcSnackBarType.NORMAL): Snackbar =
        Snackbar.make(view, text, Snackbar.LENGTH_LONG).setAnchorView((activity as? BaseAbstractActivity)?.getSnackBarAnchorView())
}

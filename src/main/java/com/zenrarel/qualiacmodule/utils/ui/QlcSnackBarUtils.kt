package com.zenrarel.qualiacmodule.utils.ui

import android.app.Activity
import android.view.View
import com.google.android.material.snackbar.Snackbar
import com.zenrarel.qualiacmodule.R
import com.zenrarel.qualiacmodule.activity.BaseAbstractActivity

object QlcSnackBarUtils {

    enum class QlcSnackBarType {
        NORMAL
    }

    /**
     * A long snack bar with the text, made from the activity's snack bar anchor view (else from the view), so it shows at
     * the bottom of that screen, above the bottom app bar's button when there is one.
     */
    fun getQlcSnackBar(activity: Activity, view: View, text: String, type: QlcSnackBarType = QlcSnackBarType.NORMAL): Snackbar =
        Snackbar.make((activity as? BaseAbstractActivity)?.getSnackBarAnchorView() ?: view, text, Snackbar.LENGTH_LONG)
            .setAnchorView(activity.findViewById<View>(R.id.bottom_app_bar_fab))
}

package com.zenrarel.qualiacmodule.utils

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.zenrarel.qualiacmodule.R

object ErrorDialog {

    /**
     * An error dialog: the title, the message and, when given, the detail below it, with an OK
     * button that runs the listener.
     */
    fun onErrorDialog(
        context: Context,
        title: String,
        message: String?,
        detail: String?,
        listener: DialogInterface.OnClickListener
    ): AlertDialog.Builder {
        val text = listOfNotNull(message?.takeIf { it.isNotEmpty() }, detail?.takeIf { it.isNotEmpty() }).joinToString("\n\n")
        return MaterialAlertDialogBuilder(context)
            .setTitle(title)
            .setMessage(text)
            .setPositiveButton(R.string.ok, listener)
    }
}

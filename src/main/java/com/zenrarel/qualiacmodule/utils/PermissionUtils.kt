package com.zenrarel.qualiacmodule.utils

import android.app.Activity
import android.content.pm.PackageManager
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

object PermissionUtils {

    /**
     * Asks the fragment's user for the permissions not yet granted, answered in the fragment's
     * onRequestPermissionsResult with requestCode. False when they are all granted already (nothing
     * asked), true when a request was launched.
     */
    fun requestPermission(activity: Activity, permissions: Array<String>, requestCode: Int, fragment: Fragment): Boolean {
        val missing = permissions.filter {
            ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
        }
        if (missing.isEmpty()) return false
        @Suppress("DEPRECATION")
        fragment.requestPermissions(missing.toTypedArray(), requestCode)
        return true
    }

    /**
     * Tells the user why the action needs the permission that was refused.
     */
    fun showPermissionMessage(activity: Activity, message: String) {
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
    }
}

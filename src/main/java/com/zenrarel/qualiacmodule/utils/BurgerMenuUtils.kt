/*
 * Finds the launchable apps of the suite for the menu. It lists every launcher activity, keeps the
 * packages with the suite prefix other than the calling application, and keeps one entry per
 * package. That entry carries the label seen first, and the result is sorted by label.
 */
package com.zenrarel.qualiacmodule.utils

import android.content.Intent
import android.content.pm.PackageManager
import com.zenrarel.qualiacmodule.model.QlcApp

object BurgerMenuUtils {

    private const val APPS_PACKAGE_PREFIX = "com.zenrarel."

    /**
     * The other apps of the suite installed on the device that can be launched, by name.
     */
    fun createInstalledAppsList(packageManager: PackageManager, applicationPackageName: String): List<QlcApp> {
        val launcherIntent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        // An app with several launcher activities is listed once, and a package outside the prefix
        // or equal to applicationPackageName never appears.
        return packageManager.queryIntentActivities(launcherIntent, 0)
            .map { it.activityInfo.packageName to it.loadLabel(packageManager).toString() }
            .filter { (packageName, _) -> packageName.startsWith(APPS_PACKAGE_PREFIX) && packageName != applicationPackageName }
            .distinctBy { it.first }
            .map { (packageName, name) -> QlcApp(packageName, name) }
            .sortedBy { it.name }
    }
}

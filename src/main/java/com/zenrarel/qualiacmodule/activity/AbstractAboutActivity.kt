/*
 * The base about screen: onCreate inflates activity_about and fills three text views with the
 * label loaded from the subclass's ApplicationInfo through the package manager, the subclass's
 * version text and getBuildType(), the last two formatted through string resources. Toolbar id and
 * title are given here for every about screen.
 */
package com.zenrarel.qualiacmodule.activity

import android.content.pm.ApplicationInfo
import android.os.Bundle
import android.widget.TextView

import com.zenrarel.qualiacmodule.R

/**
 * Shared about screen: shows the application's name, version and build type. Subclasses supply
 * the application info and the version text.
 */
abstract class AbstractAboutActivity : BaseAbstractActivity() {

    protected abstract fun getAppInfo(): ApplicationInfo

    protected abstract fun getAppVersion(): String

    override fun getToolbarId(): Int? = R.id.tool_about

    override fun getToolbarTitle(): String? = getString(R.string.about_title)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about)
        findViewById<TextView>(R.id.about_app_name).text = getAppInfo().loadLabel(packageManager)
        findViewById<TextView>(R.id.about_app_version).text =
            getString(R.string.about_version, getAppVersion())
        findViewById<TextView>(R.id.about_build_type).text =
            getString(R.string.about_build_type, getBuildType())
    }
}

package com.zenrarel.qualiacmodule.activity

import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import com.zenrarel.qualiacmodule.R

/**
 * Shared settings screen. It always offers the module's common entry, changing the password of
 * the connected user. When hasSettings() is true, the subclass's own layout is shown above it with
 * a save button that calls onClickSaveSettings().
 */
abstract class AbstractSettingsActivity : BaseAbstractActivity() {

    /**
     * The application's own settings layout; only read when hasSettings() is true.
     */
    protected abstract fun getSettingsLayoutId(): Int

    protected abstract fun hasSettings(): Boolean

    protected abstract fun onClickSaveSettings()

    override fun getToolbarId(): Int? = R.id.tool_settings

    override fun getToolbarTitle(): String? = getString(R.string.settings_title)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)
        if (hasSettings()) {
            layoutInflater.inflate(
                getSettingsLayoutId(),
                findViewById<ViewGroup>(R.id.settings_app_container),
                true
            )
            val saveButton = findViewById<View>(R.id.settings_save_button)
            saveButton.visibility = View.VISIBLE
            saveButton.setOnClickListener { onClickSaveSettings() }
        }
        findViewById<View>(R.id.settings_change_password).setOnClickListener {
            startActivity(ChangePasswordActivity.getIntent(this, getBuildType()))
        }
    }
}

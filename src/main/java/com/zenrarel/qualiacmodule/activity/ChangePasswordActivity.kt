/*
 * Runs the password-change screen in one of two modes, chosen by whether the launching intent
 * carries a lost-password key. In the normal mode, the login comes from CgdAccountManager and the
 * old password is required. In the lost-password mode, the login is fixed from the intent, the
 * old-password field is hidden, and the user enters or scans a server URL. Each field edit re-runs
 * setUpButtonState, which enables the submit button only when the inputs are filled and
 * consistent. A click sends one Rx changePassword request, which either finishes the activity with
 * RESULT_OK or shows an error dialog; onDestroy dismisses that dialog and disposes the request.
 */
package com.zenrarel.qualiacmodule.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

import com.zenrarel.qualiacmodule.R
import com.zenrarel.qualiacmodule.databinding.ActivityChangePasswordBinding
import com.zenrarel.qualiacmodule.qualiacaccountmanager.CgdAccountManager
import com.zenrarel.qualiacmodule.qualiacbarcodereader.ScanActivity
import com.zenrarel.qualiacmodule.services.ServiceManager
import com.zenrarel.qualiacmodule.utils.ErrorUtils
import com.zenrarel.qualiacmodule.utils.LoginLogoutUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver

import retrofit2.Response
import retrofit2.adapter.rxjava2.Result

class ChangePasswordActivity : AppCompatActivity() {
    /**
     * Set only in getExtras. It selects every mode-dependent branch, so it must be set before the
     * setup calls in onCreate read it.
     */
    private var mIsOpenAfterLostPassword: Boolean = false
    private lateinit var binding: ActivityChangePasswordBinding
    lateinit var cgdAccountManager: CgdAccountManager
    /**
     * Read only by changePassword. Both companion factories always put the build-type extra that
     * fills it.
     */
    private lateinit var mBuildType: String
    /**
     * Stays null in the normal mode, so the service call then receives a null lost-password key.
     */
    private var mLostPasswordKey: String? = null
    private var mLostPasswordUser: String? = null
    private var alertDialog: AlertDialog? = null
    /**
     * Kept so onDestroy can dispose the request started by changePassword.
     */
    private var changePasswordDisposable: Disposable? = null
    private fun initToolBar() {
        setSupportActionBar(findViewById(R.id.tool_change_password))
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            title = getString(R.string.change_password)
        }
    }

    /**
     * The setup order matters. getExtras must run first, because the value setters, the URL field
     * and onResume all branch on the mode it sets. Watchers are attached after
     * setUpEditTextsValues, so that method's setText calls do not re-evaluate the button, but
     * setUpUrlField's setText does.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        cgdAccountManager = CgdAccountManager.getInstance(this)
        super.onCreate(savedInstanceState)
        binding = ActivityChangePasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)
        getExtras()
        initToolBar()
        setUpEditTextsValues()
        setClickListenerButton()
        setEditTextsInputListeners()
        setUpUrlField()
    }

    private fun getExtras() {
        // With no extras at all, the activity stays in the normal mode.
        val bundle = this.intent?.extras ?: return
        if (bundle.containsKey(key_args_build_type)) {
            mBuildType = bundle.getString(key_args_build_type)!!
        }
        // The mode switches on the mere presence of the key, even if its value is null.
        if (bundle.containsKey(key_args_lost_password_key)) {
            mIsOpenAfterLostPassword = true
            mLostPasswordKey = bundle.getString(key_args_lost_password_key)
        }
        if (bundle.containsKey(key_args_lost_password_user)) {
            mLostPasswordUser = bundle.getString(key_args_lost_password_user)
        }
    }

    override fun onResume() {
        super.onResume()
        // AllCaps applies to later typing only; text already set in the login field is not
        // converted.
        binding.changePasswordLogin.requestFocus()
        binding.changePasswordLogin.editText?.filters =
            arrayOf<InputFilter>(InputFilter.AllCaps())
        // Re-evaluates the button on each resume, so it reflects any text restored or changed
        // while the activity was away.
        setUpButtonState()
        if (mIsOpenAfterLostPassword) {
            binding.changePasswordOldPassword.visibility = View.GONE
            setUpButtonScanUrl()
        }
        binding.changePasswordOldPassword.editText?.requestFocus()
    }

    /**
     * For example, in the normal mode with user "AB", old "x", new "pw" and confirm "pw", the
     * button is enabled. Changing confirm to "pX" fails the equality check and disables it. The
     * old password is checked only in the normal mode, because that field is hidden in the
     * lost-password mode.
     */
    private fun setUpButtonState() {
        val user = binding.changePasswordLogin.editText?.text
        val oldPassword = binding.changePasswordOldPassword.editText?.text
        val newPassword = binding.changePasswordNewPassword.editText?.text
        val confirmPassword = binding.changePasswordConfirmPassword.editText?.text
        var urlValue: String? = null
        // The URL is read only in the lost-password mode. Otherwise urlValue stays null and takes
        // no part in the check.
        if (mIsOpenAfterLostPassword) {
            urlValue = binding.changePasswordServerUrl.editText?.text.toString()
        }
        // The URL is normalised with formatUrlForRetrofit before checkUrlFormat validates it, so
        // the check sees the same form the request will use.
        if (!urlValue.isNullOrEmpty()) {
            urlValue = LoginLogoutUtils.formatUrlForRetrofit(urlValue)
        }
        // A missing field counts as filled; only an empty one disables the button
        binding.changePasswordButton.isEnabled = if (mIsOpenAfterLostPassword) {
            user?.isNotEmpty() != false
                    && newPassword?.isNotEmpty() != false
                    && confirmPassword?.isNotEmpty() != false
                    && newPassword.toString() == confirmPassword.toString()
                    && LoginLogoutUtils.checkUrlFormat(urlValue)
        } else {
            user?.isNotEmpty() != false
                    && oldPassword?.isNotEmpty() != false
                    && newPassword?.isNotEmpty() != false
                    && confirmPassword?.isNotEmpty() != false
                    && newPassword.toString() == confirmPassword.toString()
        }
    }

    /**
     * Each field gets its own watcher instance, and every keystroke in any field re-runs
     * setUpButtonState. The server-URL watcher is registered in both modes, although only the
     * lost-password branch reads that field.
     */
    private fun setEditTextsInputListeners() {
        binding.changePasswordLogin.editText?.addTextChangedListener(getTextWatcher())
        binding.changePasswordOldPassword.editText?.addTextChangedListener(getTextWatcher())
        binding.changePasswordNewPassword.editText?.addTextChangedListener(getTextWatcher())
        binding.changePasswordConfirmPassword.editText?.addTextChangedListener(getTextWatcher())
        binding.changePasswordServerUrl.editText?.addTextChangedListener(getTextWatcher())
    }

    private fun getTextWatcher(): TextWatcher {
        return object : TextWatcher {
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                setUpButtonState()
            }

            override fun beforeTextChanged(
                charSequence: CharSequence,
                start: Int,
                count: Int,
                after: Int,
            ) {}

            override fun afterTextChanged(editable: Editable) {}
        }
    }

    /**
     * Runs after the watchers are attached, so this setText immediately re-evaluates the button
     * against the prefilled URL.
     */
    private fun setUpUrlField() {
        if (mIsOpenAfterLostPassword) {
            binding.changePasswordServerUrl.visibility = View.VISIBLE
            binding.changePasswordServerUrl.editText?.setText(
                LoginLogoutUtils.getPreInputURLFieldValue(this)
            )
        }
    }

    /**
     * Called from onResume only in the lost-password mode. The field's hint text is cast to String
     * and handed to ScanActivity, whose result returns under request_code_scan_url.
     */
    private fun setUpButtonScanUrl() {
        binding.changePasswordServerUrl.setEndIconOnClickListener {
            val urlHint = binding.changePasswordServerUrl.hint as String
            val context = this.applicationContext
            startActivityForResult(
                    ScanActivity.getIntent(context, urlHint),
                    request_code_scan_url,
            )
        }
    }


    @Suppress("deprecation")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only a successful scan for this request code is handled. A cancelled scan, or one with
        // no data, leaves the field unchanged.
        if (requestCode == request_code_scan_url && resultCode == RESULT_OK) {
            if (data != null) {
                val url = data.getStringExtra(ScanActivity.barcodeObject)
                // Setting the scanned text fires the URL watcher, so the button state follows the
                // scanned value.
                binding.changePasswordServerUrl.editText?.setText(url)
                binding.changePasswordServerUrl.editText?.requestFocus()
                // Places the cursor at the end of the new text, falling back to 0 when the field
                // or its text is absent.
                binding.changePasswordServerUrl.editText?.setSelection(binding.changePasswordServerUrl.editText?.text?.length ?: 0)
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar's up arrow behaves exactly like the back button.
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * In the lost-password mode, the login is locked to the user from the intent. Otherwise, it is
     * prefilled from the account manager but stays editable.
     */
    private fun setUpEditTextsValues() {
        if (mIsOpenAfterLostPassword) {
            binding.changePasswordLogin.editText?.setText(mLostPasswordUser)
            binding.changePasswordLogin.editText?.isEnabled = false
            binding.changePasswordServerUrl.editText?.setText(
                LoginLogoutUtils.getPreInputURLFieldValue(this)
            )
        } else {
            binding.changePasswordLogin.editText?.setText(cgdAccountManager.getUserId())
        }
    }

    private fun setClickListenerButton() {
        binding.changePasswordButton.setOnClickListener {
            // The lost-password mode uses the typed URL. The normal mode uses the account
            // manager's stored server URL. Either way, changePassword passes the URL through
            // formatUrlForRetrofit again.
            val serverUrlText = if (mIsOpenAfterLostPassword) {
                LoginLogoutUtils.formatUrlForRetrofit(binding.changePasswordServerUrl.editText?.text.toString())
            } else {
                cgdAccountManager.userServerUrl
            }
            changePassword(this,
                binding.changePasswordLogin.editText?.text.toString(),
                binding.changePasswordOldPassword.editText?.text.toString(),
                binding.changePasswordNewPassword.editText?.text.toString(),
                binding.changePasswordConfirmPassword.editText?.text.toString(),
                serverUrlText)
        }
    }

    private fun changePassword(
        activity: Activity,
        login: String?,
        oldPassword: String?,
        newPassword: String?,
        confirmNewPassword: String?,
        url: String
    ) {
        // observeOn moves the callbacks to the main thread, because they show dialogs and call
        // finish.
        changePasswordDisposable = ServiceManager.getQlcSecurityService(activity, mBuildType, LoginLogoutUtils.formatUrlForRetrofit(url), cgdAccountManager)
                .changePassword(login, oldPassword, newPassword, confirmNewPassword, mLostPasswordKey)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<Result<Void>>() {
                    override fun onNext(result: Result<Void>) {
                        // A Result holds either a throwable or an HTTP response. A transport error
                        // is routed to this observer's own onError method by a direct call, not by
                        // terminating the stream. If there is neither an error nor a response,
                        // nothing is shown.
                        if (result.isError || result.response() == null) {
                            result.error()?.let { onError(it) }
                        } else if (result.response()!!.isSuccessful) {
                            setResult(Activity.RESULT_OK)
                            finish()
                        } else {
                            handleError(result.response()!!)
                        }
                    }

                    override fun onError(throwable: Throwable) {
                        handleTechnicalError(throwable)
                    }

                    override fun onComplete() {}
                })
    }

    /**
     * Stores the dialog so onDestroy can dismiss it. A later error replaces the reference, so only
     * the most recently created dialog is dismissed.
     */
    fun handleError(response: Response<*>) {
        alertDialog = ErrorUtils.handleError(this, response).create()
        alertDialog?.show()
    }

    fun handleTechnicalError(throwable: Throwable) {
        alertDialog = ErrorUtils.handleTechnicalError(this, throwable).create()
        alertDialog?.show()
    }

    /**
     * Dismissing the dialog prevents it from outliving its window when the activity is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        alertDialog?.dismiss()
        // A request still in flight must not call back into the destroyed activity.
        changePasswordDisposable?.dispose()
    }

    companion object {
        const val key_args_build_type = "key_args_build_type"
        const val key_args_lost_password_key = "key_args_lost_password_key"
        const val key_args_lost_password_user = "key_args_lost_password_user"
        const val request_code_scan_url = 8001
        /**
         * Builds an intent for the normal mode. It carries the build type only, so the
         * old-password field stays in use.
         */
        fun getIntent(context: Context, buildType: String): Intent {
            val intent = Intent(context, ChangePasswordActivity::class.java)
            intent.putExtra(key_args_build_type, buildType)
            return intent
        }

        /**
         * Adds the lost-password key and user, whose presence switches the activity into the
         * lost-password mode.
         */
        fun getAfterLostPasswordIntent(
            context: Context,
            buildType: String,
            lostPasswordKey: String,
            lostPasswordUser: String
        ): Intent {
            val intent = Intent(context, ChangePasswordActivity::class.java)
            intent.putExtra(key_args_build_type, buildType)
            intent.putExtra(key_args_lost_password_key, lostPasswordKey)
            intent.putExtra(key_args_lost_password_user, lostPasswordUser)
            return intent
        }
    }
}

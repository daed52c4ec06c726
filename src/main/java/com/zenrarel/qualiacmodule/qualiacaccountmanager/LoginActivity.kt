package com.zenrarel.qualiacmodule.qualiacaccountmanager

import android.accounts.AccountAuthenticatorResponse
import android.accounts.AccountManager
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.RestrictionsManager
import android.os.Bundle

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

import com.zenrarel.qualiacmodule.ModuleConstants
import com.zenrarel.qualiacmodule.R
import com.zenrarel.qualiacmodule.databinding.ActivityLoginBinding
import com.zenrarel.qualiacmodule.pojo.AuthenticationPost
import com.zenrarel.qualiacmodule.pojo.AuthenticationResponse
import com.zenrarel.qualiacmodule.services.ServiceManager
import com.zenrarel.qualiacmodule.utils.ErrorDialog
import com.zenrarel.qualiacmodule.utils.ErrorUtils
import com.zenrarel.qualiacmodule.utils.LoginLogoutUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

/**
 * Login screen started by the account authenticator. It authenticates the user on the server the
 * user typed, stores the session through CgdAccountManager and answers the account manager's
 * request (the AccountAuthenticatorResponse extra), like an AccountAuthenticatorActivity: with the
 * account when the login succeeded, with "canceled" when the screen is left without logging in.
 */
class LoginActivity : AppCompatActivity() {
    private lateinit var binding: ActivityLoginBinding
    private lateinit var cgdAccountManager: CgdAccountManager
    private var accountAuthenticatorResponse: AccountAuthenticatorResponse? = null
    private var resultBundle: Bundle? = null
    private var buildType: String? = null
    private var alertDialog: AlertDialog? = null
    private val compositeDisposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        cgdAccountManager = CgdAccountManager.getInstance(this)
        super.onCreate(savedInstanceState)
        @Suppress("DEPRECATION")
        accountAuthenticatorResponse =
            intent.getParcelableExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE)
        accountAuthenticatorResponse?.onRequestContinued()
        buildType = intent.getStringExtra(KEY_EXTRA_BUILD_TYPE)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        if (savedInstanceState == null) {
            binding.inputUrl = LoginLogoutUtils.getPreInputURLFieldValue(this)
            binding.inputLogin = getPreInputLoginFieldValue()
        }
        binding.loginBtnConnect.setOnClickListener { onClickConnect() }
    }

    /**
     * The login to pre-fill: the one the device's administrator set, else the one of the last
     * login (kept by CgdAccountManager.addUserAccount), else null.
     */
    private fun getPreInputLoginFieldValue(): String? {
        val restrictionsManager = getSystemService(Context.RESTRICTIONS_SERVICE) as RestrictionsManager?
        val restrictedUser = restrictionsManager?.applicationRestrictions?.getString(ModuleConstants.KEY_RESTRICTIONS_USER)
        if (!restrictedUser.isNullOrBlank()) return restrictedUser
        return getSharedPreferences(packageName + "_preferences", Context.MODE_PRIVATE)
            .getString(ModuleConstants.KEY_USER_ID_PREF, null)
    }

    private fun onClickConnect() {
        val login = binding.inputLogin
        val password = binding.inputPassword
        val url = binding.inputUrl
        if (login.isNullOrBlank() || password.isNullOrEmpty() || url.isNullOrBlank()) {
            showError(getString(R.string.login_empty_fields))
            return
        }
        val serverUrl = LoginLogoutUtils.formatUrlForRetrofit(url)
        if (!LoginLogoutUtils.checkUrlFormat(serverUrl)) {
            showError(getString(R.string.login_malformed_url))
            return
        }
        authenticate(login.trim(), password, serverUrl)
    }

    private fun authenticate(login: String, password: String, serverUrl: String) {
        val body = AuthenticationPost()
        body.setLogin(login)
        body.setPassword(password)
        body.setUniqueid(cgdAccountManager.getDeviceUniqueId())
        body.setTarget("value")
        binding.loginBtnConnect.isEnabled = false
        compositeDisposable.add(
            ServiceManager.getQlcSecurityService(this, buildType, serverUrl, cgdAccountManager)
                .authentication(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    binding.loginBtnConnect.isEnabled = true
                    val response = result.response()
                    if (result.isError || response == null) {
                        showDialog(ErrorUtils.handleNetworkError(this, result.error()))
                    } else if (response.isSuccessful && response.body() != null) {
                        onLoginSucceeded(login, serverUrl, response.body()!!)
                    } else {
                        // Wrong login or password: the server's message, and the screen stays.
                        showDialog(ErrorUtils.handleError(this, response))
                    }
                }, { throwable ->
                    binding.loginBtnConnect.isEnabled = true
                    showDialog(ErrorUtils.handleTechnicalError(this, throwable))
                })
        )
    }

    private fun onLoginSucceeded(login: String, serverUrl: String, authenticationResponse: AuthenticationResponse) {
        val account = cgdAccountManager.addUserAccount(login, serverUrl, authenticationResponse)
        val bundle = Bundle()
        bundle.putString(AccountManager.KEY_ACCOUNT_NAME, account.name)
        bundle.putString(AccountManager.KEY_ACCOUNT_TYPE, account.type)
        bundle.putString(AccountManager.KEY_AUTHTOKEN, authenticationResponse.accessToken)
        resultBundle = bundle
        setResult(Activity.RESULT_OK, Intent().putExtras(bundle))
        finish()
    }

    private fun showError(message: String) {
        showDialog(ErrorDialog.onErrorDialog(this, getString(R.string.warning), message, null) { _, _ -> })
    }

    private fun showDialog(builder: AlertDialog.Builder) {
        alertDialog?.dismiss()
        alertDialog = builder.create()
        alertDialog?.show()
    }

    /**
     * Answers the account manager before closing: the account if the login succeeded, otherwise
     * a cancellation, so the caller's future always completes.
     */
    override fun finish() {
        accountAuthenticatorResponse?.let { response ->
            val bundle = resultBundle
            if (bundle != null) {
                response.onResult(bundle)
            } else {
                response.onError(AccountManager.ERROR_CODE_CANCELED, "canceled")
            }
            accountAuthenticatorResponse = null
        }
        super.finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.clear()
        alertDialog?.dismiss()
    }

    companion object {
        const val KEY_EXTRA_BUILD_TYPE = "KEY_EXTRA_BUILD_TYPE"

        /**
         * The account authenticator's login intent, for a new account (addAccount, addingAccount
         * true) or to log in again (getAuthToken). Only the build type is needed here: the server
         * version and the device registration (FCM token, package, version) belong to the
         * initialisation that follows the login (BaseInitialisationActivity).
         */
        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun createIntent(
            context: Context,
            addingAccount: Boolean,
            serverVersion: String?,
            fcmToken: String?,
            buildType: String?,
            packageName: String?,
            appVersion: String?
        ): Intent {
            val intent = Intent(context, LoginActivity::class.java)
            intent.putExtra(KEY_EXTRA_BUILD_TYPE, buildType)
            return intent
        }
    }
}

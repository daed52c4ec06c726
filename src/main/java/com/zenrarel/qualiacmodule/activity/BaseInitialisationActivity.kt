package com.zenrarel.qualiacmodule.activity

import android.accounts.AccountManager
import android.accounts.AccountManagerFuture
import android.accounts.OperationCanceledException
import android.os.Bundle
import android.preference.PreferenceManager

import com.zenrarel.qualiacmodule.ModuleConstants
import com.zenrarel.qualiacmodule.pojo.foundationsMobile.MobileAuthenticationBody
import com.zenrarel.qualiacmodule.qualiacaccountmanager.CgdAccountManager
import com.zenrarel.qualiacmodule.services.ServiceManager

import io.reactivex.android.schedulers.AndroidSchedulers

import java.io.IOException
import java.io.InputStream

/**
 * Launcher screen of an application. It makes sure that an account exists (through the account
 * manager, which opens the login screen), then initialises the application on the user's server
 * (the initApp call, which also registers this device for the user) and hands over to the
 * subclass through onPostRegistration().
 */
abstract class BaseInitialisationActivity : BaseAbstractActivity() {

    protected abstract fun getApplicationPackageName(): String

    protected abstract fun getApplicationVersion(): String

    /**
     * Sent as versionToCompare in the initApp call.
     */
    protected abstract fun getServerVersion(): String

    @Throws(IOException::class)
    protected abstract fun getServicesDescriptionFile(): InputStream

    /**
     * Called once the application is initialised; the subclass opens its main screen.
     */
    protected abstract fun onPostRegistration()

    protected abstract fun registerFirebaseUserIdentifier(firebaseUserId: String)

    override fun getToolbarId(): Int? = null

    override fun getToolbarTitle(): String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            // After a logout the session is over: an account still listed (its removal may not
            // be finished) is not reused, so the flow leads to the login screen again.
            if (intent.getBooleanExtra(KEY_EXTRA_START_AFTER_LOGOUT, false)
                && cgdAccountManager.getUserAccount() != null
            ) {
                cgdAccountManager.removeUserAccount(this)
            }
            if (cgdAccountManager.getUserAccount() == null) {
                addAccount()
            } else {
                initApplication()
            }
        }
    }

    /**
     * Asks the account manager for a new account. The authenticator answers with the login
     * screen's intent, which the account manager starts; the callback runs once that screen has
     * answered.
     */
    private fun addAccount() {
        val options = Bundle()
        options.putString("KEY_AM_OPTION_SERVEUR_VERSION", getServerVersion())
        options.putString("KEY_AM_OPTION_FCM_TOKEN", getFcmToken())
        options.putString("KEY_APPLICATION_BUILD_TYPE", getBuildType())
        options.putString("KEY_APPLICATION_PACKAGE_NAME", getApplicationPackageName())
        options.putString("KEY_APPLICATION_VERSION", getApplicationVersion())
        AccountManager.get(this).addAccount(
            CgdAccountManager.ACCOUNT_TYPE, null, null, options, this,
            { future -> onAccountAdded(future) }, null
        )
    }

    private fun onAccountAdded(future: AccountManagerFuture<Bundle>) {
        try {
            future.result
            initApplication()
        } catch (e: OperationCanceledException) {
            // The user left the login screen without logging in.
            finish()
        } catch (e: Exception) {
            handleInitOrLogoutTechnicalError(e)
        }
    }

    private fun initApplication() {
        val body = MobileAuthenticationBody()
        body.versionToCompare = getServerVersion()
        body.initMobileDeviceByUserParams =
            MobileAuthenticationBody.InitMobileDeviceByUserParams.setUpBody(
                cgdAccountManager.getUserId(), getFcmToken(), false
            )
        showProgressDialogWithoutTitle(null)
        compositeDisposable.add(
            ServiceManager.getQlcFoundationsService(this, getApplicationPackageName())
                .initApp(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    val response = result.response()
                    if (result.isError || response == null) {
                        handleInitOrLogoutNetworkError(result.error())
                    } else if (response.isSuccessful) {
                        closeProgressDialog()
                        registerFirebaseUserIdentifier(cgdAccountManager.getUserId())
                        onPostRegistration()
                    } else {
                        handleInitOrLogoutError(response)
                    }
                }, { throwable -> handleInitOrLogoutTechnicalError(throwable) })
        )
    }

    @Suppress("DEPRECATION")
    private fun getFcmToken(): String? =
        PreferenceManager.getDefaultSharedPreferences(this)
            .getString(ModuleConstants.KEY_SHARED_PREFERENCES_FCM_ID, null)

    companion object {
        const val KEY_EXTRA_START_AFTER_LOGOUT = "KEY_EXTRA_START_AFTER_LOGOUT"
    }
}

package com.zenrarel.sir.departmentallocations

import android.Manifest
import android.accounts.AccountManager
import android.accounts.IAccountAuthenticator
import android.accounts.IAccountAuthenticatorResponse
import android.app.Activity
import android.app.Service
import android.content.Intent
import android.os.Bundle
import com.zenrarel.qualiacmodule.qualiacaccountmanager.CgdAccountManager
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAccountManager
import org.robolectric.util.ReflectionHelpers

/**
 * Test host: Android's part of AccountManager.addAccount, which Robolectric leaves out (it binds no authenticator
 * service). Asks the authenticator service the manifest declares for the caller's pending account, starts the screen
 * it answers with from the caller, and completes the caller's request when that screen answers.
 */
object AccountHost {

    /** Starts an activity as Android does for [intent]: the class its component names. */
    @Suppress("UNCHECKED_CAST")
    fun start(intent: Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()

    /** Runs the caller's pending addAccount and returns the login screen it leads to. */
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    fun addAccount(caller: Activity): Activity {
        val app = caller.application
        val accounts = shadowOf(AccountManager.get(app))
        val options = accounts.nextAddAccountOptions
        val authenticatorIntent = Intent(AccountManager.ACTION_AUTHENTICATOR_INTENT).setPackage(app.packageName)
        val serviceInfo = app.packageManager.queryIntentServices(authenticatorIntent, 0).single().serviceInfo
        accounts.addAuthenticator(CgdAccountManager.ACCOUNT_TYPE)
        shadowOf(app).grantPermissions(Manifest.permission.ACCOUNT_MANAGER)
        val service = Robolectric.buildService(Class.forName(serviceInfo.name) as Class<Service>).create().get()
        var loginIntent: Intent? = null
        val response = object : IAccountAuthenticatorResponse.Stub() {
            override fun onResult(result: Bundle) {
                loginIntent = result.getParcelable(AccountManager.KEY_INTENT)
                // The login screen's answer: the caller's future completes and its callback runs.
                if (loginIntent == null) ReflectionHelpers.callInstanceMethod<Any>(
                    ReflectionHelpers.getStaticField(ShadowAccountManager::class.java, "pendingAddFuture"), "start")
            }
            override fun onRequestContinued() {}
            override fun onError(errorCode: Int, errorMessage: String?) {}
        }
        IAccountAuthenticator.Stub.asInterface(service.onBind(authenticatorIntent))
            .addAccount(response, CgdAccountManager.ACCOUNT_TYPE, null, null, options)
        caller.startActivity(loginIntent)
        return start(shadowOf(caller).nextStartedActivity)
    }
}

package com.zenrarel.qualiacmodule.qualiacaccountmanager;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Bound by the system's AccountManager (manifest action android.accounts.AccountAuthenticator, account
 * type in res/xml/authenticator.xml) to reach the ZenrarelAuthenticator of this application.
 */
public class ZenrarelAuthenticatorService extends Service {

    private ZenrarelAuthenticator mAuthenticator;

    @Override
    public void onCreate() {
        super.onCreate();
        mAuthenticator = new ZenrarelAuthenticator(this, CgdAccountManager.getInstance(this));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mAuthenticator.getIBinder();
    }
}

package com.zenrarel.qualiacmodule.qualiacaccountmanager;

import android.Manifest;
import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.zenrarel.qualiacmodule.R;

import okhttp3.Response;

/**
 * Implementation of the Account Manager
 */
public class ZenrarelAuthenticator extends AbstractAccountAuthenticator {

    private final Context mContext;
    private final CgdAccountManager accountManager;
    /**
     * Created on the constructing thread, so toasts posted through it run on that thread's looper.
     */
    private Handler mHandler;

    public ZenrarelAuthenticator(Context context, CgdAccountManager accountManager) {
        super(context);
        mContext = context;
        mHandler = new Handler();
        this.accountManager = accountManager;
    }

    /**
     * Add an account to the Account Manager
     */
    @Override
    public Bundle addAccount(AccountAuthenticatorResponse response, String accountType, String authTokenType, String[] requiredFeatures, Bundle options) {
        final AccountManager accountManager = AccountManager.get(mContext);
        String serverVersion = null;
        String fcmToken = null;
        String appBuildType = null;
        String appPackageName = null;
        String appVersion = null;
        // Each option is read only if present. Missing options stay null and are passed to
        // LoginActivity as null.
        if (options != null) {
            serverVersion = options.containsKey("KEY_AM_OPTION_SERVEUR_VERSION") ? options.getString("KEY_AM_OPTION_SERVEUR_VERSION") : null;
            fcmToken = options.containsKey("KEY_AM_OPTION_FCM_TOKEN") ? options.getString("KEY_AM_OPTION_FCM_TOKEN") : null;
            appBuildType = options.containsKey("KEY_APPLICATION_BUILD_TYPE") ? options.getString("KEY_APPLICATION_BUILD_TYPE") : null;
            appPackageName = options.containsKey("KEY_APPLICATION_PACKAGE_NAME") ? options.getString("KEY_APPLICATION_PACKAGE_NAME") : null;
            appVersion = options.containsKey("KEY_APPLICATION_VERSION") ? options.getString("KEY_APPLICATION_VERSION") : null;
        }

        // Verify permissions
        if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.GET_ACCOUNTS) == PackageManager.PERMISSION_GRANTED) {
            // Check how many ZENRAREL accounts are register.
            if (accountManager.getAccountsByType(accountType).length > 0) {
                // the ZENRAREL app only accept one account.
                Bundle bundle = new Bundle();
                // Error code 1 plus the message tells the caller that a second account was
                // refused. The one-account limit is only checked when GET_ACCOUNTS is granted;
                // otherwise the login screen opens anyway.
                bundle.putInt(AccountManager.KEY_ERROR_CODE, 1);
                bundle.putString(AccountManager.KEY_ERROR_MESSAGE, mContext.getString(R.string.one_account_allowed));
                // A Toast needs a looper thread, so it is posted to the handler instead of being
                // shown from the calling thread.
                mHandler.post(() -> Toast.makeText(mContext, R.string.one_account_allowed, Toast.LENGTH_SHORT).show());
                return bundle;
            }
        }
        // Start and link with LoginActivity for an account creation.
        final Intent intent = LoginActivity.createIntent(mContext, true, serverVersion, fcmToken, appBuildType, appPackageName, appVersion);
        // Lets LoginActivity report the new account, or a failure, back to the AccountManager
        // caller.
        intent.putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response);
        final Bundle bundle = new Bundle();
        bundle.putParcelable(AccountManager.KEY_INTENT, intent);
        return bundle;
    }

    /**
     * Method called by the Account Manager to refresh tokens
     */
    @Override
    public Bundle getAuthToken(AccountAuthenticatorResponse response, Account account, String authTokenType, Bundle availableOptions) {
        // 1. Renew tokens if they're expired
        final AccountManager am = AccountManager.get(mContext);
        // Only an already stored, non-empty token is refreshed. With none stored, the flow goes
        // straight to the login intent.
        String accessToken = am.peekAuthToken(account, authTokenType);
        if (accessToken != null && !"".equals(accessToken)) {
            AccessTokenManager accessTokenManager = new AccessTokenManager(mContext, accountManager);
            if (accessTokenManager.isAccessTokenInvalid()) {
                // A synchronous network call.
                Response refreshTokenResponse = accessTokenManager.refreshToken();
                // A null response maps to code 0, which fails the 2xx test.
                @SuppressWarnings("ConstantConditions")
                int code = refreshTokenResponse != null ? refreshTokenResponse.code() : 0;
                // New tokens are only saved on a successful refresh
                if (code / 100 == 2) {
                    // Re-read because saveTokens wrote the new token into AccountManager. If the
                    // refresh fails, the expired token is not returned and the user logs in again.
                    accessToken = am.peekAuthToken(account, authTokenType);
                } else {
                    accessToken = null;
                }
            }
        }

        // 2. Formulate the response and return to the calling activity
        if (accessToken != null && !"".equals(accessToken)) {
            final Bundle bundle = new Bundle();
            bundle.putString(AccountManager.KEY_ACCOUNT_NAME, account.name);
            bundle.putString(AccountManager.KEY_ACCOUNT_TYPE, account.type);
            bundle.putString(AccountManager.KEY_AUTHTOKEN, accessToken);
            return bundle;
        }

        // 3. If we get here, there is no usable access token - so we return an intent that will prompt the user to log in.
        final Intent intent = LoginActivity.createIntent(mContext, false, null, null, null, null, null);
        // The same handoff as in addAccount, opening the login screen instead of returning a
        // token.
        intent.putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response);
        final Bundle bundle = new Bundle();
        bundle.putParcelable(AccountManager.KEY_INTENT, intent);
        return bundle;
    }


    /**
     * Not implemented Methods
     */
    @Override
    public Bundle editProperties(AccountAuthenticatorResponse response, String accountType) {
        return null;
    }

    @Override
    public Bundle confirmCredentials(AccountAuthenticatorResponse response, Account account, Bundle options) {
        return null;
    }

    @Override
    public String getAuthTokenLabel(String authTokenType) {
        return null;
    }

    @Override
    public Bundle updateCredentials(AccountAuthenticatorResponse response, Account account, String authTokenType, Bundle options) {
        return null;
    }

    @Override
    public Bundle hasFeatures(AccountAuthenticatorResponse response, Account account, String[] features) {
        return null;
    }
}

package com.zenrarel.qualiacmodule.qualiacaccountmanager;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import com.zenrarel.qualiacmodule.ModuleConstants;
import com.zenrarel.qualiacmodule.pojo.AuthenticationResponse;

import java.util.UUID;

import javax.annotation.Nullable;

/**
 * The user's session, kept in the Android AccountManager: one account of {@link #ACCOUNT_TYPE}
 * named after the login, holding the server URL, the user's names and the tokens.
 */
public class CgdAccountManager {

    public static final String ACCOUNT_TYPE = "com.zenrarel.account";
    public static final String AUTH_TOKEN_TYPE = "ZENRAREL_JWT_TOKEN";

    // User data keys; the token keys are the ones AccessTokenManager writes.
    private static final String KEY_SERVER_URL = "KEY_AM_SERVER_URL";
    private static final String KEY_USER_NAME = "KEY_AM_USER_NAME";
    private static final String KEY_USER_FIRST_NAME = "KEY_AM_USER_FIRST_NAME";
    private static final String KEY_TOKENS_DATETIME = "KEY_AM_TOKENS_DATETIME";
    private static final String KEY_ACCESS_TOKEN_LIFETIME = "KEY_AM_ACCESS_TOKEN_LIFETIME";
    private static final String KEY_REFRESH_TOKEN = "KEY_AM_REFRESH_TOKEN";
    private static final String KEY_REFRESH_TOKEN_LIFETIME = "KEY_AM_REFRESH_TOKEN_LIFETIME";
    private static final String KEY_MUST_USE_DASH = "KEY_AM_MUST_USE_DASH_IN_LOGIN_HEADERS";
    private static final String KEY_DEVICE_UNIQUE_ID = "KEY_DEVICE_UNIQUE_ID";

    private static CgdAccountManager instance;

    private final Context context;

    private CgdAccountManager(Context context) {
        this.context = context;
    }

    public static synchronized CgdAccountManager getInstance(Context context) {
        final Context applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.context != applicationContext) {
            instance = new CgdAccountManager(applicationContext);
        }
        return instance;
    }

    /**
     * Stores a new session after a login: the account named after the login, the server URL, the
     * user's names and the tokens. The login and URL are also kept to pre-fill the next login.
     */
    public Account addUserAccount(String login, String serverUrl, AuthenticationResponse authenticationResponse) {
        final Account account = new Account(login, ACCOUNT_TYPE);
        final Bundle userData = new Bundle();
        userData.putString(KEY_SERVER_URL, serverUrl);
        if (authenticationResponse.getUserInfos() != null) {
            userData.putString(KEY_USER_NAME, authenticationResponse.getUserInfos().getName());
            userData.putString(KEY_USER_FIRST_NAME, authenticationResponse.getUserInfos().getFirstName());
        }
        getAndroidAccountManager().addAccountExplicitly(account, null, userData);
        new AccessTokenManager(context, this).saveTokens(account, authenticationResponse);
        getPreferences().edit()
                .putString(ModuleConstants.KEY_USER_ID_PREF, login)
                .putString(ModuleConstants.KEY_USER_URL_PREF, serverUrl)
                .apply();
        return account;
    }

    @Nullable
    public Account getUserAccount() {
        final Account[] accounts = getAndroidAccountManager().getAccountsByType(ACCOUNT_TYPE);
        return accounts.length > 0 ? accounts[0] : null;
    }

    /**
     * Removes the account and with it every token; does nothing when there is none.
     */
    public void removeUserAccount(Context context) {
        final Account account = getUserAccount();
        if (account != null) {
            AccountManager.get(context).removeAccountExplicitly(account);
        }
    }

    /**
     * The login, or null without an account.
     */
    public String getUserId() {
        final Account account = getUserAccount();
        return account != null ? account.name : null;
    }

    /**
     * The server URL the user logged in to (ending with '/'), or null without an account.
     */
    public String getUserServerUrl() {
        return getUserData(KEY_SERVER_URL);
    }

    public String getUserLastName() {
        return getUserData(KEY_USER_NAME);
    }

    public String getUserFirstName() {
        return getUserData(KEY_USER_FIRST_NAME);
    }

    /**
     * First name and name separated by a space, leaving out a missing one.
     */
    public String printUserFullName() {
        final String firstName = getUserFirstName();
        final String lastName = getUserLastName();
        if (TextUtils.isEmpty(firstName)) return lastName != null ? lastName : "";
        if (TextUtils.isEmpty(lastName)) return firstName;
        return firstName + " " + lastName;
    }

    /**
     * The stored access token, or "" when there is none.
     */
    public String getAccessToken() {
        final Account account = getUserAccount();
        final String token = account != null ? getAndroidAccountManager().peekAuthToken(account, AUTH_TOKEN_TYPE) : null;
        return token != null ? token : "";
    }

    /**
     * The stored refresh token, or "" when there is none.
     */
    public String getRefreshToken() {
        final String token = getUserData(KEY_REFRESH_TOKEN);
        return token != null ? token : "";
    }

    /**
     * The access token's lifetime in milliseconds, or -1 when unknown.
     */
    public long getAccessTokenLifeTime() {
        return parseLong(getUserData(KEY_ACCESS_TOKEN_LIFETIME));
    }

    /**
     * The refresh token's lifetime in hours, or -1 when unknown.
     */
    public long getRefreshTokenLifeTime() {
        return parseLong(getUserData(KEY_REFRESH_TOKEN_LIFETIME));
    }

    /**
     * When the tokens were last saved, in milliseconds since the epoch as a string, or "" when
     * unknown.
     */
    public String getTokensCreationTime() {
        final String time = getUserData(KEY_TOKENS_DATETIME);
        return time != null ? time : "";
    }

    /**
     * Whether the server wants the dashed header names.
     */
    public boolean isMustUseDashInHeaders() {
        return "true".equalsIgnoreCase(getUserData(KEY_MUST_USE_DASH));
    }

    /**
     * An identifier of this installation, made once and kept across logins.
     */
    public String getDeviceUniqueId() {
        final SharedPreferences preferences = getPreferences();
        String id = preferences.getString(KEY_DEVICE_UNIQUE_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            preferences.edit().putString(KEY_DEVICE_UNIQUE_ID, id).apply();
        }
        return id;
    }

    private String getUserData(String key) {
        final Account account = getUserAccount();
        return account != null ? getAndroidAccountManager().getUserData(account, key) : null;
    }

    private static long parseLong(String value) {
        try {
            return value != null ? Long.parseLong(value) : -1;
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private AccountManager getAndroidAccountManager() {
        return AccountManager.get(context);
    }

    private SharedPreferences getPreferences() {
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }
}

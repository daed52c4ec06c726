package com.zenrarel.qualiacmodule.qualiacaccountmanager;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.text.TextUtils;

import com.zenrarel.qualiacmodule.pojo.AuthenticationPost;
import com.zenrarel.qualiacmodule.pojo.AuthenticationResponse;
import com.zenrarel.qualiacmodule.services.ServiceManager;

import java.io.IOException;

import javax.annotation.Nullable;

import okhttp3.Response;

import retrofit2.Call;

import timber.log.Timber;

/**
 * Single entry point for Access/Refresh tokens operations (refreshment, invalidation...)
 */
public class AccessTokenManager {
    private static final String DEBUG_TAG = "AccessTokenManager";
    private final Context mContext;
    private final CgdAccountManager accountManager;

    /**
     * @param accountManager account manager holding the user's account.
     */
    public AccessTokenManager(Context context, CgdAccountManager accountManager) {
        this.mContext = context;
        this.accountManager = accountManager;
    }

    /**
     * Synchronously refresh tokens using an AuthenticationPost object.
     *
     * @return the raw {@link Response} (a non-2xx one with its error body), or null if the request failed.
     */
    @Nullable
    public Response refreshToken() throws IllegalStateException {
        Timber.w("<<< Refreshing tokens... ;");
        final AuthenticationPost requestBody = getAuthenticationBody(accountManager);
        // The service is built for the user's stored server URL on every call.
        Call<AuthenticationResponse> refreshTokenCall = ServiceManager.getRefreshTokensService(mContext, accountManager.getUserServerUrl()).authentication(requestBody);

        try {
            // execute() blocks the calling thread, so this must not run on the main thread.
            retrofit2.Response<AuthenticationResponse> response = refreshTokenCall.execute();
            int code = response.code();
            Timber.w("%s%s ---> Receiving Refresh Token Request Response %s \n", "CGDLOG_", DEBUG_TAG, code);

            final AuthenticationResponse body = response.body();
            // Tokens are saved only for codes 200–299 with a body.
            if (body != null && code / 100 == 2) {
                saveTokens(accountManager.getUserAccount(), body);
            }
            // A rejected refresh is returned too, with its error body, so the caller can answer with it.
            return response.isSuccessful() ? response.raw() : response.raw().newBuilder().body(response.errorBody()).build();
        } catch (IOException e) {
            Timber.w(e, "%s%s ---> Error while Sending Refresh Token Request\n %s", "CGDLOG_", DEBUG_TAG, e.getMessage());
        }
        return null;
    }

    private AuthenticationPost getAuthenticationBody(CgdAccountManager accountManager) {
        final AuthenticationPost requestBody = new AuthenticationPost();
        requestBody.setLogin(accountManager.getUserId());
        requestBody.setUniqueid(accountManager.getDeviceUniqueId());
        requestBody.setTarget("value");
        // Authenticates with the stored refresh token rather than with credentials.
        requestBody.setRefreshToken(accountManager.getRefreshToken());
        return requestBody;
    }

/**
 * Store up to date tokens for upcomming requests.
 * @param account ID on the local device to work with.
 * @param authenticationResponse {@link AuthenticationResponse POJO} containing tokens datas, sent after Authentication.
 */
    public void saveTokens(@Nullable Account account, AuthenticationResponse authenticationResponse) {
        final AccountManager accountManager = AccountManager.get(mContext);
        if (account != null) {
            // Update the account's tokens data
            accountManager.setAuthToken(account, "ZENRAREL_JWT_TOKEN", authenticationResponse.getAccessToken());
            // The save time is reset on every save, even when no new refresh token arrives. Both
            // expiry checks count from this latest save.
            accountManager.setUserData(account, "KEY_AM_TOKENS_DATETIME", String.valueOf(System.currentTimeMillis()));
            // A null lifetime is stored as the string "null".
            accountManager.setUserData(account, "KEY_AM_ACCESS_TOKEN_LIFETIME", String.valueOf(authenticationResponse.getLifeTime()));
            // Without a non-empty refresh token, the previous refresh token and its lifetime are
            // kept.
            if (!TextUtils.isEmpty(authenticationResponse.getRefreshToken())) {
                accountManager.setUserData(account, "KEY_AM_REFRESH_TOKEN", authenticationResponse.getRefreshToken());
                accountManager.setUserData(account, "KEY_AM_REFRESH_TOKEN_LIFETIME", String.valueOf(authenticationResponse.getRefreshTokenLifeTime()));
            }
            accountManager.setUserData(account, "KEY_AM_MUST_USE_DASH_IN_LOGIN_HEADERS", authenticationResponse.getMustUseDashInHeader());
        }
    }

    /**
     * Check if the Access Token has still it's time life left.
     * It will return true once 98% of its lifetime has elapsed, or when no token data is stored.
     *
     */
    public boolean isAccessTokenInvalid() {
        final String accessTokenSaveTimeString = accountManager.getTokensCreationTime();
        long accessTokenLifeTime = accountManager.getAccessTokenLifeTime();
        // A missing save time or a lifetime of -1 counts as expired.
        if (!accessTokenSaveTimeString.equals("") && accessTokenLifeTime != -1) {
            long accessTokenSaveTime = Long.parseLong(accessTokenSaveTimeString);
            // The lifetime is added as milliseconds. For example, saved at t with a lifetime of
            // 3,600,000 gives expiry at t + 3,528,000.
            accessTokenLifeTime = accessTokenSaveTime + (accessTokenLifeTime * 98 / 100);
            return (System.currentTimeMillis() - accessTokenLifeTime) >= 0;
        } else {
            return true;
        }
    }

    /**
     * Check if the Refresh Token has still it's time life left (lifetime stored in hours, 98% of it is used).
     */
    public boolean isRefreshTokenInvalid(){
        final String refreshTokenSaveTimeString = accountManager.getTokensCreationTime();
        final long refreshTokenLifeTime = accountManager.getRefreshTokenLifeTime();
        if (!refreshTokenSaveTimeString.equals("") && refreshTokenLifeTime != -1) {
            long refreshTokenSaveTime = Long.parseLong(refreshTokenSaveTimeString);
            // Converts hours to milliseconds in long arithmetic. For example, 24 h is 86,400,000
            // ms, and 98% of that is 84,672,000 ms.
            long lifeTimeInMillis = refreshTokenLifeTime * 60 * 60 * 1000;
            refreshTokenSaveTime = refreshTokenSaveTime + (lifeTimeInMillis * 98 /100);
            return (System.currentTimeMillis() - refreshTokenSaveTime) >= 0;
        }else {
            return true;
        }

    }
}

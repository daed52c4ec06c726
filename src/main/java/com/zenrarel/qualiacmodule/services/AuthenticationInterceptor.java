/*
 * Adds authentication to each outgoing HTTP call and renews tokens around it. Before sending, an
 * expired access or refresh token triggers a refresh, and a non-2xx refresh reply is returned in
 * place of the request. The request is then sent with a JSON Content-Type and auth headers built
 * from the account manager. A 401 is retried once, under a lock, with the newest access token.
 * Tokens are held in the shared account manager, which a refresh updates and later steps read
 * back.
 */
package com.zenrarel.qualiacmodule.services;

import android.content.Context;

import com.zenrarel.qualiacmodule.qualiacaccountmanager.AccessTokenManager;
import com.zenrarel.qualiacmodule.qualiacaccountmanager.CgdAccountManager;
import com.zenrarel.qualiacmodule.utils.LogoutUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import timber.log.Timber;

public class AuthenticationInterceptor implements Interceptor {

    private final Context context;
    private final CgdAccountManager accountManager;
    private static final String DEBUG_TAG = "AuthInterceptor";

    private final String saltModule;

    public AuthenticationInterceptor(Context context, String saltModule, CgdAccountManager cgdAccountManager) {
        this.context = context;
        this.saltModule = saltModule;
        this.accountManager = cgdAccountManager;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {

        // A fresh manager is built for each call, so only the shared account manager carries token
        // state between requests.
        final AccessTokenManager accessTokenManager = new AccessTokenManager(this.context, this.accountManager);

        final boolean accessTokenInvalid = accessTokenManager.isAccessTokenInvalid();
        final boolean refreshTokenInvalid = accessTokenManager.isRefreshTokenInvalid();
        if (accessTokenInvalid || refreshTokenInvalid) {
            // When both tokens are invalid, the log names only the access token.
            Timber.d("%s%s --> %s is invalid (expired)", "CGDLOG_", DEBUG_TAG, accessTokenInvalid ? "accessToken" : "refreshToken");
            // Consider to do the refresh asyncronous
            final Response responseSync = accessTokenManager.refreshToken();
            // A non-2xx refresh reply is returned in place of the real response and the request is
            // never sent; a null or 2xx result lets it go ahead. A rejected refresh with an expired
            // refresh token ends the session.
            if(responseSync != null && responseSync.code()/100 != 2){
                if (refreshTokenInvalid) logout();
                return responseSync;
            }
        }

        Request originalRequest = chain.request();
        Request.Builder builder = originalRequest.newBuilder()
                .header("Content-Type", "application/json; charset=utf-8");
        // The token actually sent is kept so the 401 branch can tell whether another call has
        // already replaced it.
        final String previousToken = this.accountManager.getAccessToken();
        CgdAuthenticateRequestUtils.INSTANCE.addAuthHeaders(context, builder, this.saltModule, previousToken, accountManager.getAccessTokenLifeTime(), accountManager.isMustUseDashInHeaders());
        Response response = chain.proceed(builder.build());

        if (response.code() == 401) {
            synchronized (this) {  // use this lock object to prevent multiple 401  errors to be handled
                // An unchanged token means no other request has refreshed yet, so this one does;
                // otherwise the newer token is simply reused.
                if (this.accountManager.getAccessToken().equals(previousToken)) {
                    final Response responseSync = accessTokenManager.refreshToken();
                    if (responseSync != null && responseSync.code()/100 != 2) {
                        // The refresh's answer replaces the 401, which is closed.
                        response.close();
                        return responseSync;
                    }
                }

                // The same builder is reused, so the retry keeps the original URL, method, body
                // and Content-Type and gets headers for the current token.
                CgdAuthenticateRequestUtils.INSTANCE.addAuthHeaders(context, builder, this.saltModule, this.accountManager.getAccessToken(), this.accountManager.getAccessTokenLifeTime(), accountManager.isMustUseDashInHeaders());
                Request newRequest = builder.build();
                // The 401 body is released before the request is sent again.
                response.close();
                // Only one retry is made, and its response is returned whatever its code.
                return chain.proceed(newRequest);
            }
        }

        return response;
    }
    private void logout() {
        // The server logout is sent before the local account is removed, while its URL, user id
        // and token are still read from it.
        LogoutUtils.logoutRequest(context, this.accountManager.getUserServerUrl(), this.saltModule, this.accountManager.getUserId(), this.accountManager.getAccessToken(), this.accountManager.getAccessTokenLifeTime(), this.accountManager.isMustUseDashInHeaders());
        this.accountManager.removeUserAccount(context);
    }
}

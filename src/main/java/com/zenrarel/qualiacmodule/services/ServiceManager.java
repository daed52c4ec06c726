package com.zenrarel.qualiacmodule.services;

import android.app.Activity;
import android.content.Context;

import com.zenrarel.qualiacmodule.qualiacaccountmanager.CgdAccountManager;
import com.zenrarel.qualiacmodule.utils.network.RetrofitBuilderUtils;

import io.reactivex.schedulers.Schedulers;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the module's Retrofit services for a server URL and keeps them until the next logout
 * ({@link #deleteServicesInstances()}). A service is rebuilt when asked for another URL.
 */
public class ServiceManager {

    private static QlcRefreshTokensService refreshTokensService;
    private static String refreshTokensServiceUrl;
    private static QlcSecurityService securityService;
    private static String securityServiceUrl;
    private static QlcFoundationsService foundationsService;
    private static String foundationsServiceUrl;

    private ServiceManager() {}

    /**
     * The authentication call the token refresh makes synchronously, without any interceptor.
     */
    public static synchronized QlcRefreshTokensService getRefreshTokensService(Context context, String url) {
        if (refreshTokensService == null || !url.equals(refreshTokensServiceUrl)) {
            refreshTokensService = getRetrofit(url, RetrofitBuilderUtils.getBuilderClient(context, url))
                    .create(QlcRefreshTokensService.class);
            refreshTokensServiceUrl = url;
        }
        return refreshTokensService;
    }

    /**
     * Login, change of password and logout. When the account manager holds a session, its auth
     * headers are sent (the change of password in normal mode needs them).
     */
    public static synchronized QlcSecurityService getQlcSecurityService(Activity activity, String buildType, String url, CgdAccountManager accountManager) {
        if (securityService == null || !url.equals(securityServiceUrl)) {
            final Context context = activity.getApplicationContext();
            final OkHttpClient.Builder client = RetrofitBuilderUtils.getBuilderClient(context, url)
                    .addInterceptor(chain -> {
                        final Request.Builder builder = chain.request().newBuilder();
                        if (accountManager != null) {
                            CgdAuthenticateRequestUtils.INSTANCE.addAuthHeaders(context, builder, context.getPackageName(),
                                    accountManager.getAccessToken(), accountManager.getAccessTokenLifeTime(), accountManager.isMustUseDashInHeaders());
                        }
                        return chain.proceed(builder.build());
                    });
            securityService = getRetrofit(url, client).create(QlcSecurityService.class);
            securityServiceUrl = url;
        }
        return securityService;
    }

    /**
     * The foundations service on the stored account's server, its calls authenticated (and the
     * tokens refreshed) by an {@link AuthenticationInterceptor} salted with saltModule.
     */
    public static synchronized QlcFoundationsService getQlcFoundationsService(Context context, String saltModule) {
        final Context applicationContext = context.getApplicationContext();
        final CgdAccountManager accountManager = CgdAccountManager.getInstance(applicationContext);
        final String url = accountManager.getUserServerUrl();
        if (foundationsService == null || !url.equals(foundationsServiceUrl)) {
            final OkHttpClient.Builder client = RetrofitBuilderUtils.getBuilderClient(applicationContext, url)
                    .addInterceptor(new AuthenticationInterceptor(applicationContext, saltModule, accountManager));
            foundationsService = getRetrofit(url, client).create(QlcFoundationsService.class);
            foundationsServiceUrl = url;
        }
        return foundationsService;
    }

    /**
     * Forgets every service, so the next session builds its own.
     */
    public static synchronized void deleteServicesInstances() {
        refreshTokensService = null;
        refreshTokensServiceUrl = null;
        securityService = null;
        securityServiceUrl = null;
        foundationsService = null;
        foundationsServiceUrl = null;
    }

    private static Retrofit getRetrofit(String url, OkHttpClient.Builder client) {
        return new Retrofit.Builder().baseUrl(url)
                .client(client.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .build();
    }
}

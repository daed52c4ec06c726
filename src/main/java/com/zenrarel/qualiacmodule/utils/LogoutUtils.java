package com.zenrarel.qualiacmodule.utils;

import android.content.Context;

import com.zenrarel.qualiacmodule.services.CgdAuthenticateRequestUtils;
import com.zenrarel.qualiacmodule.services.QlcSecurityService;
import com.zenrarel.qualiacmodule.utils.network.RetrofitBuilderUtils;

import io.reactivex.schedulers.Schedulers;

import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import timber.log.Timber;

public class LogoutUtils {

    private LogoutUtils() {}

    /**
     * Tells the server to end the session of the given access token. The call is sent in the
     * background and its answer is only logged, so it can be made while the account is removed.
     * Without a server URL nothing is sent.
     */
    public static void logoutRequest(Context context, String url, String saltModule, String userId, String accessToken, long accessTokenLifeTime, boolean mustUseDash) {
        if (url == null || url.isEmpty()) return;
        final Context applicationContext = context.getApplicationContext();
        final Retrofit retrofit = new Retrofit.Builder().baseUrl(url)
                .client(RetrofitBuilderUtils.getBuilderClient(applicationContext, url)
                        .addInterceptor(chain -> {
                            final Request.Builder builder = chain.request().newBuilder();
                            CgdAuthenticateRequestUtils.INSTANCE.addAuthHeaders(applicationContext, builder, saltModule, accessToken, accessTokenLifeTime, mustUseDash);
                            return chain.proceed(builder.build());
                        }).build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .build();
        //noinspection ResultOfMethodCallIgnored
        retrofit.create(QlcSecurityService.class).logout().subscribe(
                result -> Timber.d("%sLogout of %s -> %s", "CGDLOG_", userId, result.isError() ? result.error() : result.response().code()),
                throwable -> Timber.w(throwable, "%sLogout of %s failed", "CGDLOG_", userId));
    }
}

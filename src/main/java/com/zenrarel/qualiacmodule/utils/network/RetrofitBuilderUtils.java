package com.zenrarel.qualiacmodule.utils.network;

import android.content.Context;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * The OkHttp client every service of the module and the apps starts from.
 */
public class RetrofitBuilderUtils {

    private RetrofitBuilderUtils() {}

    /**
     * A new builder for calls to the server at url, with the module's timeouts. Callers add their
     * own interceptors.
     */
    public static OkHttpClient.Builder getBuilderClient(Context context, String url) {
        return new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS);
    }
}

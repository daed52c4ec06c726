/*
 * Hilt module in the singleton component that builds two Retrofit instances against the user
 * server URL from CgdAccountManager. Both share the same OkHttp builder setup, Gson conversion and
 * an RxJava2 call adapter, and they differ only in whether AuthenticationInterceptor is added. The
 * qualifier annotations select which instance is injected. QlcSupplyChainFoundationsService is
 * created from the authenticated one. The interceptor and account manager are provided unscoped
 * for use by those builders.
 */
package com.zenrarel.sir.departmentallocations.di

import android.content.Context
import com.zenrarel.qualiacmodule.qualiacaccountmanager.CgdAccountManager
import com.zenrarel.qualiacmodule.services.AuthenticationInterceptor
import com.zenrarel.qualiacmodule.utils.network.RetrofitBuilderUtils
import com.zenrarel.sir.departmentallocations.api.QlcSupplyChainFoundationsService
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import io.reactivex.schedulers.Schedulers
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

@Module
@InstallIn(SingletonComponent::class)
object NetworkModule {

	/**
	 * Singleton, so the server URL is read once, when this instance is first created.
	 */
	@Singleton
	@Provides
	@AuthenticateOkHttpClient
	fun provideAuthenticateRetrofit(@ApplicationContext context: Context, cgdAccountManager: CgdAccountManager, authenticationInterceptor: AuthenticationInterceptor): Retrofit {
		val okHttpBuilder: OkHttpClient.Builder = RetrofitBuilderUtils.getBuilderClient(
			context, cgdAccountManager.getUserServerUrl()
		)
		// Appended after any interceptors the shared builder already holds.
		okHttpBuilder.addInterceptor(authenticationInterceptor)

		// The RxJava2 adapter subscribes each call on the io scheduler.
		val retrofitBuilder: Retrofit.Builder = Retrofit.Builder().baseUrl(cgdAccountManager.getUserServerUrl())
			.client(okHttpBuilder.build())
			.addConverterFactory(GsonConverterFactory.create())
			.addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))

		return retrofitBuilder.build()
	}

	@Singleton
	@Provides
	@NotAuthenticateOkHttpClient
	fun provideRetrofit(@ApplicationContext context: Context, cgdAccountManager: CgdAccountManager): Retrofit {
		// Same setup as the authenticated variant, without the interceptor.
		val okHttpBuilder: OkHttpClient.Builder = RetrofitBuilderUtils
			.getBuilderClient(context, cgdAccountManager.getUserServerUrl())

		val retrofitBuilder: Retrofit.Builder = Retrofit.Builder().baseUrl(cgdAccountManager.getUserServerUrl())
			.client(okHttpBuilder.build())
			.addConverterFactory(GsonConverterFactory.create())
			.addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))

		return retrofitBuilder.build()
	}

	//SUPPLY CHAIN
	@Singleton
	@Provides
	fun provideSupplyChainFoundationsService(@AuthenticateOkHttpClient retrofit: Retrofit): QlcSupplyChainFoundationsService {
		// Built from the authenticated Retrofit, so its requests pass through the interceptor.
		return retrofit.create(QlcSupplyChainFoundationsService::class.java)
	}

	/**
	 * Not scoped, so each injection builds a new interceptor.
	 */
	@Provides
	fun provideAuthenticatorInterceptor(@ApplicationContext context: Context, cgdAccountManager: CgdAccountManager): AuthenticationInterceptor {
		return AuthenticationInterceptor(context, "APP_CODE_PLACEHOLDER", cgdAccountManager)
	}

	/**
	 * Unscoped, so getInstance is called on every injection.
	 */
	@Provides
	fun provideAccountManager(@ApplicationContext context: Context): CgdAccountManager {
		return CgdAccountManager.getInstance(context)
	}
}

/*
 * Builds the Retrofit used for authentication calls by passing a Context, the CgdAccountManager
 * and an AuthenticationInterceptor to NetworkModule's provideAuthenticateRetrofit. The three
 * providers are kept unresolved and are queried only when get() runs, so each Retrofit built here
 * uses whatever the providers return at that moment.
 */
package com.zenrarel.sir.departmentallocations.di;

import android.content.Context;

import com.zenrarel.qualiacmodule.qualiacaccountmanager.CgdAccountManager;
import com.zenrarel.qualiacmodule.services.AuthenticationInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NetworkModule_ProvideAuthenticateRetrofitFactory implements Factory<Retrofit> {
  private final Provider<Context> contextProvider;

  private final Provider<CgdAccountManager> cgdAccountManagerProvider;

  private final Provider<AuthenticationInterceptor> authenticationInterceptorProvider;

  // Storing providers rather than values lets this factory be built before the account manager or
  // interceptor exist.
  public NetworkModule_ProvideAuthenticateRetrofitFactory(Provider<Context> contextProvider,
      Provider<CgdAccountManager> cgdAccountManagerProvider,
      Provider<AuthenticationInterceptor> authenticationInterceptorProvider) {
    this.contextProvider = contextProvider;
    this.cgdAccountManagerProvider = cgdAccountManagerProvider;
    this.authenticationInterceptorProvider = authenticationInterceptorProvider;
  }

  @Override
  public Retrofit get() {
    // Java evaluates arguments left to right, so the Context provider is queried first, then the
    // account manager, then the interceptor.
    return provideAuthenticateRetrofit(contextProvider.get(), cgdAccountManagerProvider.get(), authenticationInterceptorProvider.get());
  }

  public static NetworkModule_ProvideAuthenticateRetrofitFactory create(
      Provider<Context> contextProvider, Provider<CgdAccountManager> cgdAccountManagerProvider,
      Provider<AuthenticationInterceptor> authenticationInterceptorProvider) {
    return new NetworkModule_ProvideAuthenticateRetrofitFactory(contextProvider, cgdAccountManagerProvider, authenticationInterceptorProvider);
  }

  public static Retrofit provideAuthenticateRetrofit(Context context,
      CgdAccountManager cgdAccountManager, AuthenticationInterceptor authenticationInterceptor) {
    // A null result from the module becomes a NullPointerException here instead of a null
    // Retrofit.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideAuthenticateRetrofit(context, cgdAccountManager, authenticationInterceptor));
  }
}

/*
 * Supplies a Retrofit built from a Context and the CgdAccountManager through NetworkModule's
 * provideRetrofit. Unlike the authentication Retrofit factory, it takes no
 * AuthenticationInterceptor. get() resolves both providers on each call and forwards them to the
 * static method.
 */
package com.zenrarel.sir.departmentallocations.di;

import android.content.Context;

import com.zenrarel.qualiacmodule.qualiacaccountmanager.CgdAccountManager;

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
public final class NetworkModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final Provider<Context> contextProvider;

  private final Provider<CgdAccountManager> cgdAccountManagerProvider;

  public NetworkModule_ProvideRetrofitFactory(Provider<Context> contextProvider,
      Provider<CgdAccountManager> cgdAccountManagerProvider) {
    this.contextProvider = contextProvider;
    this.cgdAccountManagerProvider = cgdAccountManagerProvider;
  }

  @Override
  public Retrofit get() {
    // Nothing is cached here: every get() call asks the providers again and calls the module
    // again.
    return provideRetrofit(contextProvider.get(), cgdAccountManagerProvider.get());
  }

  public static NetworkModule_ProvideRetrofitFactory create(Provider<Context> contextProvider,
      Provider<CgdAccountManager> cgdAccountManagerProvider) {
    return new NetworkModule_ProvideRetrofitFactory(contextProvider, cgdAccountManagerProvider);
  }

  public static Retrofit provideRetrofit(Context context, CgdAccountManager cgdAccountManager) {
    // A null result from the module fails at once with NullPointerException.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideRetrofit(context, cgdAccountManager));
  }
}

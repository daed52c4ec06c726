/*
 * Produces the AuthenticationInterceptor from a Context and the CgdAccountManager through
 * NetworkModule's provideAuthenticatorInterceptor. Its result is one of the inputs that the
 * authentication Retrofit factory takes, and both factories take a CgdAccountManager provider.
 */
package com.zenrarel.sir.departmentallocations.di;

import android.content.Context;

import com.zenrarel.qualiacmodule.qualiacaccountmanager.CgdAccountManager;
import com.zenrarel.qualiacmodule.services.AuthenticationInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NetworkModule_ProvideAuthenticatorInterceptorFactory implements Factory<AuthenticationInterceptor> {
  private final Provider<Context> contextProvider;

  private final Provider<CgdAccountManager> cgdAccountManagerProvider;

  public NetworkModule_ProvideAuthenticatorInterceptorFactory(Provider<Context> contextProvider,
      Provider<CgdAccountManager> cgdAccountManagerProvider) {
    this.contextProvider = contextProvider;
    this.cgdAccountManagerProvider = cgdAccountManagerProvider;
  }

  @Override
  public AuthenticationInterceptor get() {
    // Each call resolves both providers again; this factory keeps no instance between calls.
    return provideAuthenticatorInterceptor(contextProvider.get(), cgdAccountManagerProvider.get());
  }

  public static NetworkModule_ProvideAuthenticatorInterceptorFactory create(
      Provider<Context> contextProvider, Provider<CgdAccountManager> cgdAccountManagerProvider) {
    return new NetworkModule_ProvideAuthenticatorInterceptorFactory(contextProvider, cgdAccountManagerProvider);
  }

  public static AuthenticationInterceptor provideAuthenticatorInterceptor(Context context,
      CgdAccountManager cgdAccountManager) {
    // A null interceptor from the module is rejected with a NullPointerException rather than
    // returned.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideAuthenticatorInterceptor(context, cgdAccountManager));
  }
}

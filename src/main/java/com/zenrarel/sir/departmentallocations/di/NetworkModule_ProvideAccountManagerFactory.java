/*
 * Supplies the CgdAccountManager to the injection graph by passing a Context from its provider to
 * NetworkModule's provideAccountManager. get() resolves the Context on each call, and the static
 * provideAccountManager can be called directly when a Context is already at hand.
 */
package com.zenrarel.sir.departmentallocations.di;

import android.content.Context;

import com.zenrarel.qualiacmodule.qualiacaccountmanager.CgdAccountManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NetworkModule_ProvideAccountManagerFactory implements Factory<CgdAccountManager> {
  // Resolved lazily inside get(), not when the factory is built.
  private final Provider<Context> contextProvider;

  public NetworkModule_ProvideAccountManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CgdAccountManager get() {
    return provideAccountManager(contextProvider.get());
  }

  public static NetworkModule_ProvideAccountManagerFactory create(
      Provider<Context> contextProvider) {
    return new NetworkModule_ProvideAccountManagerFactory(contextProvider);
  }

  public static CgdAccountManager provideAccountManager(Context context) {
    // Throws NullPointerException if the module returns null, so callers never receive a null
    // account manager.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideAccountManager(context));
  }
}

/*
 * Turns a Retrofit into the QlcSupplyChainFoundationsService API through NetworkModule's
 * provideSupplyChainFoundationsService. Its only dependency is a Retrofit provider, so the service
 * can be built only once that provider can return a Retrofit.
 */
package com.zenrarel.sir.departmentallocations.di;

import com.zenrarel.sir.departmentallocations.api.QlcSupplyChainFoundationsService;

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
public final class NetworkModule_ProvideSupplyChainFoundationsServiceFactory implements Factory<QlcSupplyChainFoundationsService> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideSupplyChainFoundationsServiceFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public QlcSupplyChainFoundationsService get() {
    // Pulls a Retrofit from the provider on every call and hands it straight to the static method.
    return provideSupplyChainFoundationsService(retrofitProvider.get());
  }

  public static NetworkModule_ProvideSupplyChainFoundationsServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideSupplyChainFoundationsServiceFactory(retrofitProvider);
  }

  public static QlcSupplyChainFoundationsService provideSupplyChainFoundationsService(
      Retrofit retrofit) {
    // A null service from the module triggers a NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideSupplyChainFoundationsService(retrofit));
  }
}

/*
 * Dagger MembersInjector that fills MainActivity's two injected fields, the analytics instance and
 * the supply-chain service. The injector stores one Provider per field, and injectMembers takes a
 * value from each provider and assigns it directly to the activity's field, analytics before
 * service. Each static inject method sets a single field and needs no injector instance, so the
 * assignment can also be done with values passed in directly.
 */
package com.zenrarel.sir.departmentallocations.activities;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.zenrarel.sir.departmentallocations.api.QlcSupplyChainFoundationsService;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider;

  private final Provider<QlcSupplyChainFoundationsService> qlcSupplyChainFoundationsServiceProvider;

  public MainActivity_MembersInjector(Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<QlcSupplyChainFoundationsService> qlcSupplyChainFoundationsServiceProvider) {
    this.mFirebaseAnalyticsProvider = mFirebaseAnalyticsProvider;
    this.qlcSupplyChainFoundationsServiceProvider = qlcSupplyChainFoundationsServiceProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<QlcSupplyChainFoundationsService> qlcSupplyChainFoundationsServiceProvider) {
    return new MainActivity_MembersInjector(mFirebaseAnalyticsProvider, qlcSupplyChainFoundationsServiceProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Provider.get runs on every injection, so whether the activity gets a shared or a new
    // instance is decided by the provider's binding.
    injectMFirebaseAnalytics(instance, mFirebaseAnalyticsProvider.get());
    injectQlcSupplyChainFoundationsService(instance, qlcSupplyChainFoundationsServiceProvider.get());
  }

  public static void injectMFirebaseAnalytics(MainActivity instance,
      FirebaseAnalytics mFirebaseAnalytics) {
    instance.mFirebaseAnalytics = mFirebaseAnalytics;
  }

  public static void injectQlcSupplyChainFoundationsService(MainActivity instance,
      QlcSupplyChainFoundationsService qlcSupplyChainFoundationsService) {
    instance.qlcSupplyChainFoundationsService = qlcSupplyChainFoundationsService;
  }
}

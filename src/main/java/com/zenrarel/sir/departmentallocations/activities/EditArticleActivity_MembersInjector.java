/*
 * Dagger MembersInjector that fills EditArticleActivity's two injected fields, the analytics
 * instance and the supply-chain service. The constructor keeps one Provider per field, and
 * injectMembers asks each provider for a value and writes it straight into the activity's field,
 * analytics first. The static inject methods set one field each, so they work without an injector
 * instance. Here the service field is named qlcSupplyChainFoundationsService, unlike
 * CreateArticleActivity's service.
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
public final class EditArticleActivity_MembersInjector implements MembersInjector<EditArticleActivity> {
  private final Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider;

  private final Provider<QlcSupplyChainFoundationsService> qlcSupplyChainFoundationsServiceProvider;

  public EditArticleActivity_MembersInjector(
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<QlcSupplyChainFoundationsService> qlcSupplyChainFoundationsServiceProvider) {
    this.mFirebaseAnalyticsProvider = mFirebaseAnalyticsProvider;
    this.qlcSupplyChainFoundationsServiceProvider = qlcSupplyChainFoundationsServiceProvider;
  }

  public static MembersInjector<EditArticleActivity> create(
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<QlcSupplyChainFoundationsService> qlcSupplyChainFoundationsServiceProvider) {
    return new EditArticleActivity_MembersInjector(mFirebaseAnalyticsProvider, qlcSupplyChainFoundationsServiceProvider);
  }

  @Override
  public void injectMembers(EditArticleActivity instance) {
    // Values are taken from the providers on every injection; whether the same instance comes back
    // depends on how each provider is bound.
    injectMFirebaseAnalytics(instance, mFirebaseAnalyticsProvider.get());
    injectQlcSupplyChainFoundationsService(instance, qlcSupplyChainFoundationsServiceProvider.get());
  }

  public static void injectMFirebaseAnalytics(EditArticleActivity instance,
      FirebaseAnalytics mFirebaseAnalytics) {
    instance.mFirebaseAnalytics = mFirebaseAnalytics;
  }

  public static void injectQlcSupplyChainFoundationsService(EditArticleActivity instance,
      QlcSupplyChainFoundationsService qlcSupplyChainFoundationsService) {
    instance.qlcSupplyChainFoundationsService = qlcSupplyChainFoundationsService;
  }
}

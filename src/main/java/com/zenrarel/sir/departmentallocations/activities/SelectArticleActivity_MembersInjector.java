/*
 * Fills the two injectable fields of a SelectArticleActivity from Dagger providers. injectMembers
 * asks each provider for a value, FirebaseAnalytics first and then
 * QlcSupplyChainFoundationsService, and hands each one to a static setter that writes the field
 * directly. The static setters can also be called on their own with ready-made values, without
 * going through the providers.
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
public final class SelectArticleActivity_MembersInjector implements MembersInjector<SelectArticleActivity> {
  private final Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider;

  private final Provider<QlcSupplyChainFoundationsService> serviceProvider;

  public SelectArticleActivity_MembersInjector(
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<QlcSupplyChainFoundationsService> serviceProvider) {
    this.mFirebaseAnalyticsProvider = mFirebaseAnalyticsProvider;
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<SelectArticleActivity> create(
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<QlcSupplyChainFoundationsService> serviceProvider) {
    return new SelectArticleActivity_MembersInjector(mFirebaseAnalyticsProvider, serviceProvider);
  }

  @Override
  public void injectMembers(SelectArticleActivity instance) {
    // Each get() call asks its provider again, so whether instances are shared across activities
    // depends on how that provider is scoped.
    injectMFirebaseAnalytics(instance, mFirebaseAnalyticsProvider.get());
    injectService(instance, serviceProvider.get());
  }

  public static void injectMFirebaseAnalytics(SelectArticleActivity instance,
      FirebaseAnalytics mFirebaseAnalytics) {
    // Writes the field directly, so the field must be accessible from this package; it changes
    // only when injectMembers or this method runs.
    instance.mFirebaseAnalytics = mFirebaseAnalytics;
  }

  public static void injectService(SelectArticleActivity instance,
      QlcSupplyChainFoundationsService service) {
    instance.service = service;
  }
}

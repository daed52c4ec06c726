/*
 * Dagger MembersInjector that fills CreateArticleActivity's two injected fields, the analytics
 * instance and the supply-chain service. It holds one Provider per field, and injectMembers takes
 * a value from each and assigns it to the matching public field on the activity. The static inject
 * methods each set a single field and need no injector instance, so a field can be set directly
 * with any value.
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
public final class CreateArticleActivity_MembersInjector implements MembersInjector<CreateArticleActivity> {
  private final Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider;

  private final Provider<QlcSupplyChainFoundationsService> serviceProvider;

  public CreateArticleActivity_MembersInjector(
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<QlcSupplyChainFoundationsService> serviceProvider) {
    this.mFirebaseAnalyticsProvider = mFirebaseAnalyticsProvider;
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<CreateArticleActivity> create(
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<QlcSupplyChainFoundationsService> serviceProvider) {
    return new CreateArticleActivity_MembersInjector(mFirebaseAnalyticsProvider, serviceProvider);
  }

  @Override
  public void injectMembers(CreateArticleActivity instance) {
    // Each call takes a value from each provider, so how long an instance lives depends on the
    // provider's binding, not on this class.
    injectMFirebaseAnalytics(instance, mFirebaseAnalyticsProvider.get());
    injectService(instance, serviceProvider.get());
  }

  public static void injectMFirebaseAnalytics(CreateArticleActivity instance,
      FirebaseAnalytics mFirebaseAnalytics) {
    instance.mFirebaseAnalytics = mFirebaseAnalytics;
  }

  public static void injectService(CreateArticleActivity instance,
      QlcSupplyChainFoundationsService service) {
    instance.service = service;
  }
}

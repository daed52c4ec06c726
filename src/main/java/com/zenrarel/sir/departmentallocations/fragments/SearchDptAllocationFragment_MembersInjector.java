/*
 * Fills the FirebaseAnalytics field of a SearchDptAllocationFragment. The injector keeps a
 * provider, and injectMembers asks it for an instance and passes that to the static setter. Other
 * code can also call the setter directly with an instance it already holds.
 */
package com.zenrarel.sir.departmentallocations.fragments;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchDptAllocationFragment_MembersInjector implements MembersInjector<SearchDptAllocationFragment> {
  private final Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider;

  public SearchDptAllocationFragment_MembersInjector(
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider) {
    this.mFirebaseAnalyticsProvider = mFirebaseAnalyticsProvider;
  }

  public static MembersInjector<SearchDptAllocationFragment> create(
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider) {
    return new SearchDptAllocationFragment_MembersInjector(mFirebaseAnalyticsProvider);
  }

  @Override
  public void injectMembers(SearchDptAllocationFragment instance) {
    // Each call asks the provider again; whether the same instance comes back depends on the
    // provider's scope.
    injectMFirebaseAnalytics(instance, mFirebaseAnalyticsProvider.get());
  }

  public static void injectMFirebaseAnalytics(SearchDptAllocationFragment instance,
      FirebaseAnalytics mFirebaseAnalytics) {
    instance.mFirebaseAnalytics = mFirebaseAnalytics;
  }
}

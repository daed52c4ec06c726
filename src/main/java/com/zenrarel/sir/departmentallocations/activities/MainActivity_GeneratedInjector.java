/*
 * Entry point Hilt's component uses to inject a MainActivity.
 */
package com.zenrarel.sir.departmentallocations.activities;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}

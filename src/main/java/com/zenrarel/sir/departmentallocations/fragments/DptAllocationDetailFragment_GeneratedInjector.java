/*
 * Declares the one method a component implements to inject a DptAllocationDetailFragment.
 */
package com.zenrarel.sir.departmentallocations.fragments;

public interface DptAllocationDetailFragment_GeneratedInjector {
  void injectDptAllocationDetailFragment(DptAllocationDetailFragment dptAllocationDetailFragment);
}

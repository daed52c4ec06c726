/*
 * Declares the one method a component implements to inject a SearchDptAllocationFragment.
 */
package com.zenrarel.sir.departmentallocations.fragments;

public interface SearchDptAllocationFragment_GeneratedInjector {
  void injectSearchDptAllocationFragment(SearchDptAllocationFragment searchDptAllocationFragment);
}

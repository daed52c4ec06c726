/*
 * Entry point Hilt's component uses to inject a SelectArticleActivity.
 */
package com.zenrarel.sir.departmentallocations.activities;

public interface SelectArticleActivity_GeneratedInjector {
  void injectSelectArticleActivity(SelectArticleActivity selectArticleActivity);
}

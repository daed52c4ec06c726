/*
 * Entry point Hilt's component uses to inject a CreateArticleActivity.
 */
package com.zenrarel.sir.departmentallocations.activities;

public interface CreateArticleActivity_GeneratedInjector {
  void injectCreateArticleActivity(CreateArticleActivity createArticleActivity);
}

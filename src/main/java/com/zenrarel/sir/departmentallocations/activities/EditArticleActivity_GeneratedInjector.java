/*
 * Entry point Hilt's component uses to inject an EditArticleActivity.
 */
package com.zenrarel.sir.departmentallocations.activities;

public interface EditArticleActivity_GeneratedInjector {
  void injectEditArticleActivity(EditArticleActivity editArticleActivity);
}

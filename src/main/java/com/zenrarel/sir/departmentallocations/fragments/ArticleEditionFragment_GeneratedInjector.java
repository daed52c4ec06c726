/*
 * Declares the one method a component implements to inject an ArticleEditionFragment.
 */
package com.zenrarel.sir.departmentallocations.fragments;

public interface ArticleEditionFragment_GeneratedInjector {
  void injectArticleEditionFragment(ArticleEditionFragment articleEditionFragment);
}

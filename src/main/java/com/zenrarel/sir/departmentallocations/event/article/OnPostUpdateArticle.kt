package com.zenrarel.sir.departmentallocations.event.article

/**
 * An event launched when article update is successful.
 */
class OnPostUpdateArticle

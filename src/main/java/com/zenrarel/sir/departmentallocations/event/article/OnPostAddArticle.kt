package com.zenrarel.sir.departmentallocations.event.article

/**
 * An event launched when article addition is successful.
 */
class OnPostAddArticle

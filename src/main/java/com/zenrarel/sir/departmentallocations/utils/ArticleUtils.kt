/*
 * Builds the display strings for a SirArticle and groups articles by location. printQuantity and
 * printReorderQuantity both let a non-null requestedQuantity override the article's data entry
 * type; otherwise the kanban, percent and quantity checks decide the label, value and unit.
 * printQuantityHintField and getCurrentRequestDescription map the one-letter codes below to string
 * resources. The two location helpers dedupe articles by location and store a null location under
 * the key "UNKNOWN_LOCATION".
 */
package com.zenrarel.sir.departmentallocations.utils

import android.content.Context

import com.zenrarel.qualiacmodule.utils.NumberUtils.printLocalizedFloat
import com.zenrarel.qualiacmodule.utils.StringUtils.formatTextWithDoublePunctuation
import com.zenrarel.qualiacmodule.utils.StringUtils.getConcatenatedStringWithSeparator
import com.zenrarel.qualiacmodule.utils.StringUtils.getStringWithValue
import com.zenrarel.sir.departmentallocations.R
import com.zenrarel.sir.departmentallocations.model.SirArticle

object ArticleUtils {

    /**
     * Codes compared with dataEntryType in printQuantityHintField; any other value gets the
     * quantity hint.
     */
    const val KANBAN = "K"
    const val PERCENTAGE = "T"
    const val QUANTITY = "Q"
    /**
     * Codes compared with currentRequest in getCurrentRequestDescription.
     */
    const val CURRENT_REQUEST_ORDER = "C"
    const val CURRENT_REQUEST_REQUISITION = "D"

    fun printQuantity(article: SirArticle, context: Context): String {
        val decimal = article.getConvenientNumberOfDecimal()
        // Label precedence is requested quantity, then kanban, percent and quantity, and any other
        // type falls back to the quantity label; the chosen label is then run through the ":"
        // punctuation formatter.
        val requestQuantityDescription = when {
            (article.requestedQuantity != null) -> context.getString(R.string.asked_quantity)
            article.isKanban() -> context.getString(R.string.tray_number)
            article.isPercent() -> context.getString(R.string.percent)
            article.isQuantity() -> context.getString(R.string.quantity)
            else -> context.getString(R.string.quantity)
        }.formatTextWithDoublePunctuation(":")
        // The value follows the same precedence as the label; the kanban count is turned into a
        // float so that every branch is printed with the article's own decimal count, and an
        // unknown type gives null.
        val quantity = when {
            (article.requestedQuantity != null) -> article.requestedQuantity?.decimalValue.printLocalizedFloat(decimal)
            article.isKanban() -> article.kanbanQuantity?.longValue?.toFloat().printLocalizedFloat(decimal)
            article.isPercent() -> article.percentage?.decimalValue.printLocalizedFloat(decimal)
            article.isQuantity() -> article.stockQuantity?.decimalValue.printLocalizedFloat(decimal)
            else -> null
        }
        // A unit is shown only for a requested quantity or a quantity-type article, never for
        // kanban or percent.
        val unit = if (article.requestedQuantity != null || article.isQuantity()) article.unit else null

        val quantityDescription = listOf(requestQuantityDescription, quantity, unit).getConcatenatedStringWithSeparator(" ")

        // Returns "" unless the chosen branch has a value, so a kanban article whose
        // kanbanQuantity is null prints nothing rather than a bare label.
        return if(article.requestedQuantity != null || (article.isQuantity() && article.stockQuantity != null) || (article.isKanban() && article.kanbanQuantity != null) || (article.isPercent() && article.percentage != null)) {
            quantityDescription
        }else {
            ""
        }
    }

    fun printReorderQuantity(article: SirArticle, context: Context): String? {
        // Returns null, letting the caller hide the line, when a requested decimal exists, when
        // printQuantityValue() is empty, or when no reorder decimal is set.
        return if (article.requestedQuantity?.decimalValue == null && article.printQuantityValue().isNotEmpty() && article.reorderQuantity?.decimalValue?.toFloat() != null) {
            val quantityFormattedText = context.getString(R.string.restock_quantity_reduced).formatTextWithDoublePunctuation(":")
            val quantityValue = article.printRestockQuantity()
            // takeIf gives null for non-quantity articles, so the unit entry handed to the
            // concatenation helper is null for them.
            listOf(quantityFormattedText, quantityValue, article.unit.takeIf { article.isQuantity() }).getConcatenatedStringWithSeparator(" ")
        } else {
            null
        }
    }

    /**
     * A null article or an unrecognised dataEntryType gets the generic quantity hint.
     */
    fun printQuantityHintField(article: SirArticle?, context: Context): String =
        when (article?.dataEntryType) {
            KANBAN -> context.getString(R.string.tray_number)
            PERCENTAGE -> context.getString(R.string.percent)
            else -> context.getString(R.string.quantity)
        }

    /**
     * Returns null for any other currentRequest value, including null.
     */
    fun getCurrentRequestDescription(article: SirArticle, context: Context): String? {
        return when (article.currentRequest) {
            CURRENT_REQUEST_ORDER -> context.getString(R.string.order_in_progress)
            CURRENT_REQUEST_REQUISITION -> context.getString(R.string.requisition_in_progress)
            else -> null
        }
    }

    fun getArticlesDeletedString(context: Context, number: Int): String {
        // Any number of 1 or less, including 0 and negatives, uses the singular message; only
        // larger counts are filled into the plural template.
        return if (number > 1)
            context.getString(R.string.number_article_deleted)
                .getStringWithValue(arrayOf(number.toString()))
        else
            context.getString(R.string.article_deleted)
    }

    fun getArticlesCancelledString(context: Context, number: Int): String {
        return if (number > 1)
            context.getString(R.string.number_article_cancelled)
                .getStringWithValue(arrayOf(number.toString()))
        else
            context.getString(R.string.article_cancelled)
    }

    /**
     * The sequence is lazy, so the filter for each article sees the ids added by earlier ones;
     * this dedupes while keeping first-seen order. Example: locations A, null, A, null give [A,
     * UNKNOWN_LOCATION].
     */
    fun getLocationIds(articles: List<SirArticle>): List<String> {
        val locationIds = arrayListOf<String>()
        articles.asSequence().filterNot { locationIds.contains(it.location ?: "UNKNOWN_LOCATION") }.forEach {
            val location = it.location ?: "UNKNOWN_LOCATION"
            locationIds.add(location)
        }
        return locationIds
    }

    /**
     * Maps each location id to the name printed by printLocation; the first article for a key wins
     * because later ones are filtered out, and the hash map keeps no order.
     */
    fun getLocationsIdsNamesMaps(articles: List<SirArticle>, unknownLocation: String): Map<String, String> {
        val locationsMap = hashMapOf<String, String>()
        articles.asSequence().filterNot { locationsMap.containsKey(it.location ?: "UNKNOWN_LOCATION") }.forEach {
            it.location?.let { location ->
                locationsMap[location] = it.printLocation(unknownLocation)
            } ?: run {
                locationsMap["UNKNOWN_LOCATION"] = it.printLocation(unknownLocation)
            }
        }
        return locationsMap
    }
}

package com.zenrarel.qualiacmodule.utils

import java.util.Locale

/**
 * Text helpers of the screens. Some exist in a plain and an extension form, as both are called.
 */
object StringUtils {

    /**
     * Replaces "$1", "$2"… in text by the values, in order. For example ("$1/$2", "3", "10") gives
     * "3/10".
     */
    @JvmName("getStringWithValues")
    fun getStringWithValue(text: String, vararg values: String): String = replaceValues(text, values)

    fun getStringWithValue(text: String, values: Array<String>): String = replaceValues(text, values)

    @JvmName("getStringWithValueExtension")
    fun String.getStringWithValue(values: Array<String>): String = replaceValues(this, values)

    /**
     * The text followed by the punctuation, with the space French puts before a double punctuation
     * mark (":", ";", "!", "?"). For example "Quantity" and ":" give "Quantity:" in English and
     * "Quantity :" in French.
     */
    fun formatTextWithDoublePunctuation(text: String, punctuation: String): String =
        if (Locale.getDefault().language == Locale.FRENCH.language) "$text\u00A0$punctuation" else "$text$punctuation"

    @JvmName("formatTextWithDoublePunctuationExtension")
    fun String.formatTextWithDoublePunctuation(punctuation: String): String = formatTextWithDoublePunctuation(this, punctuation)

    /**
     * The non-empty strings joined with the separator. For example ("Qty:", null, "BX") and " "
     * give "Qty: BX".
     */
    fun getConcatenatedStringWithSeparator(strings: List<String?>, separator: String): String =
        strings.filterNot { it.isNullOrEmpty() }.joinToString(separator)

    @JvmName("getConcatenatedStringWithSeparatorExtension")
    fun List<String?>.getConcatenatedStringWithSeparator(separator: String): String = getConcatenatedStringWithSeparator(this, separator)

    /**
     * "value (code)"; the bare value without a code, the bare code without a value.
     */
    fun printValueWithParenthesisCode(value: String?, code: String?): String = when {
        code.isNullOrEmpty() -> value ?: ""
        value.isNullOrEmpty() -> code
        else -> "$value ($code)"
    }

    /**
     * Whether both texts hold the same words, whatever their case and order. For example "Paul
     * DURAND" and "durand paul" are equal.
     */
    fun equalsIgnoreCaseAndOrder(first: String, second: String): Boolean = words(first) == words(second)

    /**
     * A count for a small badge: up to 999 as is, above as "999+".
     */
    fun printLimitedNumberThousand(number: Int): String = if (number > 999) "999+" else number.toString()

    private fun replaceValues(text: String, values: Array<out String>): String {
        var res = text
        // From the last index down, so "$1" does not replace the start of "$10".
        for (i in values.indices.reversed()) {
            res = res.replace("$" + (i + 1), values[i])
        }
        return res
    }

    private fun words(text: String): List<String> =
        text.lowercase().split(Regex("\\s+")).filter { it.isNotEmpty() }.sorted()
}

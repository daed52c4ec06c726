package com.zenrarel.qualiacmodule.utils

import java.math.RoundingMode
import java.text.NumberFormat
import java.util.Locale

/**
 * Number formats of the screens and of the values sent to the server.
 */
object NumberUtils {

    /**
     * The value with exactly numberOfDecimals decimals, in the device's language, with grouping.
     * For example 1234.5f with 2 decimals gives "1,234.50" in English; null gives "".
     */
    fun printLocalizedFloat(value: Float?, numberOfDecimals: Int): String {
        if (value == null) return ""
        return getFormat(numberOfDecimals, Locale.getDefault(), true).format(value.toBigDecimal())
    }

    @JvmName("printLocalizedFloatExtension")
    fun Float?.printLocalizedFloat(numberOfDecimals: Int): String = printLocalizedFloat(this, numberOfDecimals)

    /**
     * The value with exactly numberOfDecimals decimals in the locale's form, without grouping. For
     * example 1234.5f with 1 decimal gives "1234.5" with Locale.US and "1234,5" with Locale.FRANCE.
     */
    @JvmStatic
    fun printNoGroupingLocalizedFloat(value: Float, numberOfDecimals: Int, locale: Locale): String =
        getFormat(numberOfDecimals, locale, false).format(value.toBigDecimal())

    /**
     * A typed decimal with its comma turned into a point, as Float.valueOf reads it.
     */
    @JvmStatic
    fun replaceNumberWithCommaByDecimalPoint(text: String): String = text.replace(',', '.')

    private fun getFormat(numberOfDecimals: Int, locale: Locale, grouping: Boolean): NumberFormat {
        val decimals = numberOfDecimals.coerceAtLeast(0)
        return NumberFormat.getNumberInstance(locale).apply {
            minimumFractionDigits = decimals
            maximumFractionDigits = decimals
            isGroupingUsed = grouping
            roundingMode = RoundingMode.HALF_UP
        }
    }
}

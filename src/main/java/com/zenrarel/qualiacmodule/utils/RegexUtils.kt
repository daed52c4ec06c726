package com.zenrarel.qualiacmodule.utils

/**
 * Checks of typed and received values. A null value matches nothing.
 */
object RegexUtils {

    private val INTEGER = Regex("-?\\d+")
    private val DOUBLE = Regex("-?\\d+(\\.\\d+)?")
    private val DISPLAY_DATE = Regex("\\d{2}/\\d{2}/\\d{4}")
    private val FORMAT_DATE = Regex("\\d{4}-\\d{2}-\\d{2}([T ].*)?")

    /** A whole number, e.g. "-12". */
    fun matchInteger(value: String?): Boolean = value != null && INTEGER.matches(value)

    /** A number with an optional decimal point, as Float.valueOf reads it, e.g. "2.5". */
    fun matchDouble(value: String?): Boolean = value != null && DOUBLE.matches(value)

    /** A date in the edit format "dd/MM/yyyy". */
    fun matchDisplayDate(value: String?): Boolean = value != null && DISPLAY_DATE.matches(value)

    /** A date in the server's format "yyyy-MM-dd", possibly followed by a time. */
    fun matchFormatDate(value: String?): Boolean = value != null && FORMAT_DATE.matches(value)
}

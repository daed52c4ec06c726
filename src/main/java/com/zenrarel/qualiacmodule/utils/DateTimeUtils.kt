package com.zenrarel.qualiacmodule.utils

import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Dates as the server sends them ("yyyy-MM-dd", the format date), as the user types them
 * ("dd/MM/yyyy", the edit format) and as the screens show them (the device's format).
 */
object DateTimeUtils {

    private const val FORMAT_DATE = "yyyy-MM-dd"
    private const val EDIT_DATE = "dd/MM/yyyy"

    enum class DateTimeUtilsFormat(val pattern: String) {
        /** Day of week, day, full month, two-digit year, e.g. "Mon 11 March 24". */
        WITH_DAY_SMALL_YEAR_FULL_MONTH("EEE d MMMM yy")
    }

    /**
     * The server date in the edit format, e.g. "2024-03-11" gives "11/03/2024"; "" when it can't be
     * read.
     */
    fun getToEditDateFormat(date: String?): String = stringToDate(date)?.let { getToEditDateFormat(it) } ?: ""

    /**
     * The date in the edit format; month counts from 0 as in Calendar.
     */
    fun getToEditDateFormat(year: Int, month: Int, dayOfMonth: Int): String {
        val calendar = Calendar.getInstance()
        calendar.clear()
        calendar.set(year, month, dayOfMonth)
        return getToEditDateFormat(calendar.time)
    }

    fun getToEditDateFormat(date: Date): String = SimpleDateFormat(EDIT_DATE, Locale.US).format(date)

    /**
     * The date in the server's format, or null for no date.
     */
    fun getFormatDateFromDate(date: Date?): String? = date?.let { SimpleDateFormat(FORMAT_DATE, Locale.US).format(it) }

    fun getFormatDateFromTimeMillis(timeMillis: Long): String = SimpleDateFormat(FORMAT_DATE, Locale.US).format(Date(timeMillis))

    /**
     * Today in the server's format.
     */
    fun getDateOfDay(): String = getFormatDateFromTimeMillis(System.currentTimeMillis())

    /**
     * The date of a server date (a time after the day is ignored), or null when it can't be read.
     */
    fun stringToDate(date: String?): Date? {
        if (date == null || date.length < FORMAT_DATE.length) return null
        return try {
            SimpleDateFormat(FORMAT_DATE, Locale.US).apply { isLenient = false }.parse(date.substring(0, FORMAT_DATE.length))
        } catch (e: ParseException) {
            null
        }
    }

    /**
     * The server date in the device's medium date format, e.g. "Mar 11, 2024" in English; the text
     * as given when it can't be read.
     */
    fun printDateToLocalFormat(date: String): String =
        stringToDate(date)?.let { DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault()).format(it) } ?: date

    fun printDateToLocalFormat(date: String, format: DateTimeUtilsFormat): String =
        stringToDate(date)?.let { SimpleDateFormat(format.pattern, Locale.getDefault()).format(it) } ?: date
}

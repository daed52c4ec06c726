/*
 * Checks the formatting helpers under fixed locales. Placeholders are filled and pieces joined,
 * numbers are printed with locale separators or with a fixed point for the server, and dates are
 * converted between the server form yyyy-MM-dd, the edit form dd/MM/yyyy and display forms. Each
 * test sets the default Locale itself, and the @After method puts back the one captured before the
 * test ran.
 */
package com.zenrarel.qualiacmodule

import com.zenrarel.qualiacmodule.utils.DateTimeUtils
import com.zenrarel.qualiacmodule.utils.NumberUtils
import com.zenrarel.qualiacmodule.utils.NumberUtils.printLocalizedFloat
import com.zenrarel.qualiacmodule.utils.RegexUtils
import com.zenrarel.qualiacmodule.utils.StringUtils
import com.zenrarel.qualiacmodule.utils.StringUtils.getConcatenatedStringWithSeparator
import com.zenrarel.qualiacmodule.utils.StringUtils.getStringWithValue
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.Locale

/** The texts, numbers and dates the screens show, and the values sent back to the server. */
class DisplayFormatsTest {

    /**
     * JUnit builds a new instance for each test, so this captures the locale in effect before that
     * test changes it.
     */
    private val defaultLocale = Locale.getDefault()

    @After
    fun restoreLocale() = Locale.setDefault(defaultLocale)

    @Test
    fun textsAreFilledAndJoined() {
        Locale.setDefault(Locale.US)
        // Placeholders count from 1: $1 takes the first element, so three values give "Processed
        // locations: 3/10". The backslash stops Kotlin from reading $1 as a template.
        assertEquals("Processed locations: 3/10", StringUtils.getStringWithValue("\$1 \$2/\$3", arrayOf("Processed locations:", "3", "10")))
        assertEquals("12 articles", "\$1 articles".getStringWithValue(arrayOf("12")))
        // $10 must take the tenth value rather than $1 followed by a literal 0, so the result ends
        // in "j" and not "a0".
        assertEquals("a b c d e f g h i j", StringUtils.getStringWithValue("\$1 \$2 \$3 \$4 \$5 \$6 \$7 \$8 \$9 \$10", "a", "b", "c", "d", "e", "f", "g", "h", "i", "j"))
        // Null and empty pieces are dropped before joining, so five pieces become three words with
        // single spaces. In US English no space goes before the colon.
        assertEquals("Quantity: 8 BX", listOf(StringUtils.formatTextWithDoublePunctuation("Quantity", ":"), null, "8", "", "BX").getConcatenatedStringWithSeparator(" "))
        Locale.setDefault(Locale.FRANCE)
        // French puts a no-break space, U+00A0, before the colon.
        assertEquals("Quantité\u00A0:", StringUtils.formatTextWithDoublePunctuation("Quantité", ":"))
        assertEquals("999", StringUtils.printLimitedNumberThousand(999))
        // Counts from 1000 up are shown as 999+.
        assertEquals("999+", StringUtils.printLimitedNumberThousand(1000))
        assertEquals("Sterile compress (ART100)", StringUtils.printValueWithParenthesisCode("Sterile compress", "ART100"))
        // The match ignores case, word order and the double space; a missing word makes it false.
        assertTrue(StringUtils.equalsIgnoreCaseAndOrder("Paul DURAND", "durand  paul"))
        assertFalse(StringUtils.equalsIgnoreCaseAndOrder("Paul DURAND", "Paul"))
    }

    @Test
    fun numbersShowTheArticlesDecimals() {
        Locale.setDefault(Locale.US)
        assertEquals("1,234.50", NumberUtils.printLocalizedFloat(1234.5f, 2))
        // With 0 decimals, 12.5 is printed as 13.
        assertEquals("13", 12.5f.printLocalizedFloat(0))
        // A null value prints as an empty string rather than throwing.
        assertEquals("", null.printLocalizedFloat(2))
        Locale.setDefault(Locale.FRANCE)
        // The French locale gives a decimal comma and only the requested single decimal.
        assertEquals("12,5", NumberUtils.printLocalizedFloat(12.5f, 1))
        // Values sent to the server keep a point and no grouping whatever the device's language.
        assertEquals("1234.6", NumberUtils.printNoGroupingLocalizedFloat(1234.56f, 1, Locale.US))
        // User input with a comma is turned into the point form, the only form matchDouble accepts
        // in the next two checks.
        assertEquals("2.5", NumberUtils.replaceNumberWithCommaByDecimalPoint("2,5"))
        assertTrue(RegexUtils.matchDouble("2.5"))
        assertFalse(RegexUtils.matchDouble("2,5"))
        assertFalse(RegexUtils.matchInteger("2.5"))
    }

    @Test
    fun datesMoveBetweenServerEditAndDisplayForms() {
        Locale.setDefault(Locale.US)
        // The edit form is day/month/year even under the US locale.
        assertEquals("11/03/2024", DateTimeUtils.getToEditDateFormat("2024-03-11"))
        // The month is zero-based, as in Calendar: 2 means March.
        assertEquals("11/03/2024", DateTimeUtils.getToEditDateFormat(2024, 2, 11))
        // The time part of the server timestamp is dropped.
        assertEquals("2024-03-11", DateTimeUtils.getFormatDateFromDate(DateTimeUtils.stringToDate("2024-03-11T08:30:00")))
        assertEquals("Mar 11, 2024", DateTimeUtils.printDateToLocalFormat("2024-03-11"))
        assertEquals("Mon 11 March 24", DateTimeUtils.printDateToLocalFormat("2024-03-11", DateTimeUtils.DateTimeUtilsFormat.WITH_DAY_SMALL_YEAR_FULL_MONTH))
        // The literal text "null" comes back unchanged.
        assertEquals("null", DateTimeUtils.printDateToLocalFormat("null"))
        // Month 13 and day 45 give an empty string, so the parsing is not lenient.
        assertEquals("", DateTimeUtils.getToEditDateFormat("2024-13-45"))
        // Today's date must pass both the server-form and display-form patterns.
        assertTrue(RegexUtils.matchFormatDate(DateTimeUtils.getDateOfDay()))
        assertTrue(RegexUtils.matchDisplayDate(DateTimeUtils.getToEditDateFormat(DateTimeUtils.getDateOfDay())))
    }
}

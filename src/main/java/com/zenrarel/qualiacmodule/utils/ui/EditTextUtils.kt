package com.zenrarel.qualiacmodule.utils.ui

import android.text.InputFilter
import android.text.Spanned

object EditTextUtils {

    /**
     * A filter refusing an edit that would leave more than maxDecimals digits after the decimal
     * separator ('.' or ','); with 0 no separator is allowed.
     */
    fun getMaxDecimalsDigitsInputFilter(maxDecimals: Int): InputFilter =
        InputFilter { source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int ->
            val result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length)
            val separator = result.indexOfFirst { it == '.' || it == ',' }
            val decimals = if (separator < 0) -1 else result.length - separator - 1
            if (separator >= 0 && (maxDecimals <= 0 || decimals > maxDecimals)) "" else null
        }
}

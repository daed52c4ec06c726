/*
 * Sets a swipe-to-refresh layout's progress spinner to the module's single indicator colour,
 * resolved through the given context; with one colour given, the spinner never cycles.
 */
package com.zenrarel.qualiacmodule.utils.ui

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zenrarel.qualiacmodule.R

object QlcSwipeRefreshUtils {

    fun setSwipeRefreshProgressIndicatorColor(context: Context, swipeRefreshLayout: SwipeRefreshLayout) {
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(context, R.color.qlc_swipe_refresh_indicator))
    }
}

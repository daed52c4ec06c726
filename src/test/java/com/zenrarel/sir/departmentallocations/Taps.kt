package com.zenrarel.sir.departmentallocations

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import org.robolectric.Shadows.shadowOf

/**
 * A finger tap in the middle of [view] as the screen draws it: the window hands it to whatever lies on top there,
 * and a disabled control takes it and does nothing.
 */
fun tap(view: View) {
    val at = IntArray(2).also { view.getLocationInWindow(it) }
    val (x, y) = at[0] + view.width / 2f to at[1] + view.height / 2f
    val t = SystemClock.uptimeMillis()
    view.rootView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
    view.rootView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
    shadowOf(Looper.getMainLooper()).idle()
}

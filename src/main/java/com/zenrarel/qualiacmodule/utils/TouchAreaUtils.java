package com.zenrarel.qualiacmodule.utils;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

/**
 * Widens the touchable area of a small button beyond its bounds, through its parent.
 */
public class TouchAreaUtils {

    private static final int EXTRA_TOUCH_AREA_DP = 16;

    private TouchAreaUtils() {}

    /**
     * The view takes the touches up to 16dp around it, once it is laid out.
     */
    public static void increaseTouchArea(View view) {
        final View parent = (View) view.getParent();
        if (parent == null) return;
        parent.post(() -> {
            final Rect area = new Rect();
            view.getHitRect(area);
            final int extra = (int) (EXTRA_TOUCH_AREA_DP * view.getResources().getDisplayMetrics().density);
            area.inset(-extra, -extra);
            parent.setTouchDelegate(new TouchDelegate(area, view));
        });
    }

    /**
     * Back to the view's own bounds.
     */
    public static void reduceTouchArea(View view) {
        final View parent = (View) view.getParent();
        if (parent != null) {
            parent.setTouchDelegate(null);
        }
    }
}

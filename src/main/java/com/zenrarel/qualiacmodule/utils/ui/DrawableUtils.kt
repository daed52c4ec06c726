package com.zenrarel.qualiacmodule.utils.ui

import android.content.Context
import android.graphics.drawable.GradientDrawable

object DrawableUtils {

    /** A plain shape (GradientDrawable.OVAL, RECTANGLE…) filled with the given colour. */
    fun getDrawableShape(context: Context, shape: Int, color: Int): GradientDrawable =
        GradientDrawable().apply {
            this.shape = shape
            setColor(color)
        }
}

package com.zenrarel.qualiacmodule.model

import androidx.annotation.ColorRes

/**
 * A horizontal line between form rows (type 105). A null colour keeps the layout's own.
 */
class DynamicFormDivisionLine(
    id: String,
    @ColorRes
    val colorBackground: Int? = null
) : DynamicFormField(
    DynamicFormField.TYPE_LINE_DIVISION,
    id, ""
)

package com.zenrarel.qualiacmodule.model

/**
 * An empty space between form rows (type 106). The height is in pixels; null keeps the layout's own.
 */
class DynamicFormSeparator(
    id: String,
    val height: Int? = null
) : DynamicFormField(
    DynamicFormField.TYPE_SEPARATOR,
    id, ""
)

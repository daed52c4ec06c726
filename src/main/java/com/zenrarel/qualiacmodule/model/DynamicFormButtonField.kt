package com.zenrarel.qualiacmodule.model

import androidx.annotation.DrawableRes

/**
 * A button row of a dynamic form (type 102). Its name is the button's text; a click reaches
 * onDynamicFormButtonClicked with the field id.
 */
class DynamicFormButtonField(
    id: String,
    name: String,
    val enabled: Boolean = true,
    @DrawableRes
    val startButtonIconId: Int? = null
) : DynamicFormField(
    DynamicFormField.TYPE_BUTTON,
    id, name
)

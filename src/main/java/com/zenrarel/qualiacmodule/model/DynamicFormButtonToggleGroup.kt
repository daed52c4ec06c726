/*
 * A form field holding a group of toggle buttons. Its submitted value is the effectiveData of the
 * checked button. When a selection is required, building the field makes sure at least one button
 * starts checked.
 */
package com.zenrarel.qualiacmodule.model

import androidx.annotation.DrawableRes

class DynamicFormButtonToggleGroup(
    id: String,
    name: String,
    val buttons: MutableList<DynamicFormButtonToggleButtonInfo> = ArrayList(),
    val isSelectionRequired: Boolean = true
) : DynamicFormField(
    DynamicFormField.TYPE_BUTTON_TOGGLE_GROUP,
    id, name
) {

    init {
        if(isSelectionRequired){
            // If no button is checked, the first one is checked. An empty list is left as it is.
            if(buttons.firstOrNull { it.checked } == null && buttons.isNotEmpty()){
                buttons[0].checked = true
            }
        }
    }

    class DynamicFormButtonToggleButtonInfo(
        val id: Int,
        val name: String?,
        @DrawableRes
        val icon: Int?,
        var checked: Boolean,
        val effectiveData: String
    )

    override fun getPostValue(): String? {
        /**
         * If several buttons are checked, the first one in list order wins. If none is checked,
         * the result is null.
         */
        return buttons.firstOrNull { it.checked }?.effectiveData
    }

}

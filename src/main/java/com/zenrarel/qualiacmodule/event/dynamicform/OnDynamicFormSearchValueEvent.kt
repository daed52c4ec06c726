package com.zenrarel.qualiacmodule.event.dynamicform

import com.zenrarel.qualiacmodule.model.KeyValueObject

/**
 * Posted on EventBus about the searchable field at fieldPosition of a dynamic form: a tap on the
 * field (the form opens the search list), a value chosen in the search list, or the value erased.
 */
class OnDynamicFormSearchValueEvent private constructor(
    val fieldPosition: Int,
    val isOnClick: Boolean = false,
    val isValueSelected: Boolean = false,
    val valueSelected: KeyValueObject? = null,
    val isErase: Boolean = false
) {

    companion object {
        fun getOnClickEvent(fieldPosition: Int) =
            OnDynamicFormSearchValueEvent(fieldPosition, isOnClick = true)

        fun getValueSelectedEvent(fieldPosition: Int, valueSelected: KeyValueObject) =
            OnDynamicFormSearchValueEvent(fieldPosition, isValueSelected = true, valueSelected = valueSelected)

        fun getEraseEvent(fieldPosition: Int) =
            OnDynamicFormSearchValueEvent(fieldPosition, isErase = true)
    }
}

package com.zenrarel.qualiacmodule.event.dynamicform

import com.zenrarel.qualiacmodule.model.KeyValueObject

/**
 * Posted on EventBus about the searchable field fieldIdValue at fieldPosition of a dynamic form: a
 * tap on the field (the form opens the search list), a value chosen in the search list, or the
 * value erased. Every form of the activity receives it; the id tells them apart.
 */
class OnDynamicFormSearchValueEvent private constructor(
    val fieldPosition: Int,
    val fieldIdValue: String?,
    val isOnClick: Boolean = false,
    val isValueSelected: Boolean = false,
    val valueSelected: KeyValueObject? = null,
    val isErase: Boolean = false
) {

    companion object {
        fun getOnClickEvent(fieldPosition: Int, fieldIdValue: String?) =
            OnDynamicFormSearchValueEvent(fieldPosition, fieldIdValue, isOnClick = true)

        fun getValueSelectedEvent(fieldPosition: Int, fieldIdValue: String?, valueSelected: KeyValueObject) =
            OnDynamicFormSearchValueEvent(fieldPosition, fieldIdValue, isValueSelected = true, valueSelected = valueSelected)

        fun getEraseEvent(fieldPosition: Int, fieldIdValue: String?) =
            OnDynamicFormSearchValueEvent(fieldPosition, fieldIdValue, isErase = true)
    }
}

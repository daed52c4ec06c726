/*
 * A form field that shows a division text and can optionally build a popup menu from a menu
 * resource.
 */
package com.zenrarel.qualiacmodule.model

import android.view.View
import android.widget.PopupMenu

class DynamicFormDivisionText(
    id: String,
    text: String,
    val menuRes: Int?
) : DynamicFormField(
    DynamicFormField.TYPE_TEXT_DIVISION,
    id,
    text
) {

    /**
     * The text passed to the constructor is stored as fieldName, so this returns the same value.
     */
    val divisionText: String
        get() = fieldName

    fun getPopupMenu(v: View): PopupMenu? {
        return if(menuRes != null) {
            // Each call builds a new menu anchored to v. Nothing is cached.
            PopupMenu(v.context, v).apply {
                menuInflater.inflate(menuRes, menu)
            }
        } else {
            null
        }
    }

}

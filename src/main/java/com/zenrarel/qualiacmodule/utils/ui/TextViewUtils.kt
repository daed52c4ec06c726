package com.zenrarel.qualiacmodule.utils.ui

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import com.google.android.material.textfield.TextInputLayout
import com.zenrarel.qualiacmodule.model.KeyValueObject

object TextViewUtils {

    /**
     * Makes a drop-down list of the values (each shown by its value) in the field: hint, current
     * text, the list opened on a tap, and the end icon. For a date list the caller handles the end
     * icon; otherwise it shows while there is text and its tap runs onClickEndIcon (which clears).
     */
    fun setUpAutocompleteTextView(
        context: Context,
        textInputLayout: TextInputLayout,
        autoCompleteTextView: AutoCompleteTextView,
        endIcon: View,
        values: List<KeyValueObject>,
        hint: String,
        isDate: Boolean,
        selectedValue: String?,
        onItemClickListener: AdapterView.OnItemClickListener,
        onClickEndIcon: View.OnClickListener
    ) {
        textInputLayout.hint = hint
        autoCompleteTextView.setAdapter(ArrayAdapter(context, android.R.layout.simple_dropdown_item_1line, values))
        autoCompleteTextView.threshold = 0
        if (selectedValue != null) {
            autoCompleteTextView.setText(selectedValue, false)
        }
        autoCompleteTextView.onItemClickListener = onItemClickListener
        autoCompleteTextView.setOnClickListener { autoCompleteTextView.showDropDown() }
        if (!isDate) {
            endIcon.setOnClickListener(onClickEndIcon)
            endIcon.visibility = if (autoCompleteTextView.text.isNullOrEmpty()) View.GONE else View.VISIBLE
            autoCompleteTextView.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    endIcon.visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
                }
            })
        }
    }
}

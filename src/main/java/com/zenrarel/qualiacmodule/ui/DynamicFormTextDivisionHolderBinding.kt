/*
 * Sets a text division row's text and, only when the field has a menu resource, a click listener
 * that builds the field's popup menu and routes item clicks to the given listener.
 */
package com.zenrarel.qualiacmodule.ui

import android.view.View
import android.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView
import com.zenrarel.qualiacmodule.databinding.DynamicFormTextDivisionBinding
import com.zenrarel.qualiacmodule.model.DynamicFormDivisionText

/**
 * [RecyclerView.ViewHolder] that binds the [DynamicFormDivisionText] to [binding].
 */
class DynamicFormTextDivisionHolderBinding(val binding: DynamicFormTextDivisionBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Binds the [DynamicFormDivisionText] to [binding].
     * @param field [DynamicFormDivisionText] to bind
     */
    fun bind(
        field: DynamicFormDivisionText,
        popupMenuItemClickListener: PopupMenu.OnMenuItemClickListener
    ) {
        binding.text = field.divisionText
        // The else branch clears the listener so a recycled row drops the previous field's menu
        // action.
        field.menuRes?.let {
            // The menu is built at each click; a null menu shows nothing.
            binding.moreClickListener = View.OnClickListener { view ->
                field.getPopupMenu(view)
                    ?.apply { setOnMenuItemClickListener(popupMenuItemClickListener) }
                    ?.show()
            }
        } ?: run { binding.moreClickListener = null }

        // Applies the new values now rather than on the next frame.
        binding.executePendingBindings()
    }
}

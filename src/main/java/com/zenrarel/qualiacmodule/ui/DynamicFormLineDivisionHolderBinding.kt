package com.zenrarel.qualiacmodule.ui

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.zenrarel.qualiacmodule.R
import com.zenrarel.qualiacmodule.databinding.DynamicFormLineDivisionBinding
import com.zenrarel.qualiacmodule.model.DynamicFormDivisionLine

/**
 * [RecyclerView.ViewHolder] that sets the color of the line division.
 * @param binding [DynamicFormLineDivisionBinding] to get view to set color to.
 */
class DynamicFormLineDivisionHolderBinding(val binding: DynamicFormLineDivisionBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Sets the color of the line division.
     * @param field [DynamicFormDivisionLine] to get the color to set to.
     */
    fun bind(field: DynamicFormDivisionLine) {
        binding.dynamicFormLineDivision.apply {
            // A null colour gives the layout's own background, also on a recycled row. The value is
            // a colour resource id, resolved through the view's context so themed variants apply.
            field.colorBackground?.let { color ->
                setBackgroundColor(ContextCompat.getColor(context, color))
            } ?: setBackgroundResource(R.color.neutralMedium)
        }
    }
}

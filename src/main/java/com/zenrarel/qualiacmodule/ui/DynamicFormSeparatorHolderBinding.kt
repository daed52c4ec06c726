package com.zenrarel.qualiacmodule.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenrarel.qualiacmodule.databinding.DynamicFormSeparatorBinding
import com.zenrarel.qualiacmodule.model.DynamicFormSeparator

/**
 * [RecyclerView.ViewHolder] that creates the separator.
 * @param binding [DynamicFormSeparatorBinding] to get the separator to set height to.
 */
class DynamicFormSeparatorHolderBinding(val binding: DynamicFormSeparatorBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Create the separator.
     * @param field [DynamicFormSeparator] field to get the height to set to.
     */
    fun bind(field: DynamicFormSeparator) {
        binding.dynamicFormSeparatorCenter.apply {
            // A null height keeps the layout's own size. Otherwise the height is in pixels and the
            // width is forced to fill the parent. Reassigning layoutParams requests a new layout.
            field.height?.let { height ->
                layoutParams = layoutParams.apply {
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                    this.height = height
                }
            }
        }
    }
}

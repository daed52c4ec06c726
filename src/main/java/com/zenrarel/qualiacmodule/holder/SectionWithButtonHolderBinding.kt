package com.zenrarel.qualiacmodule.holder

import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import com.zenrarel.qualiacmodule.databinding.SectionWithButtonLayoutBinding

/**
 * A section title with a button on its right (section_with_button_layout).
 */
class SectionWithButtonHolderBinding(val binding: SectionWithButtonLayoutBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * The layout's viewModel: title on the left, buttonText and icon on the button.
     */
    class SectionWithButtonHolderBindingViewModel(
        val title: String,
        val buttonText: String,
        @DrawableRes
        val icon: Int
    )
}

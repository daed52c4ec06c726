/*
 * Shows a list placeholder made of an icon, a main text and an optional secondary text. It binds a
 * small view model into a data-binding layout, can shrink the row to its content, and tints the
 * icon grey only when the model has no icon id.
 */
package com.zenrarel.qualiacmodule.holder

import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.zenrarel.qualiacmodule.R
import com.zenrarel.qualiacmodule.databinding.QlcEmptyViewBinding

class EmptyViewHolder(val binding: QlcEmptyViewBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(
        item: EmptyViewHolderViewModel
    ) {
        binding.viewModel = item
        // Applies the bound values at once, before the layout params and tint below are set.
        binding.executePendingBindings()

        if (item.wrapContentHeight){
            // The new params are plain ViewGroup.LayoutParams, so any margins set on the root are
            // not kept.
            binding.qlcEmptyViewRootId.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }

        // Check item icon to apply tint on iconView
        item.emptyIconId?.let {

        } ?: run {
            // The empty let block returns Unit, which is non-null, so this run block executes only
            // when emptyIconId is null.
            binding.emptyIcon.setColorFilter(
                ContextCompat.getColor(
                    binding.root.context,
                    R.color.neutralMedium
                )
            )
        }

    }

    /**
     * Leaving emptyIconId out gives the grey check drawable; passing null explicitly takes the
     * tint branch in bind.
     */
    class EmptyViewHolderViewModel(
        val emptyIconId: Int? = R.drawable.ic_check_grey,
        val emptyText: String,
        val emptySecondaryText: String?,
        val wrapContentHeight: Boolean = false
    )

}

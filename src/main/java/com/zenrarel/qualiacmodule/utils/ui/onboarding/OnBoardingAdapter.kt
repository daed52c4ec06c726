/*
 * Supplies one ViewPager2 page per OnBoardingItem. onCreateViewHolder inflates the data-bound page
 * layout, and onBindViewHolder hands the item at that position to the holder, which binds its text
 * and image.
 */
package com.zenrarel.qualiacmodule.utils.ui.onboarding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenrarel.qualiacmodule.databinding.ItemContainerBoardingBinding

class OnBoardingAdapter(private val items: List<OnBoardingItem>) :
    RecyclerView.Adapter<OnBoardingAdapter.OnBoardingViewHolder>() {

    inner class OnBoardingViewHolder(private val binding: ItemContainerBoardingBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: OnBoardingItem) {
            binding.viewModel = item
            // Applies the binding at once, so a reused view does not briefly show the previous
            // item's data; the image is then set from the item's resource id.
            binding.executePendingBindings()
            binding.onBoardingItemImage.setImageResource(item.image)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OnBoardingViewHolder {
        val binding = ItemContainerBoardingBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return OnBoardingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: OnBoardingViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size
}

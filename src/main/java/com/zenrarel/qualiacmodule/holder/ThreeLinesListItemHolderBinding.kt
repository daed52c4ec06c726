/*
 * Binds a three-line list row: an icon or text avatar, a title, optional content and up to three
 * badges. bind puts the view model and two optional click listeners into a data-binding layout.
 * The nested model also derives the avatar text color and answers whether badges or an icon should
 * be shown.
 */
package com.zenrarel.qualiacmodule.holder

import android.view.View
import androidx.annotation.ColorRes
import androidx.recyclerview.widget.RecyclerView
import com.zenrarel.qualiacmodule.R
import com.zenrarel.qualiacmodule.databinding.ThreeLineListItemBinding
import com.zenrarel.qualiacmodule.utils.TouchAreaUtils
import com.zenrarel.qualiacmodule.utils.ui.AvatarManager

class ThreeLinesListItemHolderBinding(val binding: ThreeLineListItemBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(
        item: ThreeLinesListItemHolderBindingViewModel,
        clickListener: View.OnClickListener? = null,
        moreClickListener: View.OnClickListener? = null
    ){
        binding.apply {
            viewModel = item
            this.clickListener = clickListener
            this.moreClickListener = moreClickListener
            // Pushes the model and listeners to the views at once, so the row is filled before the
            // touch area is changed.
            executePendingBindings()

            // Increase the hit area of the icon button more
            moreClickListener?.let {
                // The larger hit area is added only when a "more" listener is given. With no
                // listener, the button keeps its normal touch size.
                TouchAreaUtils.increaseTouchArea(threeLineListItemButtonMore)
            }

        }
    }

    /**
     * avatarTextColor is worked out from textViewIconColor through AvatarManager. If
     * textViewIconColor is passed as null, it falls back to neutral 900.
     */
    class ThreeLinesListItemHolderBindingViewModel(
        @ColorRes
        val textViewIconColor: Int? = R.color.cds_color_base_primary_50,
        val textViewIconText: String?,
        val imageIconId: Int?,
        val title: String,
        val content: String?,
        val firstBadge: String?,
        val secondBadge: String?,
        val thirdBadge: String?,
        @ColorRes
        val avatarTextColor: Int? = textViewIconColor?.let { AvatarManager.getTextColorForBackground(it) }
            ?: R.color.cds_color_base_neutral_900
    ) {
        // True when at least one badge is non-null; an empty string still counts as a displayed
        // badge.
        fun hasDisplayedBadges() = !(firstBadge == null && secondBadge == null && thirdBadge == null)
        // True when there is a text icon or an image icon id; an image id alone is enough.
        fun hasIconOrTextIcon() = !(textViewIconText == null && imageIconId == null)
    }
}

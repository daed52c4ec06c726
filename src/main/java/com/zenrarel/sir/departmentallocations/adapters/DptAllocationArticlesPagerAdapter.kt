/*
 * Feeds a ViewPager2 three fixed pages, each an ArticlesListFragment built from its page index.
 */
package com.zenrarel.sir.departmentallocations.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.zenrarel.sir.departmentallocations.fragments.ArticlesListFragment

class DptAllocationArticlesPagerAdapter(activity: FragmentActivity) :
    FragmentStateAdapter(activity) {

    override fun getItemCount(): Int {
        return 3
    }

    override fun createFragment(position: Int): Fragment {
        // Positions 0, 1 and 2 each map directly to a new fragment.
        return ArticlesListFragment.getInstance(position)
    }
}

/*
 * Builds a paged onboarding screen whose pages and finish action come from a subclass through
 * getOnBoardingItems and onFinishOnBoarding. onCreate inflates the layout, wraps the items in an
 * OnBoardingAdapter for the ViewPager2, and adds one indicator image per item. It then registers a
 * page callback, marks the first indicator active and wires the action button. From then on, every
 * page selection goes through setCurrentOnBoardingIndicator, which swaps the indicator drawables
 * and the button text. The button moves to the next page, or calls onFinishOnBoarding on the last
 * one.
 */
package com.zenrarel.qualiacmodule.utils.ui.onboarding

import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import com.zenrarel.qualiacmodule.R
import com.zenrarel.qualiacmodule.databinding.ActivityOnBoardingBinding

abstract class CgdOnBoardingActivity : AppCompatActivity() {


    // ---------
    // Variables
    // ---------
    private var _binding: ActivityOnBoardingBinding? = null
    /**
     * Throws if read before onCreate assigns _binding, so every helper below must run only after
     * inflation.
     */
    private val binding: ActivityOnBoardingBinding
        get() = _binding!!
    /**
     * Assigned in setUpOnBoardingAdapter; itemCount is read by the indicator setup, the page
     * callback and the button listener, so it must be set before any of them.
     */
    private lateinit var onBoardingAdapter: OnBoardingAdapter

    // ---------
    // Life Cycle
    // ---------

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityOnBoardingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Runs first because the indicator count and the last-page checks all depend on the
        // adapter's itemCount.
        setUpOnBoardingAdapter()

        // Apply adapter to the ViewPager2
        binding.onBoardingViewPager.adapter = onBoardingAdapter

        // Set up on boarding indicators
        setUpOnBoardingIndicators()

        // Set up the listener for page changes
        setUpAdapterOnPageChangedListener()
        // Sets the initial active indicator and button text directly; with a single item, this
        // already shows the start text.
        setCurrentOnBoardingIndicator(0)

        setUpNextButtonClickListener()
    }

    // ---------
    // Methods
    // ---------

    private fun setUpOnBoardingAdapter() {
        onBoardingAdapter = OnBoardingAdapter(getOnBoardingItems())
    }

    /**
     * Creates one inactive ImageView per item, so an empty item list adds no indicators.
     */
    private fun setUpOnBoardingIndicators() {
        val itemCount = onBoardingAdapter.itemCount
        val indicators = arrayOfNulls<ImageView>(itemCount)
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // setMargins takes pixels; this one LayoutParams instance is given to every indicator.
        layoutParams.setMargins(8, 0, 16, 0)

        // Iterate on indicators
        for (i in 0 until itemCount) {

            // Configure view indicator
            indicators[i] = ImageView(applicationContext)
            indicators[i]?.apply {
                this@apply.setImageDrawable(
                    ContextCompat.getDrawable(
                        applicationContext, R.drawable.on_boarding_indicator_inactive
                    )
                )
                this@apply.layoutParams = layoutParams
                this@apply.setOnClickListener {
                    // i is captured per loop pass, so each indicator jumps the pager to its own
                    // page.
                    binding.onBoardingViewPager.setCurrentItem(i)
                }
            }

            // Add indicator to the view
            binding.onBoardingIndicators.addView(indicators[i])
        }
    }

    /**
     * Only the child whose position equals index gets the active drawable; an out-of-range index
     * leaves all of them inactive. For example, with 3 items and index 2, the third indicator
     * turns active and the button reads start.
     */
    private fun setCurrentOnBoardingIndicator(index: Int) {
        val childCount = binding.onBoardingIndicators.childCount
        // Iterate on indicators
        for (i in 0 until childCount) {
            // Get the image of the indicator
            val imageView = binding.onBoardingIndicators.getChildAt(i) as ImageView

            // Set active or inactive indicator
            imageView.apply {
                this@apply.setImageDrawable(
                    ContextCompat.getDrawable(
                        applicationContext, if (i == index) R.drawable.on_boarding_indicator_active else R.drawable.on_boarding_indicator_inactive
                    )
                )
            }
        }

        // Last page: show the start text
        if (index == onBoardingAdapter.itemCount - 1) {
            binding.onBoardingActionButton.text = getString(R.string.start)
        }

        // Other pages: show the next text
        else {
            binding.onBoardingActionButton.text = getString(R.string.next)
        }
    }

    private fun setUpAdapterOnPageChangedListener() {
        binding.onBoardingViewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            // Fires for swipes, indicator clicks and button advances alike, keeping the indicators
            // and button text in step with the pager.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                setCurrentOnBoardingIndicator(position)
            }
        })
    }

    private fun setUpNextButtonClickListener() {
        binding.onBoardingActionButton.setOnClickListener {
            // With 3 items at page 1, 2 < 3 moves to page 2; at page 2, 3 < 3 fails and
            // onFinishOnBoarding runs. An empty list finishes on the first click.
            if (binding.onBoardingViewPager.currentItem + 1 < onBoardingAdapter.itemCount) {
                binding.onBoardingViewPager.currentItem = binding.onBoardingViewPager.currentItem + 1
            } else {
                onFinishOnBoarding()
            }
        }
    }

    // ---------
    // Abstract Methods
    // ---------

    abstract fun onFinishOnBoarding()

    /**
     * Called once in onCreate; its size fixes the number of pages and indicators.
     */
    abstract fun getOnBoardingItems(): List<OnBoardingItem>
}

package com.zenrarel.qualiacmodule.ui

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.zenrarel.qualiacmodule.utils.StringUtils

/**
 * Base view model for view pager fragment used with navigation controller.
 * @param context Used to create view model.
 * @param numberOfElements to show in the view pager counter.
 * @param counterText Text used to show the counter.
 */
abstract class ViewPagerNavigationViewModel(
    context: Application,
    numberOfElements: Int,
    counterText: String = "$1/$2"
) : AndroidViewModel(context) {

    /**
     * Number of elements to show in counter text.
     */
    protected var numberOfElements: Int = numberOfElements

    /**
     * Destination's class responsible for destination instructions.
     * @property from Current position to set to [selectedViewPagerPositionObservable].
     * @property to Position to navigate to by the viewPager.
     * @property saveCurrent Should the current's view position state be saved.
     * @property back Should the view be navigated back.
     */
    class ViewPagerNavigationDestination private constructor(
        val from: Int = -1,
        val to: Int = -1,
        val saveCurrent: Boolean,
        val back: Boolean
    ) {
        /**
         * The constructor is private, so instances come only from these factories. Save and back
         * instances always carry to equal to from.
         */
        companion object {
            /**
             * Will get an instance of [ViewPagerNavigationDestination] to navigate [from] position [to].
             * @param from Current viewPager position.
             * @param to Destination viewPager position.
             */
            fun getNavigationInstance(from: Int, to: Int) =
                ViewPagerNavigationDestination(from = from, to = to, saveCurrent = false, back = false)

            /**
             * Will get an instance of [ViewPagerNavigationDestination] to save current position [from].
             * @param from Current viewPager position.
             */
            fun getSaveCurrentInstance(from: Int) =
                ViewPagerNavigationDestination(from = from, to = from, saveCurrent = true, back = false)

            /**
             * Will get an instance of [ViewPagerNavigationDestination] to navigate back from position [from].
             * @param from Current viewPager position.
             */
            fun getNavigateBackInstance(from: Int) =
                ViewPagerNavigationDestination(from = from, to = from, saveCurrent = false, back = true)
        }
    }

    /**
     * Selected article's position in the viewpager.
     */
    private val selectedViewPagerPosition: MutableLiveData<Int> by lazy { MutableLiveData<Int>() }

    /**
     * Changes when [selectedViewPagerPosition] changes and will indicate if the previous article
     * should be visible as [LiveData.getValue] is `true` else will be gone.
     */
    val couldNavigateToPreviousArticle: LiveData<Boolean> =
        selectedViewPagerPosition.map { currentPosition -> currentPosition > 0 }

    /**
     * Changes when [selectedViewPagerPosition] changes and will indicate if the next article
     * should be visible as [LiveData.getValue] is `true` else gone.
     */
    val couldNavigateToNextArticle: LiveData<Boolean> =
        selectedViewPagerPosition.map { currentPosition -> currentPosition < this.numberOfElements - 1 }

    /**
     * Current visible element's position.
     */
    val selectedViewPagerPositionObservable: MutableLiveData<Int>
        get() = selectedViewPagerPosition

    /**
     * Navigation instruction for the viewPager.
     */
    private val destination: MutableLiveData<ViewPagerNavigationDestination> by lazy {
        MutableLiveData<ViewPagerNavigationDestination>()
    }

    // Sets the starting position and destination.
    init {
        // The lazy position and destination holders exist by now. counterText is built afterwards,
        // and once observed it still reports position 0.
        init()
    }

    /**
     * Text to display the viewpager's location.
     */
    private val counterText = selectedViewPagerPositionObservable.switchMap { newPosition ->
        return@switchMap MutableLiveData(
            StringUtils.getStringWithValue(counterText, (newPosition + 1).toString(), this.numberOfElements.toString())
        )
    }

    /**
     * [counterText] used to show counter.
     */
    val observableCounterText: LiveData<String>
        get() = counterText

    /**
     * Observable [ViewPagerNavigationDestination] instructions.
     */
    val destinationObservable: MutableLiveData<ViewPagerNavigationDestination>
        get() = destination

    /**
     * Attempt to navigate to next article if [couldNavigateToNextArticle] value is true.
     */
    fun attemptNavigateToNextArticle() {
        // A null value, which the mapped LiveData holds until something observes it, does not
        // block navigation. With 5 elements and the map observed, next is allowed from positions 0
        // to 3.
        if (couldNavigateToNextArticle.value != false) {
            destination.value =
                ViewPagerNavigationDestination.getNavigationInstance(
                    selectedViewPagerPositionValue(),
                    selectedViewPagerPositionValue() + 1
                )
        }
    }

    /**
     * Attempt to navigate to previous article if [couldNavigateToPreviousArticle] value is true.
     */
    fun attemptNavigateToPreviousArticle() {
        // This checks the position directly rather than couldNavigateToPreviousArticle, so it
        // works even when that LiveData is unobserved.
        if (selectedViewPagerPositionValue() > 0) {
            destination.value =
                ViewPagerNavigationDestination.getNavigationInstance(
                    selectedViewPagerPositionValue(),
                    selectedViewPagerPositionValue() - 1
                )
        }
    }

    /**
     * Navigate to destination at [newPosition] by setting [selectedViewPagerPosition] value to [newPosition].
     * @param newPosition Position to navigate to.
     */
    fun navigateToDestination(newPosition: Int) {
        // Only moves the position. No destination instruction is emitted.
        selectedViewPagerPosition.value = newPosition
    }

    /**
     * Attempt saving current view state of current article.
     */
    fun attemptSavingCurrentArticle() {
        // to equals from, so observers treat this as a save rather than a page change.
        destination.value = ViewPagerNavigationDestination.getSaveCurrentInstance(selectedViewPagerPositionValue())
    }

    /**
     * Navigate up/back.
     */
    fun attemptNavigateUp() {
        // to equals from. Only the back flag distinguishes this from the save instruction.
        destination.value = ViewPagerNavigationDestination.getNavigateBackInstance(selectedViewPagerPositionValue())
    }

    /**
     * - reset [selectedViewPagerPosition] value to first element.
     * - reset [counterText] to "1/size".
     * - reset [destination] instruction.
     */
    fun init() {
        // The counter uses position + 1 and numberOfElements, so with 5 elements position 0 yields
        // the values 1 and 5.
        selectedViewPagerPosition.value = 0
        // A 0-to-0 instruction replaces any pending one without moving the pager.
        destination.value = ViewPagerNavigationDestination.getNavigationInstance(0, 0)
    }

    /**
     * Set current visible page.
     * @param selectedPosition current visible page.
     */
    fun setUpSelectedArticlePosition(selectedPosition: Int) {
        selectedViewPagerPosition.value = selectedPosition
    }

    /**
     * @return [selectedViewPagerPosition]'s current value or 0 if it's null.
     */
    private fun selectedViewPagerPositionValue() = selectedViewPagerPosition.value ?: 0


}

/*
 * Drives the allocation detail screen end to end under Robolectric. openAllocation logs in, starts
 * the main screen, waits for its allocations, switches to the in-progress list and taps a row;
 * started then builds whatever activity that tap asked for from the shadow's queued intent. It
 * keeps that activity's controller in screen, which the rotation and pause tests reuse. Views are
 * read only after laidOut measures the whole window at a fixed 1080x1920 px, because a
 * RecyclerView creates its rows only during layout. The tests call waitFor { true } after steps
 * whose effects are queued, before reading the views.
 */
package com.zenrarel.sir.departmentallocations

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ActionMode
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.zenrarel.qualiacmodule.model.QlcDecimalNumber
import com.zenrarel.sir.departmentallocations.activities.MainActivity
import com.zenrarel.sir.departmentallocations.activities.SelectArticleActivity
import com.zenrarel.sir.departmentallocations.adapters.ArticleAdapter
import com.zenrarel.sir.departmentallocations.api.DepartmentAllocationBody
import com.zenrarel.sir.departmentallocations.model.SirArticle
import io.realm.Realm
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The allocation detail (J6, J10, J11) from a logged-in start against the server replacement. */
@RunWith(RobolectricTestRunner::class)
class AllocationDetailTest {
    /**
     * Each test gets a fresh rule; every helper below relies on its logIn and waitFor.
     */
    @get:Rule val server = ServerRule()

    /** Starts the app's main screen, shows the in-progress list and taps the allocation's row. */
    private fun openAllocation(description: String): Pair<MainActivity, Activity> {
        // The login must come before MainActivity is built so that the main screen starts logged
        // in.
        server.logIn()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The `!!` requires the LiveData to hold a list; the tab is only switched once at least
        // one allocation is loaded.
        server.waitFor { main.dptAllocationListViewModel.departmentAllocations.value!!.size > 0 }
        // Selecting the bottom navigation item swaps in the in-progress list, whose recycler does
        // not exist until that happens, hence the wait that follows.
        main.findViewById<BottomNavigationView>(R.id.main_bottom_navigation_view).selectedItemId = R.id.main_nav_in_progress
        server.waitFor { main.findViewById<RecyclerView>(R.id.fragment_dept_allocations_recycler) != null }
        // first throws if no laid-out row carries that title, so the allocation must be among the
        // rows that fit on screen.
        main.laidOut<RecyclerView>(R.id.fragment_dept_allocations_recycler).rows()
            .first { it.findViewById<TextView>(R.id.dpt_allocation_title).text == description }.performClick()
        // started(main) also stores the detail's controller in screen.
        return main to started(main)
    }

    /** The controller of the activity [started] last. */
    private lateinit var screen: ActivityController<Activity>

    /** Starts, as Android would, the activity that [from] asked for. */
    private fun started(from: Activity): Activity {
        // nextStartedActivity removes the intent from the shadow's queue, so each started activity
        // is consumed once; the loop retries until one has been queued.
        var intent: Intent? = null
        server.waitFor { intent = shadowOf(from).nextStartedActivity; intent != null }
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent!!.component!!.className) as Class<Activity>
        // Kept so that tests can later recreate, pause or resume this same activity.
        screen = Robolectric.buildActivity(type, intent)
        // setup drives the activity through its startup calls, then one always-true waitFor lets
        // the queued work settle before the activity is returned.
        return screen.setup().get().also { server.waitFor { true } }
    }

    /**
     * Sends the fragment in [container] to the back stack and back: its view is rebuilt, with no new onCreate. Gives
     * the Realm instances opened and not closed on the way (before the new view lays out its rows).
     */
    private fun backStackTrip(activity: Activity, container: Int): Int {
        // This is the number of Realm instances this thread holds for the default configuration
        // before the trip.
        val realms = Realm.getLocalInstanceCount(Realm.getDefaultConfiguration())
        val fragments = (activity as FragmentActivity).supportFragmentManager
        // Replacing with a blank Fragment and adding the change to the back stack destroys the
        // original fragment's view but keeps the fragment itself.
        fragments.beginTransaction().replace(container, Fragment()).addToBackStack(null).commit()
        // commit only schedules the change; without running it now the back stack would still be
        // empty and the pop below would find nothing to undo.
        fragments.executePendingTransactions()
        fragments.popBackStackImmediate()
        // For example, 3 instances before and 4 after gives 1, meaning one instance opened while
        // rebuilding the view was left open; 0 means none was left open.
        return Realm.getLocalInstanceCount(Realm.getDefaultConfiguration()) - realms
    }

    /**
     * The method is looked up on SelectArticleActivity, so the activity passed must be one (or a
     * subclass), otherwise invoke throws; the result is null when no action mode is active.
     */
    private fun actionMode(activity: Activity) =
        SelectArticleActivity::class.java.getDeclaredMethod("getActionMode").apply { isAccessible = true }.invoke(activity) as ActionMode?

    private fun <T : View> Activity.laidOut(id: Int): T {
        // Each call measures and lays out the whole window again, so rows reflect the adapter's
        // latest data.
        val root = window.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        return findViewById(id)
    }

    /**
     * Only attached children are returned: the rows that fit in the laid-out height, not every
     * item of the adapter.
     */
    private fun RecyclerView.rows(): List<View> = (0 until childCount).map { getChildAt(it) }

    /** The titles of the rows that the articles tab [tab] of [activity] shows. */
    private fun titles(activity: Activity, tab: Int = 0): List<String> {
        // The window is laid out first so that the page's recycler has created its rows.
        activity.laidOut<View>(android.R.id.content)
        // The page is found by the tag "f" followed by the tab index, so the third tab is "f2";
        // requireView throws if that page has no view yet.
        val page = (activity as FragmentActivity).supportFragmentManager.findFragmentByTag("f$tab")!!.requireView()
        return page.findViewById<RecyclerView>(R.id.fragment_articles_recycler).rows().map { it.title() }
    }

    /**
     * Returns null for a view that is GONE or INVISIBLE, so a hidden field and an empty one can be
     * told apart.
     */
    private fun View.shown(id: Int): String? = findViewById<TextView>(id).takeIf { it.visibility == View.VISIBLE }?.text?.toString()

    private fun View.title() = findViewById<TextView>(R.id.article_title).text.toString()

    /**
     * The counts come in tab order; the tests show tab 0 counts all lines, tab 1 the processed
     * lines and tab 2 the unprocessed ones (cancelling a processed line turns 2/1/1 into 2/0/2).
     */
    private fun Activity.tabCounts(): List<String> = findViewById<TabLayout>(R.id.fgt_dpt_alloc_detail_tab_layout).let { tabs ->
        (0..2).map { tabs.getTabAt(it)!!.customView!!.findViewById<TextView>(R.id.tab_numb_item).text.toString() }
    }

    /**
     * Each row becomes "name number", for example "C1 1/3" for location C1 with 1 of its 3 lines
     * processed.
     */
    private fun Activity.locations(): List<String> = laidOut<RecyclerView>(R.id.fragment_dpt_allocation_detail_recycler).rows().map {
        it.findViewById<TextView>(R.id.item_location_name).text.toString() + " " + it.findViewById<TextView>(R.id.item_location_number).text
    }

    /**
     * Throws if no laid-out row has the title.
     */
    private fun Activity.articleRow(title: String): View =
        laidOut<RecyclerView>(R.id.fragment_articles_recycler).rows().first { it.title() == title }

    /** Taps the item titled [title] of the popup menu on screen. */
    private fun clickPopupItem(title: String) {
        // The popup is the application shadow's latest window, which is opened asynchronously by
        // the tap.
        server.waitFor { shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow?.isShowing == true }
        // The content view is either the ListView itself or a container whose first child is the
        // ListView.
        val list = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.let { it as? ListView ?: (it as ViewGroup).getChildAt(0) as ListView }
        // Adapter items are MenuItems, and the item is matched by its displayed title.
        val position = (0 until list.adapter.count).first { (list.adapter.getItem(it) as MenuItem).title == title }
        // The row view is built from the adapter so that the click listener receives a real view,
        // position and id.
        list.performItemClick(list.adapter.getView(position, null, list), position, list.adapter.getItemId(position))
    }

    /** Pulls the list down as a finger would, far enough to start a refresh. */
    private fun pullToRefresh(swipe: SwipeRefreshLayout) {
        // All events share t as their down time and are spaced 20 ms apart.
        val t = SystemClock.uptimeMillis()
        // The finger goes down at y 10 and is dragged through 60 and 400 to 700 px, halfway across
        // the width, before it lifts, a 690 px pull.
        listOf(MotionEvent.ACTION_DOWN to 10f, MotionEvent.ACTION_MOVE to 60f, MotionEvent.ACTION_MOVE to 400f, MotionEvent.ACTION_MOVE to 700f,
            MotionEvent.ACTION_UP to 700f).forEachIndexed { i, (action, y) ->
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 20L * i, action, swipe.width / 2f, y, 0))
        }
        // Once the spinner has settled (an animation run by frames, which Robolectric doesn't draw) the layout calls its listener.
        assertTrue(swipe.isRefreshing)
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    /** Runs the main looper task by task until [done] holds, as a snack bar leaves once its time is up. */
    private fun taskByTask(done: () -> Boolean) {
        // The main looper's shadow is used to run the queue one task at a time.
        val looper = shadowOf(Looper.getMainLooper())
        // This is a 10 s wall-clock limit after which check fails with "timed out".
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            // A zero time means nothing is queued, so the loop sleeps to let other threads post
            // work; otherwise it runs the next task, which lets a delayed task such as the snack
            // bar's dismissal run.
            if (looper.nextScheduledTaskTime == Duration.ZERO) Thread.sleep(20) else looper.runOneTask()
        }
    }

    /**
     * This is a depth-first search through the view tree for a TextView whose text equals [text]
     * exactly.
     */
    private fun View.hasText(text: String): Boolean =
        this is TextView && this.text.toString() == text || this is ViewGroup && (0 until childCount).any { getChildAt(it).hasText(text) }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured as it is drawn
    fun openingAnAllocationShowsItsLinesInThreeTabs() {
        val (_, detail) = openAllocation("Operating theatre")
        // The action bar takes the allocation's description as its title.
        assertEquals("Operating theatre", (detail as AppCompatActivity).supportActionBar!!.title)
        // The allocation has two lines: one processed and one unprocessed.
        assertEquals(listOf("2", "1", "1"), detail.tabCounts())
        // On a phone each tab shows its label on one line and its count.
        (0..2).map { detail.findViewById<TabLayout>(R.id.fgt_dpt_alloc_detail_tab_layout).getTabAt(it)!!.customView!! }.forEach { tab ->
            val (label, count) = tab.findViewById<TextView>(R.id.tab_word) to tab.findViewById<TextView>(R.id.tab_numb_item)
            // Line counts and widths are only meaningful because of native graphics mode.
            assertTrue(label.lineCount == 1 && label.width > 0 && count.width > 0)
        }
        // No order type: processed lines first.
        assertEquals(listOf("Syringe 10 mL", "Sterile compress 10x10"), titles(detail))
        // No item code (displayItem false); the location, as the lines aren't grouped by location.
        val syringe = detail.articleRow("Syringe 10 mL")
        assertEquals(listOf(null, "B1", "Number of trays: 2"), listOf(R.id.article_code, R.id.article_location, R.id.article_quantity).map { syringe.shown(it) })
        // The unprocessed line shows the pending request text instead.
        assertEquals("Order in progress", detail.articleRow("Sterile compress 10x10").shown(R.id.article_current_request))
    }

    @Test
    fun groupedAllocationOnAPhoneListsItsLocationsAndOpensOne() {
        val (_, detail) = openAllocation("Cardiology ward")
        // C1 has 1 of 3 lines processed and C2 1 of 2.
        assertEquals(listOf("C1 1/3", "C2 1/2"), detail.locations())
        // The article search line is hidden while the locations are listed.
        assertEquals(View.GONE, detail.findViewById<View>(R.id.dpt_allocation_detail_search_line).visibility)

        // On a phone, tapping a location starts a separate articles screen instead of showing the
        // articles beside the list.
        detail.laidOut<RecyclerView>(R.id.fragment_dpt_allocation_detail_recycler).rows()[0].performClick()
        val articles = started(detail)
        // The articles screen is titled with the location's code.
        assertEquals("C1", (articles as AppCompatActivity).supportActionBar!!.title)
        // The counts are 3 lines, 1 processed and 2 unprocessed, matching the "C1 1/3" row.
        assertEquals(listOf("3", "1", "2"), articles.tabCounts())
        // Order type "O": unprocessed lines first, then by the plan's order.
        assertEquals(listOf("Examination gloves M", "Syringe 10 mL", "Sterile compress 10x10"), titles(articles))
        // The item code (displayItem), no location (grouped), and the replacement offered for the unprocessed gloves.
        val gloves = articles.articleRow("Examination gloves M")
        assertEquals(listOf("ART200", null, "Replace"), listOf(R.id.article_code, R.id.article_location, R.id.article_replace_button).map { gloves.shown(it) })
    }

    @Test
    fun locationsOnAPhoneComeBackAfterABackStackTripAndARotation() {
        val (_, detail) = openAllocation("Cardiology ward")
        // Zero means rebuilding the locations view leaves no extra Realm instance open.
        assertEquals(0, backStackTrip(detail, R.id.dpt_allocation_container_fragment_detail))
        server.waitFor { true }
        assertEquals(listOf("C1 1/3", "C2 1/2"), detail.locations())

        // recreate gives a new activity instance, as a rotation does, and screen.get() now returns
        // that instance rather than detail.
        screen.recreate()
        server.waitFor { true }
        assertEquals(listOf("C1 1/3", "C2 1/2"), screen.get().locations())
    }

    @Test
    fun articlesComeBackAfterTheirViewsAreRebuilt() {
        val (_, detail) = openAllocation("Operating theatre")
        // A tab's list rebuilt on its own still hears the added and updated lines.
        val all = (detail as FragmentActivity).supportFragmentManager.findFragmentByTag("f0")!!
        // Detaching and attaching with commitNow destroys and rebuilds only the first tab's view,
        // with the fragment itself kept.
        all.parentFragmentManager.beginTransaction().detach(all).commitNow()
        all.parentFragmentManager.beginTransaction().attach(all).commitNow()
        assertTrue(EventBus.getDefault().isRegistered(all))

        // The same Realm check applies to the whole detail container, tabs included.
        assertEquals(0, backStackTrip(detail, R.id.dpt_allocation_container_fragment_detail))
        server.waitFor { true }
        // The tab counts are read again after the rebuild to confirm the tabs still hold 2, 1 and
        // 1.
        assertEquals(listOf("2", "1", "1"), detail.tabCounts())
    }

    @Test
    fun actionModeEndedAfterARotationStaysEnded() {
        val (_, detail) = openAllocation("Operating theatre")
        // A long click on a line starts the action mode.
        detail.articleRow("Syringe 10 mL").performLongClick()
        screen.recreate()
        server.waitFor { true }
        // The mode is ended on the recreated instance, not on detail.
        actionMode(screen.get())!!.finish()

        // Back from another screen.
        screen.pause().resume()
        // Pausing and resuming must not start the ended mode again.
        assertNull(actionMode(screen.get()))
    }

    @Test
    @Config(qualifiers = "sw600dp-w960dp-h600dp")
    fun groupedAllocationOnATabletShowsTheLocationsBesideTheFirstOnesArticles() {
        val (_, detail) = openAllocation("Cardiology ward")
        assertEquals(listOf("C1 1/3", "C2 1/2"), detail.locations())
        val locationRows = detail.laidOut<RecyclerView>(R.id.fragment_dpt_allocation_detail_recycler).rows()
        // On a tablet the first location starts selected, and its articles appear without any tap.
        assertTrue(locationRows[0].isSelected)
        // Each card's colour is resolved for its current drawable state, so the selected card and
        // the other card resolve differently.
        val colours = locationRows.map { (it as CardView).cardBackgroundColor.getColorForState(it.drawableState, 0) }
        assertNotEquals(colours[0], colours[1])
        // These are C1's lines, in the same order as on the phone's articles screen.
        assertEquals(listOf("Examination gloves M", "Syringe 10 mL", "Sterile compress 10x10"), titles(detail))

        // Tapping the second location replaces the articles beside it instead of starting a new
        // screen.
        locationRows[1].performClick()
        server.waitFor { true }
        assertEquals(listOf("Sterile compress 10x10", "Saline 0.9% 500 mL"), titles(detail))
        // C2 has 2 lines with 1 processed, matching "C2 1/2".
        assertEquals(listOf("2", "1", "1"), detail.tabCounts())
    }

    @Test
    fun refreshingTheArticlesLeavesNoRealmOpenAndTheEmptiedListLeavesItsView() {
        val (_, detail) = openAllocation("Operating theatre")
        // This is the number of Realm instances open before the pull, used to check that the
        // refresh closes what it opens.
        val open = Realm.getLocalInstanceCount(Realm.getDefaultConfiguration())
        val swipe = detail.laidOut<SwipeRefreshLayout>(R.id.fragment_article_list_swipe_refresh)
        pullToRefresh(swipe)
        // The wait runs until the refresh ends.
        server.waitFor { !swipe.isRefreshing }
        assertEquals(listOf("Syringe 10 mL", "Sterile compress 10x10"), titles(detail))
        assertEquals(open, Realm.getLocalInstanceCount(Realm.getDefaultConfiguration()))

        // Clearing the adapter's data and detaching it must not throw; the test makes no assertion
        // after this point.
        val list = detail.laidOut<RecyclerView>(R.id.fragment_articles_recycler)
        (list.adapter as ArticleAdapter).updateData(null)
        list.adapter = null
    }

    @Test
    fun cancellingAnArticleClearsItsQuantitiesAndMovesItToUnprocessed() {
        val (_, detail) = openAllocation("Operating theatre")
        // The line's overflow button opens a popup menu.
        detail.articleRow("Syringe 10 mL").findViewById<View>(R.id.article_other).performClick()
        // The cancel item is matched by its localised label.
        clickPopupItem(detail.getString(R.string.cancel))
        // The syringe moves from processed to unprocessed, so 2/1/1 becomes 2/0/2.
        server.waitFor { detail.tabCounts() == listOf("2", "0", "2") }

        val syringe = detail.articleRow("Syringe 10 mL")
        assertEquals(View.GONE, syringe.findViewById<View>(R.id.article_quantity).visibility)
        assertEquals(View.GONE, syringe.findViewById<View>(R.id.article_other).visibility)
        // The unprocessed tab is selected to find the cancelled line there.
        detail.findViewById<TabLayout>(R.id.fgt_dpt_alloc_detail_tab_layout).getTabAt(2)!!.select()
        server.waitFor { true }
        assertTrue("Syringe 10 mL" in titles(detail, 2))
    }

    @Test
    fun deletingTwoSelectedArticlesInTheActionModeRemovesBoth() {
        val (_, detail) = openAllocation("Cardiology ward")
        // Tapping the first location opens C1's articles screen.
        detail.laidOut<RecyclerView>(R.id.fragment_dpt_allocation_detail_recycler).rows()[0].performClick()
        val c1 = started(detail)
        // Someone else enters the gloves at C1; a pull on the list brings the line in.
        val gloves = SirArticle().apply { code = "ART200"; departmentAllocation = "DA1"; location = "C1"; stockQuantity = QlcDecimalNumber(2f) }
        (c1 as SelectArticleActivity).service.postDepartmentAllocation(DepartmentAllocationBody(listOf(gloves), false)).blockingFirst()
        pullToRefresh(c1.laidOut(R.id.fragment_article_list_swipe_refresh))
        // With the gloves now stocked, C1 goes from 1 processed and 2 unprocessed to 2 and 1.
        server.waitFor { c1.tabCounts() == listOf("3", "2", "1") }

        // The long click starts the action mode with the compress selected.
        c1.articleRow("Sterile compress 10x10").performLongClick()
        c1.articleRow("Syringe 10 mL").performClick() // no action: not selectable
        // The gloves join the selection, so 2 items are selected.
        c1.articleRow("Examination gloves M").performClick()
        server.waitFor { true }
        val mode = actionMode(c1)!!
        assertEquals("2 articles", mode.title)
        // Deletion runs through the mode's menu item, as a tap on it would.
        mode.menu.performIdentifierAction(R.id.article_delete, 0)
        // Only the unprocessed syringe remains.
        server.waitFor { titles(c1) == listOf("Syringe 10 mL") }

        // The other location is still listed when the phone goes back to the locations.
        c1.finish()
        server.waitFor { true }
        // C1 is left with its unprocessed syringe alone, giving "C1 0/1", and C2 is unchanged.
        assertEquals(listOf("C1 0/1", "C2 1/2"), detail.locations())
    }

    @Test
    fun validatingFromTheMenuReturnsToTheMainListWithoutTheAllocation() {
        val (main, detail) = openAllocation("Cardiology ward")
        // The validate action is tapped through the shadow's menu.
        shadowOf(detail).clickMenuItem(R.id.department_allocation_action_validate)
        server.waitFor { detail.isFinishing }
        // The detail screen hands the validation result back to its caller.
        assertEquals(MainActivity.result_code_department_allocation_validation_ok, shadowOf(detail).resultCode)

        // The result is passed to the main screen by hand, as Android would pass it when the
        // detail screen closes.
        shadowOf(main).receiveResult(detail.intent, shadowOf(detail).resultCode, shadowOf(detail).resultIntent)
        // The main looper is run until the validated message appears on the main screen.
        taskByTask { main.window.decorView.hasText(main.getString(R.string.department_allocation_validated)) }
        // The validated allocation is gone from the in-progress list.
        assertEquals(listOf("Operating theatre"), main.laidOut<RecyclerView>(R.id.fragment_dept_allocations_recycler).rows()
            .map { it.findViewById<TextView>(R.id.dpt_allocation_title).text.toString() })
    }
}

package com.zenrarel.sir.departmentallocations

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.zenrarel.sir.departmentallocations.activities.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The allocation detail (J6, J10, J11) from a logged-in start against the server replacement. */
@RunWith(RobolectricTestRunner::class)
class AllocationDetailTest {
    @get:Rule val server = ServerRule()

    /** Starts the app's main screen, shows the in-progress list and taps the allocation's row. */
    private fun openAllocation(description: String): Pair<MainActivity, Activity> {
        server.logIn()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        server.waitFor { main.dptAllocationListViewModel.departmentAllocations.value!!.size > 0 }
        main.findViewById<BottomNavigationView>(R.id.main_bottom_navigation_view).selectedItemId = R.id.main_nav_in_progress
        server.waitFor { main.findViewById<RecyclerView>(R.id.fragment_dept_allocations_recycler) != null }
        main.laidOut<RecyclerView>(R.id.fragment_dept_allocations_recycler).rows()
            .first { it.findViewById<TextView>(R.id.dpt_allocation_title).text == description }.performClick()
        return main to started(main)
    }

    /** Starts, as Android would, the activity that [from] asked for. */
    private fun started(from: Activity): Activity {
        var intent: Intent? = null
        server.waitFor { intent = shadowOf(from).nextStartedActivity; intent != null }
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent!!.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup().get().also { server.waitFor { true } }
    }

    private fun <T : View> Activity.laidOut(id: Int): T {
        val root = window.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        return findViewById(id)
    }

    private fun RecyclerView.rows(): List<View> = (0 until childCount).map { getChildAt(it) }

    @Test
    fun openingAnAllocationShowsItsLinesInThreeTabs() {
        val (_, detail) = openAllocation("Operating theatre")
        val tabs = detail.laidOut<TabLayout>(R.id.fgt_dpt_alloc_detail_tab_layout)
        val counts = (0..2).map { tabs.getTabAt(it)!!.customView!!.findViewById<TextView>(R.id.tab_numb_item).text.toString() }
        assertEquals(listOf("2", "1", "1"), counts)
        val pager = detail.findViewById<ViewPager2>(R.id.fgt_dpt_alloc_detail_view_pager)
        val recycler = detail.laidOut<RecyclerView>(R.id.fragment_articles_recycler)
        assertEquals(listOf("Syringe 10 mL", "Sterile compress 10x10"),
            recycler.rows().map { it.findViewById<TextView>(R.id.article_title).text.toString() })
    }
}

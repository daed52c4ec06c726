/*
 * Drives MainActivity under Robolectric from a logged-in start against the server rule, checking
 * lists, search, scan, row validation and the burger menu through the real views. startMain waits
 * until the view model's first load has data. The layOut helper measures and lays out a view at a
 * fixed size, so that the RecyclerView creates the rows that rows() reads. Drop-downs and popup
 * menus live in windows of their own, so tapPopupItem reaches them through the window manager's
 * list of root views.
 */
package com.zenrarel.sir.departmentallocations

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.AutoCompleteTextView
import android.widget.ImageButton
import android.widget.ListView
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.textfield.TextInputLayout
import com.zenrarel.qualiacmodule.qualiacbarcodereader.BarcodeCamera
import com.zenrarel.qualiacmodule.qualiacbarcodereader.ScanActivity
import com.zenrarel.sir.departmentallocations.activities.AboutActivity
import com.zenrarel.sir.departmentallocations.activities.MainActivity
import com.zenrarel.sir.departmentallocations.model.DepartmentAllocation
import io.realm.Realm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The main screen (J2-J5, J12) from a logged-in start against the server replacement. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    @get:Rule val server = ServerRule()

    private fun startMain(): MainActivity {
        server.logIn()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The !! means the LiveData must already hold a list when polled; the wait ends at the
        // first non-empty one.
        server.waitFor { main.dptAllocationListViewModel.departmentAllocations.value!!.size > 0 }
        return main
    }

    private fun View.layOut(): View = apply {
        // Width is EXACTLY 1080 px and height AT_MOST 4000 px, so the view takes its natural
        // height up to that limit.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        // Laying out at the measured height makes the RecyclerView bind as many rows as fit, which
        // are the children rows() reads.
        layout(0, 0, 1080, measuredHeight)
    }

    /**
     * Lays out again on each call, so rows reflect the adapter's current data.
     */
    private fun MainActivity.recycler(): RecyclerView = findViewById<RecyclerView>(R.id.fragment_dept_allocations_recycler).also { it.layOut() }

    /**
     * Each row becomes its title and number joined by a space, for example "Operating theatre
     * 1/2".
     */
    private fun MainActivity.rows(): List<String> = recycler().let { recycler ->
        (0 until recycler.childCount).map { i ->
            val row = recycler.getChildAt(i)
            row.findViewById<TextView>(R.id.dpt_allocation_title).text.toString() + " " +
                row.findViewById<TextView>(R.id.dpt_allocation_number).text
        }
    }

    private fun MainActivity.showInProgress() {
        // Selecting the bottom item navigates to the list fragment; the wait ends once its
        // recycler is in the hierarchy.
        findViewById<BottomNavigationView>(R.id.main_bottom_navigation_view).selectedItemId = R.id.main_nav_in_progress
        server.waitFor { findViewById<View>(R.id.fragment_dept_allocations_recycler) != null }
    }

    /**
     * Depth-first, checking this view before its children, and returns the first view of the type
     * that passes the filter, or null.
     */
    private fun <T : View> View.find(type: Class<T>, where: (T) -> Boolean = { true }): T? {
        if (type.isInstance(this) && where(type.cast(this))) return type.cast(this)
        if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).find(type, where)?.let { return it }
        return null
    }

    /** Taps an entry of the drop-down or menu that is open (the last window). */
    private fun tapPopupItem(position: Int) {
        // The last root view is the most recently added window, which is the open popup. The !!
        // fails if it holds no ListView.
        val list = WindowManagerGlobal.getInstance().windowViews.last().find(ListView::class.java)!!
        // Builds the item view from the adapter and fires the list's item click as a tap would,
        // with the adapter's id for that position.
        list.performItemClick(list.adapter.getView(position, null, list), position, list.adapter.getItemId(position))
    }

    @Test
    fun initialLoadShowsTheInProgressAllocations() {
        val main = startMain()
        main.showInProgress()
        assertEquals(listOf("Cardiology ward 2/5", "Operating theatre 1/2"), main.rows())
        // Rows bound again leave no Realm open.
        val open = Realm.getLocalInstanceCount(Realm.getDefaultConfiguration())
        main.recycler().adapter!!.notifyDataSetChanged()
        assertEquals(listOf("Cardiology ward 2/5", "Operating theatre 1/2"), main.rows())
        assertEquals(open, Realm.getLocalInstanceCount(Realm.getDefaultConfiguration()))
    }

    @Test
    fun searchByListAndDateShowsOnlyTheMatchingOnes() {
        val main = startMain()
        val lists = main.findViewById<AutoCompleteTextView>(R.id.dynamic_form_auto_complete_text_view)
        // Opens the list drop-down, then picks its second entry.
        lists.performClick()
        tapPopupItem(1)
        assertEquals("Surgery allocations", lists.text.toString())
        main.findViewById<View>(R.id.main_edit_date).performClick()
        server.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        val picker = ShadowDialog.getLatestDialog().window!!.decorView
        // The header toggle switches the Material date picker from the calendar to text input,
        // where a date can be typed.
        picker.findViewById<View>(com.google.android.material.R.id.mtrl_picker_header_toggle).performClick()
        server.waitFor { picker.findViewById<TextInputLayout>(com.google.android.material.R.id.mtrl_picker_text_input_date) != null }
        picker.findViewById<TextInputLayout>(com.google.android.material.R.id.mtrl_picker_text_input_date).editText!!.setText("3/12/24")
        picker.findViewById<View>(com.google.android.material.R.id.confirm_button).performClick()
        // Waits until the confirmed date reaches the form field.
        server.waitFor { main.findViewById<TextView>(R.id.main_edit_date).text.isNotEmpty() }

        // Only the chosen list enables the search; the date alone would also bring the Cardiology ward and the Emergency room.
        val search = main.findViewById<View>(R.id.search_dpt_allocation_button_search)
        assertTrue(search.isEnabled)
        search.performClick()
        // The list toolbar becoming visible is the signal that the results screen is showing.
        server.waitFor { main.findViewById<View>(R.id.tool_department_allocations_list)?.visibility == View.VISIBLE }
        assertEquals(listOf("Operating theatre 1/2"), main.rows())
    }

    @Test
    fun aScanFillsTheCodeAndItsSearchKeepsTheInProgressFlag() {
        val main = startMain()
        val search = main.findViewById<View>(R.id.search_dpt_allocation_button_search)
        // Nothing is entered yet, so search starts disabled.
        assertFalse(search.isEnabled)

        // The code field's end icon starts the scan activity for a result.
        main.findViewById<TextInputLayout>(R.id.main_text_input_code)
            .findViewById<View>(com.google.android.material.R.id.text_input_end_icon).performClick()
        val scanIntent = shadowOf(main).nextStartedActivityForResult.intent
        // The label is set before the scan activity is built; the test expects that activity to
        // finish during setup with its result.
        BarcodeCamera.holdLabel("DA2")
        val scan = Robolectric.buildActivity(ScanActivity::class.java, scanIntent).setup().get()
        assertTrue(scan.isFinishing)
        // The scan result is handed back to the main screen by hand, from the finished activity's
        // code and intent.
        shadowOf(main).receiveResult(scanIntent, shadowOf(scan).resultCode, shadowOf(scan).resultIntent)

        // Runs the queued main-thread work so the result reaches the code field.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("DA2", main.findViewById<TextView>(R.id.main_edit_department_allocation_code).text.toString())
        assertTrue(search.isEnabled)

        // The found allocation is flagged as a search result and stays in the in-progress list.
        search.performClick()
        server.waitFor { main.findViewById<View>(R.id.tool_department_allocations_list)?.visibility == View.VISIBLE }
        val found = Realm.getDefaultInstance().where(DepartmentAllocation::class.java).equalTo("identifier", "DA2").findFirst()!!
        assertTrue(found.isDisplayAfterSearch && found.isInProgress)
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun validatingARowRemovesItAndShowsTheSnackBar() {
        val main = startMain()
        main.showInProgress()
        // The first row's actions button opens a popup, and its first entry validates the
        // allocation.
        main.recycler().getChildAt(0).findViewById<View>(R.id.dpt_allocation_btn_actions).performClick()
        tapPopupItem(0)

        // Task by task, since the snack bar leaves on its own once its time is up.
        val looper = shadowOf(Looper.getMainLooper())
        val snack = { main.window.decorView.find(TextView::class.java) { it.id == com.google.android.material.R.id.snackbar_text } }
        // A 10-second wall-clock limit, so the loop cannot run forever if the snack bar never
        // appears.
        val end = System.currentTimeMillis() + 10_000
        while (snack()?.isLaidOut != true && System.currentTimeMillis() < end) {
            // A zero next task time means nothing is queued, so the loop sleeps to let background
            // work post. Otherwise it runs exactly one task, so the snack bar is not also timed
            // out and removed.
            if (looper.nextScheduledTaskTime == Duration.ZERO) Thread.sleep(20) else looper.runOneTask()
        }
        assertEquals(main.getString(R.string.department_allocation_validated), snack()!!.text.toString())
        // Once settled: whole, between the top of the content and the bottom app bar with its burger icon and button.
        looper.idleFor(Duration.ofMillis(600))
        // Returns the view's top edge in screen coordinates.
        val top = { view: View -> IntArray(2).also { view.getLocationOnScreen(it) }[1] }
        // Walks up from the message text to the ancestor whose parent is the CoordinatorLayout,
        // which is the snack bar view itself.
        val snackBar = generateSequence(snack() as View) { it.parent as? View }.first { it.parent is CoordinatorLayout }
        assertTrue(top(snackBar) >= top(main.findViewById(R.id.nav_host_container)))
        assertTrue(top(snackBar) + snackBar.height <= minOf(top(main.findViewById(R.id.bottom_app_bar)), top(main.findViewById(R.id.bottom_app_bar_fab))))
        // The text view is at least as tall as its laid-out text plus padding, so no line is
        // clipped.
        assertTrue(snack()!!.let { it.height >= it.layout.height + it.paddingTop + it.paddingBottom })
        // The validated row has left the in-progress list.
        assertEquals(listOf("Operating theatre 1/2"), main.rows())
    }

    @Test
    fun aboutFromTheBurgerShowsTheVersion() {
        val main = startMain()
        // Taps the first ImageButton found in the bottom app bar, which is the burger.
        main.findViewById<View>(R.id.bottom_app_bar).find(ImageButton::class.java)!!.performClick()
        val burger = ShadowDialog.getLatestDialog().window!!.decorView
        // The drawer's recycler is laid out so its menu entries exist as views to search.
        burger.findViewById<View>(R.id.bottom_navigation_drawer_recycler).layOut()
        burger.find(TextView::class.java) { it.text == main.getString(R.string.burger_about) }!!.performClick()

        // The intent the burger entry started is used to build the about screen.
        val about = Robolectric.buildActivity(AboutActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        assertTrue(about.findViewById<TextView>(R.id.about_app_version).text.contains("2.8.20"))
    }
}

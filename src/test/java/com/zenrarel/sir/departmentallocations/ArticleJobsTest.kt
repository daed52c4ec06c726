/*
 * Runs article jobs on the detail screen end to end: search or scan, editing and creating. Each
 * screen is built through start, which records its controller so that closeScreens can tear
 * screens down newest first after the test. A job starts with openAllocation, follows each
 * activity the current one asks for through next, and hands a finished child's result back with
 * returnTo. scan combines both moves for the scanner screen. Stored results are checked through
 * storedLine, which reads a detached copy of the line from Realm.
 */
package com.zenrarel.sir.departmentallocations

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import com.zenrarel.qualiacmodule.qualiacbarcodereader.BarcodeCamera
import com.zenrarel.qualiacmodule.qualiacbarcodereader.ScanActivity
import com.zenrarel.sir.departmentallocations.activities.CreateArticleActivity
import com.zenrarel.sir.departmentallocations.activities.DptAllocationDetailActivity
import com.zenrarel.sir.departmentallocations.activities.EditArticleActivity
import com.zenrarel.sir.departmentallocations.activities.MainActivity
import com.zenrarel.sir.departmentallocations.fragments.ArticleEditionFragment
import com.zenrarel.sir.departmentallocations.model.SirArticle
import io.realm.Realm
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import java.time.Duration

/** Articles in the detail screen (J7 search or scan, J8 edit, J9 create) from a logged-in start against the server replacement. */
@RunWith(RobolectricTestRunner::class)
class ArticleJobsTest {
    /**
     * logIn and waitFor come from this rule.
     */
    @get:Rule val server = ServerRule()
    /**
     * The list holds the controllers in start order.
     */
    private val screens = mutableListOf<ActivityController<out Activity>>()

    /** Screens left open would still hear the next test's EventBus events. */
    @After
    fun closeScreens() = screens.reversed().forEach { it.pause().stop().destroy() }

    /**
     * A null intent starts the screen as a launch would, with no extras.
     */
    private fun <T : Activity> start(screen: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(screen, intent).also { screens += it }.setup().get()

    /** Logs in, searches the allocation by its code on the main screen and taps its row. */
    private fun openAllocation(code: String): DptAllocationDetailActivity {
        server.logIn()
        val main = start(MainActivity::class.java)
        server.waitFor { main.dptAllocationListViewModel.departmentAllocations.value!!.isNotEmpty() }
        main.findViewById<EditText>(R.id.main_edit_department_allocation_code).setText(code)
        main.findViewById<View>(R.id.search_dpt_allocation_button_search).performClick()
        // The wait runs until the search has narrowed the list to exactly one allocation, which is
        // then tapped.
        server.waitFor { main.findViewById<RecyclerView>(R.id.fragment_dept_allocations_recycler)?.adapter?.itemCount == 1 }
        rows(main, R.id.fragment_dept_allocations_recycler)[0].performClick()
        return next(main, DptAllocationDetailActivity::class.java)
    }

    private fun rows(activity: Activity, list: Int): List<View> {
        val recycler = activity.findViewById<RecyclerView>(list)
        // The AT_MOST height of 4000 px lets more rows be laid out than a 1920 px screen would
        // hold.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        recycler.layout(0, 0, 1080, 4000)
        return (0 until recycler.childCount).map { recycler.getChildAt(it) }
    }

    /** Starts the screen the activity asked for, with the intent it built. */
    private fun <T : Activity> next(from: Activity, screen: Class<T>): T {
        // peek leaves the intent queued until it names the expected screen; nextStartedActivity
        // then consumes it.
        server.waitFor { shadowOf(from).peekNextStartedActivity()?.component?.className == screen.name }
        return start(screen, shadowOf(from).nextStartedActivity)
    }

    /** Answers the screen's last request with what [child] finished with. */
    private fun returnTo(parent: Activity, child: Activity) {
        server.waitFor { child.isFinishing }
        // The result is delivered against the parent's latest request for a result, which is
        // consumed here.
        shadowOf(parent).receiveResult(shadowOf(parent).nextStartedActivityForResult.intent,
            shadowOf(child).resultCode, shadowOf(child).resultIntent)
        // Idling runs whatever the result handling posts, such as the snack bar.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Taps the scan icon of the field and holds a label with [code] to the camera. */
    private fun scan(host: Activity, field: Int, code: String) {
        // The icon at the end of the field opens the scanner.
        tap(host.findViewById<TextInputLayout>(field).findViewById(com.google.android.material.R.id.text_input_end_icon))
        // peek leaves the intent queued, so returnTo can still match the request.
        val scanner = start(ScanActivity::class.java, shadowOf(host).peekNextStartedActivity())
        BarcodeCamera.holdLabel(code)
        returnTo(host, scanner)
    }

    private fun Activity.field(id: Int) = findViewById<EditText>(id)

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun snackBar(activity: Activity): String? =
        activity.window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()

    private fun dialogChoice(index: Int): List<String> {
        // The latest dialog must be an AlertDialog with a list, or the cast fails.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The adapter is kept before the positive click, so the labels can still be read once the
        // dialog closes.
        val items = dialog.listView.adapter
        dialog.listView.performItemClick(null, index, index.toLong())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        return (0 until items.count).map { items.getItem(it).toString() }
    }

    /**
     * copyFromRealm makes an unmanaged copy that stays readable after use closes the instance; the
     * result is null when no line has the code.
     */
    private fun storedLine(code: String): SirArticle? = Realm.getDefaultInstance().use { realm ->
        realm.where(SirArticle::class.java).equalTo("code", code).findFirst()?.let { realm.copyFromRealm(it) }
    }

    @Test
    fun scannedArticleOfTheAllocationOpensItsEditionWithTheStockAndSaveStoresTheLine() {
        val detail = openAllocation("DA2")
        scan(detail, R.id.fragment_dpt_allocation_detail_input_article, "ART100")
        val edit = next(detail, EditArticleActivity::class.java)
        // The quantity field starts at the line's stock.
        assertEquals("6", edit.text(R.id.edit_article_edit_quantity))

        edit.field(R.id.edit_article_edit_quantity).setText("3")
        edit.findViewById<View>(R.id.edit_article_btn_save).performClick()
        returnTo(detail, edit)

        assertEquals(detail.getString(R.string.result_article_added), snackBar(detail))
        // Saving stores the typed 3 as the line's stock.
        assertEquals(3f, storedLine("ART100")!!.stockQuantity!!.decimalValue)
    }

    @Test
    fun leavingTheQuantityFieldShowsTheComputedQuantitiesAndSaveUpdatesTheLine() {
        val detail = openAllocation("DA2")
        rows(detail, R.id.fragment_articles_recycler).first { it.findViewById<TextView>(R.id.article_title).text == "Syringe 10 mL" }.performClick()
        val edit = next(detail, EditArticleActivity::class.java)
        assertEquals("Modification Syringe 10 mL", (edit as AppCompatActivity).supportActionBar!!.title)
        val trays = edit.field(R.id.edit_article_edit_quantity)
        assertEquals("2", trays.text.toString())

        // The screen turns off and on again first.
        screens.last().pause().resume()
        trays.requestFocus()
        trays.setText("3")
        // Moving the focus away from the trays field triggers the computation.
        edit.field(R.id.edit_article_edit_requested_quantity).requestFocus()
        server.waitFor { edit.text(R.id.edit_article_missing_quantity) == "150" }
        assertEquals(listOf("150", "150", "50"), listOf(edit.text(R.id.edit_article_restock_quantity),
            edit.text(R.id.edit_article_dpt_alloc_quantity), edit.text(R.id.edit_article_minimum_quantity)))

        edit.findViewById<View>(R.id.edit_article_btn_save).performClick()
        returnTo(detail, edit)
        assertEquals(detail.getString(R.string.result_article_updated), snackBar(detail))
        // The 3 typed trays are stored as the kanban quantity.
        assertEquals(3, storedLine("ART400")!!.kanbanQuantity!!.longValue)
    }

    @Test
    @Suppress("DEPRECATION")
    fun eachPageOfAMultipleEditionEditsItsOwnLine() {
        val detail = openAllocation("DA2")
        rows(detail, R.id.fragment_articles_recycler).first { it.findViewById<TextView>(R.id.article_title).text == "Syringe 10 mL" }.performClick()
        val edit = next(detail, EditArticleActivity::class.java)
        // A page of a multiple edition for the other line, shown in the edit screen's form slot.
        val page = ArticleEditionFragment.getMultiEditionInstance(storedLine("ART100")!!.localInternalNumber!!, true)
        (edit as FragmentActivity).supportFragmentManager.beginTransaction().replace(R.id.activity_article_edition_frame_layout_form, page).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("ART100", edit.text(R.id.edit_article_article_code))
    }

    @Test
    fun codeStockedInTwoLocationsAsksTheLocationFirst() {
        val detail = openAllocation("DA4")
        detail.field(R.id.dpt_alloc_detail_edit_article_code).setText("ART100")
        detail.findViewById<View>(R.id.fgt_dpt_alloc_detail_btn_search).performClick()
        server.waitFor { ShadowDialog.getLatestDialog() is AlertDialog }

        // Index 1 picks C2 out of the listed C1 and C2.
        assertEquals(listOf("C1", "C2"), dialogChoice(1))
        val edit = next(detail, EditArticleActivity::class.java)
        // The edit screen opens on C2's line, with its stock of 4.
        assertEquals(listOf("C2", "4"), listOf(edit.text(R.id.edit_article_location), edit.text(R.id.edit_article_edit_quantity)))
    }

    @Test
    fun codeWithAReplacementOffersTheChoiceAndTheServerValidatesTheChosenArticle() {
        val detail = openAllocation("DA4")
        detail.field(R.id.dpt_alloc_detail_edit_article_code).setText("ART200")
        // The keyboard's search action runs the same search as the button.
        detail.field(R.id.dpt_alloc_detail_edit_article_code).onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        server.waitFor { ShadowDialog.getLatestDialog() is AlertDialog }

        // The Realm count is taken before the choice, so any instance opened while the server
        // validates it can be detected.
        val open = Realm.getLocalInstanceCount(Realm.getDefaultConfiguration())
        val choices = dialogChoice(1)
        // Index 0 is the replacement ART210 and index 1 the typed ART200, which is the one chosen.
        assertTrue(choices[0].contains("ART210") && choices[1].contains("ART200"))
        server.waitFor { shadowOf(detail).peekNextStartedActivity() != null }
        assertEquals(open, Realm.getLocalInstanceCount(Realm.getDefaultConfiguration()))
        val edit = next(detail, EditArticleActivity::class.java)
        assertEquals("ART200", edit.text(R.id.edit_article_article_code))
        assertEquals("3", edit.text(R.id.edit_article_edit_quantity))
    }

    @Test
    fun newCodeOpensTheCreateScreenAndSaveAddsTheLineToTheAllocation() {
        val detail = openAllocation("DA2")
        val code = detail.field(R.id.dpt_alloc_detail_edit_article_code)
        code.setText("ART500")
        code.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER))
        // The main looper is advanced 20 ms so that tasks due in that time run before the next
        // screen is expected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        val create = next(detail, CreateArticleActivity::class.java)
        assertEquals("ART500", create.text(R.id.create_article_edit_code))
        // A code that came from the search is locked on the create screen.
        assertFalse(create.findViewById<View>(R.id.create_article_input_code).isEnabled)

        create.field(R.id.create_article_edit_quantity).setText("5")
        create.findViewById<View>(R.id.create_article_btn_save).performClick()
        returnTo(detail, create)

        assertEquals(detail.getString(R.string.result_article_added), snackBar(detail))
        assertEquals(5f, storedLine("ART500")!!.requestedQuantity!!.decimalValue)
    }

    @Test
    fun addButtonKeepsSaveDisabledWithoutCodeAndSaveAndCreatePostsTheTypedCode() {
        val detail = openAllocation("DA2")
        detail.findViewById<View>(R.id.section_with_button_button).performClick()
        val create = next(detail, CreateArticleActivity::class.java)
        val save = create.findViewById<View>(R.id.create_article_btn_save)
        create.field(R.id.create_article_edit_quantity).setText("5")
        // A quantity alone does not enable saving.
        assertFalse(save.isEnabled)

        create.field(R.id.create_article_edit_code).setText("ART210")
        assertTrue(save.isEnabled)
        create.findViewById<View>(R.id.create_article_btn_save_and_create).performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        // The menu item is tapped through the shadow's listener.
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(R.id.action_save_and_create_article))
        server.waitFor { storedLine("ART210") != null }

        assertEquals("DA2", storedLine("ART210")!!.departmentAllocation)
        // Saving and creating keeps the screen open and empties both fields, so their joined text
        // is empty.
        assertFalse(create.isFinishing)
        assertEquals("", create.text(R.id.create_article_edit_code) + create.text(R.id.create_article_edit_quantity))
        assertEquals(create.getString(R.string.result_article_added), snackBar(create))
    }

    @Test
    fun scannedCodeThatTheServerValidatesClosesTheCreateScreenWithTheDetailSnackBar() {
        val detail = openAllocation("DA2")
        detail.findViewById<View>(R.id.section_with_button_button).performClick()
        val create = next(detail, CreateArticleActivity::class.java)
        scan(create, R.id.create_article_input_code, "ART400")
        // The create screen finishes without a save tap once the server validates the scanned
        // code.
        returnTo(detail, create)

        assertEquals(detail.getString(R.string.result_article_added_or_updated_automatically), snackBar(detail))
        // The scanned line is stored with a kanban quantity of 3.
        assertEquals(3, storedLine("ART400")!!.kanbanQuantity!!.longValue)
    }
}

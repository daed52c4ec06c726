/*
 * Robolectric tests of the dynamic form through DeliveryFormActivity. The default 360x2000dp
 * screen is tall enough for every row to be laid out at once, so findViewHolderForAdapterPosition
 * finds any row. One test switches to a square screen so that rows are recycled. startForm
 * registers and builds the activity and keeps its fragment, and closeForm destroys the activity
 * after each test. row() maps a field id to its index in the fragment's list and then to the
 * laid-out item view, and field() returns that field's model. scan() runs ScanActivity and hands
 * its result back to the activity.
 */
package com.zenrarel.qualiacmodule.dynamicform

import android.content.pm.ActivityInfo
import android.os.Looper
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonToggleGroup
import com.google.android.material.textfield.TextInputLayout
import com.zenrarel.qualiacmodule.R
import com.zenrarel.qualiacmodule.activity.SearchListItemActivity
import com.zenrarel.qualiacmodule.model.DynamicFormField
import com.zenrarel.qualiacmodule.model.DynamicFormStepper
import com.zenrarel.qualiacmodule.qualiacbarcodereader.BarcodeCamera
import com.zenrarel.qualiacmodule.qualiacbarcodereader.ScanActivity
import com.zenrarel.qualiacmodule.viewmodel.DynamicFormViewModel
import com.zenrarel.sir.departmentallocations.tap
import io.realm.Realm
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/** The module's dynamic forms (L3) through the example delivery form. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h2000dp")
class DynamicFormTest {

    private lateinit var controller: ActivityController<DeliveryFormActivity>
    private lateinit var fragment: DeliveryFormFragment

    @Before
    fun startForm() {
        val app = RuntimeEnvironment.getApplication()
        // The activity is declared only in test sources, so it must be known to the package
        // manager before Robolectric builds it.
        shadowOf(app.packageManager).addOrUpdateActivity(ActivityInfo().apply {
            name = DeliveryFormActivity::class.java.name
            packageName = app.packageName
        })
        controller = Robolectric.buildActivity(DeliveryFormActivity::class.java).setup()
        fragment = controller.get().supportFragmentManager.findFragmentById(DeliveryFormActivity.CONTAINER_ID) as DeliveryFormFragment
        // Runs the posted layout and binding work so the rows exist before any test reads them.
        idle()
    }

    @After
    fun closeForm() {
        // Ends the activity's lifecycle so each test's fragment and its resources are released
        // before the next one starts.
        controller.pause().stop().destroy()
    }

    @Test
    fun typedTextAndDecimalsGiveTheirPostValues() {
        type("comment", "Left at the door")
        // A comma decimal is accepted. With 2 decimals, "2,5" posts as "2.50". With no count set,
        // "3,46" rounds to one decimal, "3.5". The untouched stepper posts its "2", and the toggle
        // group posts its first button's "T".
        type("weight", "2,5")
        type("temperature", "3,46") // no number of decimals given: one decimal
        row("save").performClick()

        assertEquals("Left at the door", fragment.postValues["comment"])
        assertEquals("2.50", fragment.postValues["weight"])
        assertEquals("3.5", fragment.postValues["temperature"])
        assertEquals("2", fragment.postValues["boxes"])
        assertEquals("T", fragment.postValues["transport"])
    }

    @Test
    fun choosingAListValueStoresItsKey() {
        val list = row("unit").findViewById<AutoCompleteTextView>(R.id.dynamic_form_auto_complete_text_view)
        list.performClick()
        idle()
        assertTrue(list.isPopupShowing)
        // Index 1 highlights the second of the units, "Box". performCompletion picks it, so the
        // field shows the value while the post value is the key "BOX".
        list.listSelection = 1
        idle()
        list.performCompletion()

        assertEquals("Box", list.text.toString())
        assertEquals("BOX", field("unit").postValue)
        // Lined up with the rows around it, inside the form's side margins.
        val left = { view: View -> IntArray(2).also { view.getLocationOnScreen(it) }[0] }
        assertEquals(left(row("temperature").findViewById(R.id.dynamic_form_text_input_layout)),
            left(row("unit").findViewById(R.id.dynamic_form_auto_complete_text_input_layout)))
    }

    @Test
    fun longListOpensTheSearchListAndTheChosenValueComesBack() {
        // A second form in the same activity keeps its own field at the same place.
        val notes = NotesFormFragment.newInstance()
        controller.get().supportFragmentManager.beginTransaction().add(DeliveryFormActivity.CONTAINER_ID, notes).commitNow()
        // Department has 12 values, more than 10, so the field is a searchable list.
        assertEquals(DynamicFormField.TYPE_SEARCHABLE_VALUES_LIST, field("department").inputType)
        row("department").findViewById<View>(R.id.dynamic_form_searchable_field_auto_complete_text_view).performClick()

        val intent = shadowOf(controller.get()).nextStartedActivity
        val search = Robolectric.buildActivity(SearchListItemActivity::class.java, intent).setup().get()
        // The filter text matches only "Department 7". "Department 1" would have matched 10, 11
        // and 12 as well.
        search.findViewById<EditText>(R.id.search_list_item_search).setText("department 7")
        idle()
        val rows = search.findViewById<RecyclerView>(R.id.search_list_item_recycler_view)
        assertEquals(1, rows.adapter!!.itemCount)
        rows.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idle()

        assertEquals("D07", field("department").postValue)
        // The activity-scoped view model also records the choice, under the field's label
        // "Department".
        assertEquals("D07", ViewModelProvider(controller.get()).get(DynamicFormViewModel::class.java).dynamicInformation.first { it.keyValueObject.key == "Department" }.keyValueObject.value)
        assertEquals("Department 7 (D07)",
            row("department").findViewById<TextView>(R.id.dynamic_form_searchable_field_auto_complete_text_view).text.toString())
        assertEquals(null, notes.dynamicFormFields[6].postValue)
        // No other activity was started, so one click opened exactly one search screen.
        assertEquals(null, shadowOf(controller.get()).nextStartedActivity)
    }

    @Test
    fun aFormBackFromTheBackStackKeepsItsRealmOpen() {
        // Counts the Realm instances open on this thread. Replacing the form on the back stack
        // destroys its view, and popping rebuilds it, so an unchanged count means its Realm stayed
        // open.
        val open = Realm.getLocalInstanceCount(Realm.getDefaultConfiguration())
        val manager = controller.get().supportFragmentManager
        manager.beginTransaction().replace(DeliveryFormActivity.CONTAINER_ID, Fragment()).addToBackStack(null).commit()
        idle()
        manager.popBackStack()
        idle()

        assertEquals(open, Realm.getLocalInstanceCount(Realm.getDefaultConfiguration()))
    }

    @Test
    fun stepperPlusAndMinusStayWithinItsBounds() {
        val shown = mutableListOf<String>()
        fun press(button: Int) {
            tap(row("boxes").findViewById(button))
            shown.add(row("boxes").findViewById<EditText>(R.id.dynamic_form_stepper_edit_text).text.toString())
        }
        repeat(2) { press(R.id.dynamic_form_stepper_more) }
        repeat(4) { press(R.id.dynamic_form_stepper_less) }

        // From 2 with a maximum of 3, plus gives 3 and then stays at 3. Minus gives 2, 1 and 0,
        // then stays at 0.
        assertEquals(listOf("3", "3", "2", "1", "0", "0"), shown)
        assertEquals("0", field("boxes").postValue)

        // A decimal stepper keeps its number of decimals going down as going up.
        val dose = DynamicFormStepper("dose", "Dose", false, 0.1, 1).apply { setFieldValue("0.3") }
        // In double arithmetic, 0.3 − 0.1 is 0.19999999999999998. The field must still show the
        // one decimal "0.2".
        dose.minusStepper()
        assertEquals("0.2", dose.printValuesFieldValue()) // as the field shows it
    }

    @Test
    @Config(qualifiers = "w360dp-h360dp")
    fun toggleRowScrolledAwayAndBackShowsItsButtonsOnce() {
        val recycler = fragment.requireView().findViewById<RecyclerView>(R.id.dynamic_form_edition_recycler_view)
        repeat(2) { recycler.scrollBy(0, 10_000); recycler.scrollBy(0, -10_000) }
        recycler.scrollBy(0, 10_000)
        idle()

        val group = row("transport").findViewById<MaterialButtonToggleGroup>(R.id.dynamic_form_button_toggle_group)
        assertEquals(listOf("Trolley", "Hand"), (0 until group.childCount).map { (group.getChildAt(it) as MaterialButton).text.toString() })
        tap(group.getChildAt(1))
        assertEquals("H", field("transport").postValue)
    }

    @Test
    fun scanFillsTheFieldAndAnUnknownCodeIsKeyAndValue() {
        // "gauze" matches the article value "Gauze", so the post value is its key "A100". "ZZ9"
        // matches nothing, so it is used as both key and value.
        scan("gauze")
        assertEquals("A100", field("article").postValue)
        assertEquals("Gauze", row("article").findViewById<TextInputLayout>(R.id.dynamic_form_text_input_layout).editText!!.text.toString())

        scan("ZZ9")
        assertEquals("ZZ9", field("article").postValue)
        assertEquals("ZZ9", field("article").fieldKeyValue.value)
    }

    private fun scan(code: String) {
        row("article").findViewById<TextInputLayout>(R.id.dynamic_form_text_input_layout)
            .findViewById<View>(com.google.android.material.R.id.text_input_end_icon).performClick()
        // The end icon starts ScanActivity for a result. The test delivers that result to the
        // activity itself with receiveResult.
        val request = shadowOf(controller.get()).nextStartedActivityForResult
        val scanner = Robolectric.buildActivity(ScanActivity::class.java, request.intent).setup()
        BarcodeCamera.holdLabel(code) // a person holds the label up to the camera
        idle()
        val answer = shadowOf(scanner.get())
        shadowOf(controller.get()).receiveResult(request.intent, answer.resultCode, answer.resultIntent)
        idle()
    }

    private fun type(id: String, text: String) {
        val editText = row(id).findViewById<TextInputLayout>(R.id.dynamic_form_text_input_layout).editText!!
        // Focus goes to the field first, as it would when typing by hand.
        editText.requestFocus()
        editText.setText(text)
    }

    private fun field(id: String) = fragment.dynamicFormFields.first { it.fieldIdValue == id }

    private fun row(id: String): View {
        // The !! fails if the row is not laid out, for example when it has been scrolled off a
        // short screen.
        val position = fragment.dynamicFormFields.indexOf(field(id))
        val recycler = fragment.requireView().findViewById<RecyclerView>(R.id.dynamic_form_edition_recycler_view)
        return recycler.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Runs every task queued on the main looper, such as posts, popups and filtering.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
}

/*
 * A small host activity and two DynamicFormFragment subclasses that show how the module's dynamic
 * forms are used. The activity's only view is a FrameLayout with a fixed id, and it adds
 * DeliveryFormFragment into it once. Each fragment gives its field list in onCreate, builds its
 * view through the base class's inflateView, and the delivery form starts editing in
 * onViewCreated. A click on the Save row copies the inputs' post values into postValues for tests
 * to read. NotesFormFragment, eight text fields, can be added to the same container.
 */
package com.zenrarel.qualiacmodule.dynamicform

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.zenrarel.qualiacmodule.fragment.DynamicFormFragment
import com.zenrarel.qualiacmodule.model.DynamicFormButtonField
import com.zenrarel.qualiacmodule.model.DynamicFormButtonToggleGroup
import com.zenrarel.qualiacmodule.model.DynamicFormButtonToggleGroup.DynamicFormButtonToggleButtonInfo
import com.zenrarel.qualiacmodule.model.DynamicFormDivisionLine
import com.zenrarel.qualiacmodule.model.DynamicFormDivisionText
import com.zenrarel.qualiacmodule.model.DynamicFormField
import com.zenrarel.qualiacmodule.model.DynamicFormField.DynamicFormFieldBuilder
import com.zenrarel.qualiacmodule.model.DynamicFormFileField
import com.zenrarel.qualiacmodule.model.DynamicFormSeparator
import com.zenrarel.qualiacmodule.model.DynamicFormStepper
import com.zenrarel.qualiacmodule.model.KeyValueObject

/** Example caller of the module's dynamic forms: a small host screen showing a delivery form. */
class DeliveryFormActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The container needs an id so fragment transactions and findFragmentById can target it.
        setContentView(FrameLayout(this).apply { id = CONTAINER_ID })
        // On recreation the fragment manager restores the fragment itself, so adding it again
        // would put a second form in the container.
        if (savedInstanceState == null) {
            // commitNow makes the fragment exist when setup() returns, which the test's lookup
            // right after setup relies on.
            supportFragmentManager.beginTransaction().add(CONTAINER_ID, DeliveryFormFragment.newInstance()).commitNow()
        }
    }

    companion object {
        const val CONTAINER_ID = 0x7f0f0001
    }
}

/** The form: the caller gives its fields, the module shows them and keeps the values. */
class DeliveryFormFragment : DynamicFormFragment() {

    /** Each input's post value, by field id, as the Save button last read them. */
    var postValues: Map<String, String?> = emptyMap()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fields are set only when the base class holds none yet, so an existing list, and the
        // values in it, are not replaced.
        if (dynamicFormFields == null) setDynamicFormFields(fields())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The base call's returned view is discarded. Only inflateView's view is used.
        super.onCreateView(inflater, container, savedInstanceState) // listens to the search list
        return inflateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Editing is set up only after the view exists, since it works on that view.
        initEditionView()
    }

    override fun onDynamicFormButtonClicked(fieldIdValue: String, fieldPosition: Int) {
        // Keeps the fields whose input type is numbered below TYPE_TEXT_DIVISION, and adds the
        // toggle group by its class. The values are keyed by field id. If two fields shared an id,
        // associate would keep the later one.
        postValues = dynamicFormFields
            .filter { it.inputType < DynamicFormField.TYPE_TEXT_DIVISION || it is DynamicFormButtonToggleGroup }
            .associate { it.fieldIdValue to it.postValue }
    }

    /**
     * List order is row order: the tests find a row by its index in this list. The stepper starts
     * at "2" with a maximum of 3, and the transport group has "T" selected first.
     */
    private fun fields(): List<DynamicFormField> = listOf(
        DynamicFormDivisionText("delivery", "Delivery", null),
        DynamicFormFieldBuilder(DynamicFormField.TYPE_TEXT, "comment", "Comment").build(),
        DynamicFormFieldBuilder(DynamicFormField.TYPE_NUMBER_DECIMAL, "weight", "Weight (kg)").setNumberOfDecimal(2).build(),
        DynamicFormFieldBuilder(DynamicFormField.TYPE_NUMBER_DECIMAL, "temperature", "Temperature").build(),
        DynamicFormFieldBuilder.getTodayDateInstance("date", "Date", true).build(),
        DynamicFormFieldBuilder.getValuesListInstance("unit", "Unit", UNITS, true, false).build(),
        // 12 values: past 10 on a phone, the field becomes a searchable list
        DynamicFormFieldBuilder.getValuesListInstance("department", "Department", DEPARTMENTS, true, true).build(),
        DynamicFormFieldBuilder(DynamicFormField.TYPE_TEXT_SINGLE_LINE, "article", "Article")
            .setCouldBeScan(true).setFieldValuesList(ARTICLES).build(),
        DynamicFormFieldBuilder(DynamicFormField.TYPE_BOOLEAN, "urgent", "Urgent").build(),
        DynamicFormStepper("boxes", "Boxes", true, max = 3.0).apply { editable = true; setFieldValue("2") },
        DynamicFormDivisionLine("line"),
        DynamicFormButtonToggleGroup("transport", "Transport", mutableListOf(
            DynamicFormButtonToggleButtonInfo(1, "Trolley", null, false, "T"),
            DynamicFormButtonToggleButtonInfo(2, "Hand", null, false, "H"))),
        DynamicFormFileField("photo", "Photo", "", false),
        DynamicFormSeparator("space", 24),
        DynamicFormButtonField("save", "Save")
    )

    companion object {
        val UNITS = listOf(KeyValueObject("U", "Unit"), KeyValueObject("BOX", "Box"), KeyValueObject("PAL", "Pallet"))
        // "%02d" pads to two digits, so 7 gives the key "D07" with the value "Department 7".
        val DEPARTMENTS = (1..12).map { KeyValueObject("D%02d".format(it), "Department $it") }
        val ARTICLES = listOf(KeyValueObject("A100", "Gauze"), KeyValueObject("A200", "Sterile gloves"))

        fun newInstance() = DeliveryFormFragment().apply {
            // Built through the base class's argument helper. The notes form passes the same first
            // two arguments and differs only in the last flag.
            arguments = getArgumentsBundle(null, true, false)
        }
    }
}

/** A second, shorter form that can share the activity with the delivery form. */
class NotesFormFragment : DynamicFormFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Unlike the delivery form, this sets its fields on every onCreate. The fields are note1
        // to note8, so index 6 is note7.
        setDynamicFormFields((1..8).map { DynamicFormFieldBuilder(DynamicFormField.TYPE_TEXT, "note$it", "Note $it").build() })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState) // listens to the search list
        return inflateView(inflater, container, savedInstanceState)
    }

    companion object {
        fun newInstance() = NotesFormFragment().apply {
            arguments = getArgumentsBundle(null, true, true)
        }
    }
}

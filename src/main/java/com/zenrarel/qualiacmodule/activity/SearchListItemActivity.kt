/*
 * Picker screen for one dynamic form field. getIntent packs the choices as Gson JSON together with
 * the field name, position, id, selected index and a display flag; onCreate unpacks them, fills a
 * RecyclerView adapter and refilters it on each text change. Both the adapter's rows and the erase
 * button end in answer(), which posts the result on the default EventBus and finishes, so the
 * caller receives it as an event rather than an activity result.
 */
package com.zenrarel.qualiacmodule.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.zenrarel.qualiacmodule.R
import com.zenrarel.qualiacmodule.databinding.SingleLineListItemBinding
import com.zenrarel.qualiacmodule.event.dynamicform.OnDynamicFormSearchValueEvent
import com.zenrarel.qualiacmodule.model.KeyValueObject
import org.greenrobot.eventbus.EventBus

/**
 * Lets the user pick one value of a long list of a dynamic form field: the rows are the values
 * whose text or key contains what is typed in the search field, the current value is ticked.
 * Choosing a row, or clearing the value, posts an OnDynamicFormSearchValueEvent for the field and
 * closes the screen; back closes it without change.
 */
class SearchListItemActivity : AppCompatActivity() {

    /**
     * -1 when the extra is absent; sent back unchanged, with fieldIdValue, in every event so the
     * caller can tell which field answered.
     */
    private var fieldPosition = -1
    private var fieldIdValue: String? = null
    private var displayKey = false
    private var values: List<KeyValueObject> = emptyList()
    /**
     * An element of values, or null; it ticks its row and shows the erase button.
     */
    private var selectedValue: KeyValueObject? = null
    private val adapter = ValuesAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_list_item)

        // A missing extra or the JSON null gives null from Gson, hence an empty list.
        values = Gson().fromJson(intent.getStringExtra(KEY_EXTRA_VALUES), Array<KeyValueObject>::class.java)?.toList() ?: emptyList()
        fieldPosition = intent.getIntExtra(KEY_EXTRA_FIELD_POSITION, -1)
        fieldIdValue = intent.getStringExtra(KEY_EXTRA_FIELD_ID)
        displayKey = intent.getBooleanExtra(KEY_EXTRA_DISPLAY_KEY, false)
        val selectedPosition = intent.getIntExtra(KEY_EXTRA_SELECTED_POSITION, -1)
        // getOrNull turns -1 or an index past the end into null, e.g. 5 with three values selects
        // nothing.
        selectedValue = values.getOrNull(selectedPosition)

        setSupportActionBar(findViewById(R.id.search_list_item_toolbar))
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            title = intent.getStringExtra(KEY_EXTRA_FIELD_NAME)
        }

        val recyclerView = findViewById<RecyclerView>(R.id.search_list_item_recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
        adapter.shownValues = values
        // The index is in the full list, which is what the adapter shows at this point.
        if (selectedPosition != -1) recyclerView.scrollToPosition(selectedPosition)

        findViewById<EditText>(R.id.search_list_item_search).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Always filters the full list, not the previous result; empty text keeps every
                // value since contains("") is true. Case is ignored, e.g. "ab" finds "Abc".
                val text = s?.toString()?.trim().orEmpty()
                adapter.shownValues = values.filter {
                    it.value?.contains(text, true) == true || it.key?.contains(text, true) == true
                }
            }
        })

        findViewById<View>(R.id.search_list_item_erase).apply {
            // Shown only when a value was selected; a tap sends the erase event for the field.
            visibility = if (selectedValue != null) View.VISIBLE else View.GONE
            setOnClickListener { answer(OnDynamicFormSearchValueEvent.getEraseEvent(fieldPosition, fieldIdValue)) }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The up arrow acts as back: the screen closes and no event is posted.
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun answer(event: OnDynamicFormSearchValueEvent) {
        // The result reaches the caller only through this event; the activity sets no result.
        EventBus.getDefault().post(event)
        finish()
    }

    private fun print(value: KeyValueObject): String? =
        if (displayKey) value.printValueWithKeyInParenthesis() else value.value

    private inner class ValuesAdapter : RecyclerView.Adapter<ValuesAdapter.ValueHolder>() {

        inner class ValueHolder(val binding: SingleLineListItemBinding) : RecyclerView.ViewHolder(binding.root)

        var shownValues: List<KeyValueObject> = emptyList()
            set(value) {
                /**
                 * Each new list redraws every row.
                 */
                field = value
                notifyDataSetChanged()
            }

        override fun getItemCount() = shownValues.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ValueHolder(SingleLineListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: ValueHolder, position: Int) {
            val value = shownValues[position]
            (holder.binding.root as TextView).apply {
                text = print(value)
                // selectedValue comes from the same values list, so its row is ticked even if
                // KeyValueObject compares by identity; the tick sits at the row's end.
                setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, if (value == selectedValue) R.drawable.ic_check_grey else 0, 0)
                setOnClickListener { answer(OnDynamicFormSearchValueEvent.getValueSelectedEvent(fieldPosition, fieldIdValue, value)) }
            }
        }
    }

    companion object {
        private const val KEY_EXTRA_VALUES = "KEY_EXTRA_VALUES"
        private const val KEY_EXTRA_FIELD_NAME = "KEY_EXTRA_FIELD_NAME"
        private const val KEY_EXTRA_FIELD_POSITION = "KEY_EXTRA_FIELD_POSITION"
        private const val KEY_EXTRA_FIELD_ID = "KEY_EXTRA_FIELD_ID"
        private const val KEY_EXTRA_SELECTED_POSITION = "KEY_EXTRA_SELECTED_POSITION"
        private const val KEY_EXTRA_DISPLAY_KEY = "KEY_EXTRA_DISPLAY_KEY"

        @JvmStatic
        fun getIntent(
            context: Context,
            values: List<KeyValueObject>?,
            fieldName: String?,
            fieldPosition: Int,
            fieldIdValue: String?,
            selectedPosition: Int,
            displayKey: Boolean
        ): Intent = Intent(context, SearchListItemActivity::class.java)
            .putExtra(KEY_EXTRA_VALUES, Gson().toJson(values ?: emptyList<KeyValueObject>()))
            .putExtra(KEY_EXTRA_FIELD_NAME, fieldName)
            .putExtra(KEY_EXTRA_FIELD_POSITION, fieldPosition)
            .putExtra(KEY_EXTRA_FIELD_ID, fieldIdValue)
            .putExtra(KEY_EXTRA_SELECTED_POSITION, selectedPosition)
            .putExtra(KEY_EXTRA_DISPLAY_KEY, displayKey)
    }
}

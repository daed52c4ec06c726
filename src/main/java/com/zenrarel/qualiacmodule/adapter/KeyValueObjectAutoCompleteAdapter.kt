package com.zenrarel.qualiacmodule.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import com.zenrarel.qualiacmodule.model.KeyValueObject

/**
 * Drop-down rows of key/value pairs for an AutoCompleteTextView. A row, and the text put in the
 * field when it is chosen, show the value, or "value (key)" unless displayOnlyValue.
 * For a values list (isValuesList) typed text never narrows the rows, so the positions the item
 * click listener gets are positions in values. Otherwise the rows are the pairs whose value or key
 * contains the typed text, ignoring case.
 */
class KeyValueObjectAutoCompleteAdapter(
    activity: Activity,
    private val values: List<KeyValueObject>?,
    private val isValuesList: Boolean,
    private val displayOnlyValue: Boolean
) : BaseAdapter(), Filterable {

    private val inflater = LayoutInflater.from(activity)
    private var shownValues: List<KeyValueObject> = values ?: emptyList()

    override fun getCount() = shownValues.size

    override fun getItem(position: Int) = shownValues[position]

    override fun getItemId(position: Int) = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = (convertView ?: inflater.inflate(android.R.layout.simple_dropdown_item_1line, parent, false)) as TextView
        view.text = print(getItem(position))
        return view
    }

    private fun print(keyValueObject: KeyValueObject): String =
        (if (displayOnlyValue) keyValueObject.value else keyValueObject.printValueWithKeyInParenthesis()) ?: ""

    private val keyValueFilter = object : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val all = values ?: emptyList()
            val text = constraint?.toString()?.trim().orEmpty()
            val found = if (isValuesList || text.isEmpty()) all else all.filter {
                it.value?.contains(text, true) == true || it.key?.contains(text, true) == true
            }
            return FilterResults().apply {
                this.values = found
                count = found.size
            }
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(constraint: CharSequence?, results: FilterResults) {
            shownValues = results.values as List<KeyValueObject>
            notifyDataSetChanged()
        }

        override fun convertResultToString(resultValue: Any?): CharSequence =
            (resultValue as? KeyValueObject)?.let { print(it) } ?: ""
    }

    override fun getFilter(): Filter = keyValueFilter
}

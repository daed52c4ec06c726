/*
 * Burger menu adapter that builds each row in code: every holder is an empty vertical
 * LinearLayout, and onBindViewHolder clears it and adds views by item type. Text rows come from
 * addRow, which inflates the platform's simple_list_item_1; a row with no click action is disabled
 * and serves as a heading.
 */
package com.zenrarel.qualiacmodule.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenrarel.qualiacmodule.R
import com.zenrarel.qualiacmodule.model.ui.QlcNavigationItemViewModel

/**
 * Rows of the burger menu. An action or an application is a text row that calls onItemSelected, a
 * divider is a thin line, and the footer lists its entries (label and what a tap does).
 */
class QlcNavigationItemAdapter(
    private val items: List<QlcNavigationItemViewModel>,
    private val footerEntries: List<Pair<String, () -> Unit>>,
    private val onItemSelected: (QlcNavigationItemViewModel) -> Unit
) : RecyclerView.Adapter<QlcNavigationItemAdapter.ItemHolder>() {

    class ItemHolder(val layout: LinearLayout) : RecyclerView.ViewHolder(layout)

    override fun getItemCount(): Int = items.size

    /**
     * onCreateViewHolder ignores the type, but separate types keep holders of different kinds in
     * separate recycling pools.
     */
    override fun getItemViewType(position: Int): Int = items[position].type

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val layout = LinearLayout(parent.context)
        layout.orientation = LinearLayout.VERTICAL
        layout.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return ItemHolder(layout)
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val item = items[position]
        val layout = holder.layout
        // A recycled holder still holds the rows of its previous item.
        layout.removeAllViews()
        // An item of any other type leaves the holder empty.
        when (item.type) {
            QlcNavigationItemViewModel.TYPE_DIVIDER -> {
                val divider = View(layout.context)
                divider.setBackgroundColor(Color.LTGRAY)
                // The 2 is in pixels, the unit of addView's width and height.
                layout.addView(divider, ViewGroup.LayoutParams.MATCH_PARENT, 2)
            }
            QlcNavigationItemViewModel.TYPE_NAVIGATION_ACTION ->
                addRow(layout, item.navigationAction?.title ?: "") { onItemSelected(item) }
            QlcNavigationItemViewModel.TYPE_APP -> {
                // The first app gets a disabled "other apps" heading above it in the same holder.
                if (item.isFirstApp) {
                    addRow(layout, layout.context.getString(R.string.burger_other_apps), null)
                }
                addRow(layout, item.app?.name ?: "") { onItemSelected(item) }
            }
            QlcNavigationItemViewModel.TYPE_FOOTER ->
                footerEntries.forEach { (label, action) -> addRow(layout, label, action) }
        }
    }

    private fun addRow(layout: LinearLayout, text: String, onClick: (() -> Unit)?) {
        val row = LayoutInflater.from(layout.context)
            .inflate(android.R.layout.simple_list_item_1, layout, false) as TextView
        row.text = text
        if (onClick != null) {
            row.setOnClickListener { onClick() }
        } else {
            // A row without an action is disabled so it takes no taps; headings use this.
            row.isEnabled = false
        }
        layout.addView(row)
    }
}

package com.zenrarel.qualiacmodule.utils

import android.view.View
import com.zenrarel.qualiacmodule.model.Action

/**
 * Rules and looks of the rows of a list in multi-selection: only the actions every selected row
 * offers stay available, and a row can join the selection when it offers one of them.
 */
object MultiSelectionUtils {

    private const val NOT_SELECTABLE_ALPHA = 0.4f

    /**
     * The actions offered by every row, in the first row's order; empty without rows.
     */
    fun getSelectedRowsCommonsActions(selectedRowsActions: List<List<Action>>): List<Action> {
        if (selectedRowsActions.isEmpty()) return emptyList()
        return selectedRowsActions.first().filter { action -> selectedRowsActions.all { it.contains(action) } }
    }

    /**
     * With no row selected, a row with any action can be selected; otherwise it must offer one of
     * the actions the selected rows have in common.
     */
    fun isArticleSelectable(rowActions: List<Action>, selectedRowsActions: List<List<Action>>): Boolean {
        if (selectedRowsActions.isEmpty()) return rowActions.isNotEmpty()
        return getSelectedRowsCommonsActions(selectedRowsActions).any { rowActions.contains(it) }
    }

    fun setUpNotMultiSelectionLayout(view: View) {
        view.alpha = 1f
        view.isEnabled = true
    }

    fun setUpSelectableItemLayout(view: View) {
        view.alpha = 1f
        view.isEnabled = true
    }

    fun setUpNotSelectableItemLayout(view: View) {
        view.alpha = NOT_SELECTABLE_ALPHA
        view.isEnabled = false
    }
}

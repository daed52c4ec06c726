/*
 * Backs a search form for department allocations. Setters on the code, the three flags and the
 * selected position recompute the observable searchable flag, so bound views update while the user
 * edits. The selected allocation is an index into departmentAllocations, and its code and
 * description are looked up from the current list each time they are needed. Two builders turn the
 * form into a DepartmentAllocationsSearchBody: one from the form fields, one for a given
 * allocation identifier and date. The factory loads the allocation list from Realm once and wraps
 * it in LiveData.
 */
package com.zenrarel.sir.departmentallocations.viewmodels

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.zenrarel.qualiacmodule.utils.DateTimeUtils
import com.zenrarel.sir.departmentallocations.api.DepartmentAllocationsSearchBody
import com.zenrarel.sir.departmentallocations.model.QlcSirDepartmentAllocationString
import com.zenrarel.sir.departmentallocations.model.QlcSirDepartmentAllocationStringManager

import io.realm.Realm

class SearchDptAllocationFormViewModel(private val realm: Realm, val departmentAllocations: MutableLiveData<List<QlcSirDepartmentAllocationString>>) : ViewModel() {

    var code: String? = null
        set(value) {
            field = value
            searchable.set(isSearchable())
        }

    var location: String? = null
    /**
     * Defaults to the moment the view model is built. Its formatted form goes into the default
     * search body.
     */
    var date = System.currentTimeMillis()

    var quantity = true
        set(value) {
            field = value
            searchable.set(isSearchable())
        }

    var percentage = true
        set(value) {
            field = value
            searchable.set(isSearchable())
        }

    var kanban = true
        set(value) {
            field = value
            searchable.set(isSearchable())
        }

    /**
     * -1 means nothing is selected. Any index outside the current list is also treated as no
     * selection.
     */
    var departmentAllocationSelectedPosition = -1
        set(value) {
            field = value
            searchable.set(isSearchable())
        }

    private fun setDepartmentAllocationsValues(result: List<QlcSirDepartmentAllocationString>) {
        departmentAllocations.value = result
    }

    fun setUpDepartmentAllocations() {
        setDepartmentAllocationsValues(QlcSirDepartmentAllocationStringManager.getDptAllocations(realm))
    }

    /**
     * Whether a search can be submitted: a department allocation or [code] must be set,
     * and at least one of the following must be true:
     * - [kanban]
     * - [percentage]
     * - [quantity]
     */
    var searchable = ObservableBoolean(false)

    private fun getDateString(): String {
        return DateTimeUtils.getFormatDateFromTimeMillis(date)
    }

    private fun getDepartmentAllocationSelectedCode(): String? {

        departmentAllocations.value?.let {

            // The bounds check covers a list replaced by a shorter one after a position was
            // chosen. Example: position 3 with a two-item list gives null.
            return if (departmentAllocationSelectedPosition != -1 && departmentAllocationSelectedPosition < it.size) {
                it[departmentAllocationSelectedPosition].getCode()

            } else null
        }

        return null
    }

    fun getDepartmentAllocationSelectedDescription(): String? {

        departmentAllocations.value?.let {

            return if (departmentAllocationSelectedPosition != -1 && departmentAllocationSelectedPosition < it.size) {
                it[departmentAllocationSelectedPosition].getDescription()

            } else null
        }

        return null
    }

    private fun isSearchable(): Boolean {

        // Example: a blank code with position -1 returns false. Code "A1" with kanban, percentage
        // and quantity all false also returns false.
        if (getDepartmentAllocationSelectedCode() == null && code.isNullOrEmpty()) {
            return false
        }

        return kanban || percentage || quantity
    }

    class SearchDptAllocationViewModelFactory(private val realm: Realm) : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {

            // The query runs once per factory call, and modelClass is ignored.
            val departmentAllocations = QlcSirDepartmentAllocationStringManager.getDptAllocations(realm)
            return SearchDptAllocationFormViewModel(realm, MutableLiveData(departmentAllocations)) as T
        }
    }

    fun getDefaultSearchBody(): DepartmentAllocationsSearchBody {

        // Sends both the free-text code and the selected allocation's code, plus the location, the
        // formatted date and the three flags. The last argument is always false here.
        return DepartmentAllocationsSearchBody(code, getDepartmentAllocationSelectedCode(), location, getDateString(), quantity, kanban, percentage, false)
    }

    fun getDepartmentAllocationSelectedSearchBody(departmentAllocationIdentifier: String, departmentAllocationDate: String): DepartmentAllocationsSearchBody {

        // Puts the given identifier in the code position and null for the selected allocation
        // code. It uses the caller's date string instead of the form's date.
        return DepartmentAllocationsSearchBody(departmentAllocationIdentifier, null, location, departmentAllocationDate, quantity, kanban, percentage, false)
    }
}

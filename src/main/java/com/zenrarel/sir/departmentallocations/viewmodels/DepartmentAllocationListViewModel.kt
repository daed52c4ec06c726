/*
 * Keeps two Realm query results for department allocations as LiveData: the in-progress list and
 * the search-result list. getDepartmentAllocations picks one of them by a flag.
 * setUpDepartmentAllocationsLists re-runs both queries and replaces the values, which notifies
 * observers.
 */
package com.zenrarel.sir.departmentallocations.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.zenrarel.sir.departmentallocations.model.DepartmentAllocation
import com.zenrarel.sir.departmentallocations.model.DepartmentAllocationManager

import io.realm.Realm
import io.realm.RealmResults

class DepartmentAllocationListViewModel(val realm: Realm) : ViewModel() {

    val isRefreshing = MutableLiveData(false)

    val departmentAllocations = MutableLiveData(DepartmentAllocationManager.getInProgressDptAllocations(realm))
    val searchDepartmentAllocations = MutableLiveData(DepartmentAllocationManager.getSearchDptAllocations(realm))

    fun getDepartmentAllocations(displaySearchResult: Boolean): RealmResults<DepartmentAllocation> {
        return if (displaySearchResult) {
            searchDepartmentAllocations.value!!

        } else {
            departmentAllocations.value!!
        }
    }

    fun setUpDepartmentAllocationsLists() {
        // LiveData.setValue must be called on the main thread, so this method must be as well.
        departmentAllocations.value = DepartmentAllocationManager.getInProgressDptAllocations(realm)
        searchDepartmentAllocations.value = DepartmentAllocationManager.getSearchDptAllocations(realm)
    }

    class DepartmentAllocationViewModelFactory(private val realm: Realm) : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return DepartmentAllocationListViewModel(realm) as T
        }
    }
}

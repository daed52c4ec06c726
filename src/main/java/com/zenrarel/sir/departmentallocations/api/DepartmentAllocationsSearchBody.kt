/*
 * Builds the filter body for an allocation search. It normalizes three text filters in init and
 * keeps the date and the four switches, which default to on, unchanged.
 */
package com.zenrarel.sir.departmentallocations.api

/**
 * Only departmentAllocation has no underscore. Inside init, that bare name is the parameter, while
 * location resolves to the property.
 */
class DepartmentAllocationsSearchBody(departmentAllocation: String? = null, _listOfDepartmentAllocations: String? = null, _location: String? = null, _date: String? = null, _stockQuantity: Boolean? = true, _kanban: Boolean? = true, _percentage: Boolean? = true, _departmentAllocationsInProgress: Boolean? = true) {

    /**
     * This is the only property writable from outside. As a field, later writes skip the trimming.
     */
    @JvmField
    var departmentAllocation: String? = departmentAllocation

    var listOfDepartmentAllocations: String? = _listOfDepartmentAllocations
        private set

    var location: String? = _location
        private set

    var date: String? = _date
        private set

    var stockQuantity: Boolean? = _stockQuantity
        private set

    var kanban: Boolean? = _kanban
        private set

    var percentage: Boolean? = _percentage
        private set

    var departmentAllocationsInProgress: Boolean? = _departmentAllocationsInProgress
        private set

    // Empty values become null, the others are trimmed
    init {
        // " A12 " becomes "A12" and "" becomes null. "   " is not empty, so it becomes "" after
        // trimming.
        this.departmentAllocation =
            if (!departmentAllocation.isNullOrEmpty()) this.departmentAllocation?.trim() else null
        this.listOfDepartmentAllocations =
            if (!this.listOfDepartmentAllocations.isNullOrEmpty()) this.listOfDepartmentAllocations?.trim() else null
        this.location = if (!location.isNullOrEmpty()) this.location?.trim() else null

    }

    // Stock quantity, kanban and percentage switched off
    private constructor() : this(null, null, null, null, false, false, false)

    companion object {
        // Returns a new instance on each access, with every switch on and every text filter null.
        val searchInProgressDepartmentAllocationBody: DepartmentAllocationsSearchBody
            get() = DepartmentAllocationsSearchBody(null, null, null, null, true, true, true, true)
    }

}

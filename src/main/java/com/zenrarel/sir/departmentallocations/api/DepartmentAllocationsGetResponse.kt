/*
 * Response listing department allocations. Each entry gives a code, description, date, entered and
 * total item counts, and display hints.
 */
package com.zenrarel.sir.departmentallocations.api

import com.zenrarel.qualiacmodule.pojo.RecordStatus

class DepartmentAllocationsGetResponse {
    /**
     * A public field, so Java callers can replace the list directly.
     */
    @JvmField
    var payload: MutableList<DepartmentAllocationsGetPayload>? = null
    var status: Int? = null
        private set
    var dpc: Boolean? = null
        private set

    class DepartmentAllocationsGetPayload {
        var entityName: String? = null
            private set
        var recordStatus: RecordStatus? = null
            private set
        var departmentAllocation: String? = null
            private set
        var departmentAllocationDescription: String? = null
            private set
        var date: String? = null
            private set
        /**
         * Both counts stay null when the JSON omits them. Callers compare entered against total,
         * for example 4 of 10.
         */
        var numberOfTotalItems: Int? = null
            private set
        var numberOfItemsEntered: Int? = null
            private set
        /**
         * The no-argument constructor sets this to false, so a missing key reads as false rather
         * than null.
         */
        var displayValid: Boolean = false
            private set
        var displayButton: String? = null
            private set
    }
}

/*
 * Holds the allocation strings returned by a list call, with status and dpc, all read-only from
 * outside.
 */
package com.zenrarel.sir.departmentallocations.api

import com.zenrarel.sir.departmentallocations.model.QlcSirDepartmentAllocationString

class DepartmentAllocationsListsResponse {
    var payload: MutableList<QlcSirDepartmentAllocationString>? = null
        private set
    var status: Int? = null
        private set
    var dpc: Boolean? = null
        private set
}

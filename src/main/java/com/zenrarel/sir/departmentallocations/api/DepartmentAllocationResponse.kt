/*
 * Response holding allocation lines under the same JSON key the request body uses, plus a
 * cancel-entry flag.
 */
package com.zenrarel.sir.departmentallocations.api

import com.google.gson.annotations.SerializedName
import com.zenrarel.sir.departmentallocations.model.SirArticle

class DepartmentAllocationResponse {
    @JvmField
    var payload: DepartmentAllocationsResponsePayload? = null
    var status: Int? = null
        private set
    var dpc: Boolean? = null
        private set

    class DepartmentAllocationsResponsePayload {
        var cancelEntry: Boolean? = null
            private set
        @JvmField
        @SerializedName("listOfDepartmentAllocationsLines")
        var articles: MutableList<SirArticle>? = null
    }
}

/*
 * Response for one allocation's items: order type, the article lines, entered and total counts, a
 * kanban value and two display switches.
 */
package com.zenrarel.sir.departmentallocations.api

import com.google.gson.annotations.SerializedName
import com.zenrarel.qualiacmodule.pojo.RecordStatus
import com.zenrarel.sir.departmentallocations.model.SirArticle

class DepartmentAllocationsItemsGetResponse {
    var payload: DepartmentAllocationsItemsGetPayload? = null
        private set
    var status: Int? = null
        private set
    var dpc: Boolean? = null
        private set

    class DepartmentAllocationsItemsGetPayload {
        var entityName: String? = null
            private set
        var recordStatus: RecordStatus? = null
            private set
        var orderType: String? = null
            private set
        /**
         * The key must match exactly, including the lowercase i in Allocationsitems. Otherwise
         * articles stays null.
         */
        @SerializedName("listOfAllocationsitems")
        var articles: MutableList<SirArticle>? = null
            private set
        var numberOfItemsEntered: Int? = null
            private set
        var numberOfTotalItems: Int? = null
            private set
        var automaticValidationKanban: String? = null
            private set
        /**
         * Both display switches start false, so an absent key means off.
         */
        var displayType: Boolean = false
            private set
        var displayItem: Boolean = false
            private set
    }

}

/*
 * Request body that sends allocation lines under listOfDepartmentAllocationsLines, with a
 * cancel-entry flag and an optional kanban value set afterwards.
 */
package com.zenrarel.sir.departmentallocations.api

import com.google.gson.annotations.SerializedName
import com.zenrarel.sir.departmentallocations.model.SirArticle

class DepartmentAllocationBody(
        @field:SerializedName("listOfDepartmentAllocationsLines")
        val articles: List<SirArticle>,
        val isCancelEntry: Boolean) {
    var automaticValidationKanban: String? = null
}

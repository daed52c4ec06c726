/*
 * Builds the read-only body for an article item search. It copies the filters from a department
 * allocation search and adds a scanned article, a scanned location and an automatic kanban value.
 */
package com.zenrarel.sir.departmentallocations.api

class ArticleItemSearchBody private constructor(
        val departmentAllocation: String? = null,
        val location: String? = null,
        val date: String? = null,
        val stockQuantity: Boolean = false,
        val kanban: Boolean = false,
        val percentage: Boolean = false,
        val scannedItem: String? = null,
        val scannedLocation: String? = null,
        val automaticValidationKanban: String? = null
) {
        companion object {
                @JvmStatic
                fun fromDepartmentAllocationSearchBody(body: DepartmentAllocationsSearchBody, articleCode:String?, locationCode:String?, automaticValidationKanban:String?) =
                        ArticleItemSearchBody(body.departmentAllocation, body.location, body.date, body.stockQuantity
                                ?: false, body.kanban
                                ?: false, body.percentage
                                ?: false, articleCode, locationCode, automaticValidationKanban)
        }
}

/*
 * Request body for a quantity calculation on one allocation line. Callers fill in nullable,
 * mutable fields for item, location, quantities, percentage, trays and timestamp.
 */
package com.zenrarel.sir.departmentallocations.api

import com.zenrarel.qualiacmodule.model.QlcDecimalNumber
import com.zenrarel.qualiacmodule.model.QlcLongNumber

class DepartmentAllocationQuantitiesCalculationBody(
        var dataEntryType: String? = null,
        var departmentAllocation: String? = null,
        var departmentAllocationQuantity: QlcDecimalNumber? = null,
        var entity: String? = null,
        var date: String? = null,
        var percentage: QlcDecimalNumber? = null,
        var internalNumber: QlcLongNumber? = null,
        var item: String? = null,
        var location: String? = null,
        var numberOfTrays: QlcLongNumber? = null,
        var stockQuantity: QlcDecimalNumber? = null,
        var requestedQuantity: QlcDecimalNumber? = null,
        var minimumQuantity: QlcDecimalNumber? = null,
        var timestamp: String? = null
) {
    /**
     * This is not a constructor parameter, so every instance is serialized with this same entity
     * name.
     */
    val entityName: String = "DepartmentAllocationInterface"
}

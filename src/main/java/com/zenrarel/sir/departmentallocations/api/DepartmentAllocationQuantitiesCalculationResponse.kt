/*
 * Result of a quantity calculation: one article as payload, with status and dpc read-only outside.
 */
package com.zenrarel.sir.departmentallocations.api

import com.zenrarel.sir.departmentallocations.model.SirArticle

class DepartmentAllocationQuantitiesCalculationResponse(val payload: SirArticle?) {
    var status: Int? = null
        private set
    var dpc: Boolean? = null
        private set
}

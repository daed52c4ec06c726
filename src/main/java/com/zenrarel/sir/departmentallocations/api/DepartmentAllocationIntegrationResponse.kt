/*
 * Mutable result of an integration call: allocation payloads plus errorCause, HTTP code, stack
 * trace and status.
 */
package com.zenrarel.sir.departmentallocations.api

class DepartmentAllocationIntegrationResponse {
    var payload: List<DepartmentAllocationResponse.DepartmentAllocationsResponsePayload>? = null
    var dpc: Boolean? = null
    var errorCause: String? = null
    var httpResponseCode: Int? = null
    var stackTrace: String? = null
    var status: Int? = null
}

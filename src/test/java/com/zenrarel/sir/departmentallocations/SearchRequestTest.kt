/*
 * Serializes the search body with Gson and checks that its text fields come out trimmed and its
 * empty ones are left out. It also checks that the result-list fragment's navigation argument
 * reads false unless the bundle sets it. Robolectric runs the tests so that Bundle works on the
 * JVM.
 */
package com.zenrarel.sir.departmentallocations

import android.os.Bundle
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.zenrarel.sir.departmentallocations.api.DepartmentAllocationsSearchBody
import com.zenrarel.sir.departmentallocations.fragments.DepartmentAllocationsListFragmentArgs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** What the search form sends (J4) and how the result list reads its navigation argument. */
@RunWith(RobolectricTestRunner::class)
class SearchRequestTest {

    @Test
    fun searchBodyTrimsTheFormAndLeavesEmptyFieldsOut() {
        val body = DepartmentAllocationsSearchBody(" DA1 ", "", " C1 ", "2026-12-17", true, false, true, false)
        val json = Gson().toJsonTree(body) as JsonObject

        assertEquals("DA1", json["departmentAllocation"].asString)
        // The empty second argument leaves no listOfDepartmentAllocations key in the JSON at all,
        // not a key holding an empty string.
        assertFalse(json.has("listOfDepartmentAllocations"))
        assertEquals("C1", json["location"].asString)
        assertFalse(json["kanban"].asBoolean)
        assertFalse(json["departmentAllocationsInProgress"].asBoolean)
        // The shared in-progress preset is the opposite case: there
        // departmentAllocationsInProgress serializes as true.
        assertTrue(Gson().toJsonTree(DepartmentAllocationsSearchBody.searchInProgressDepartmentAllocationBody)
            .asJsonObject["departmentAllocationsInProgress"].asBoolean)
    }

    @Test
    fun resultListArgumentDefaultsToInProgressList() {
        // With no searchResult key in the bundle, fromBundle falls back to false.
        assertFalse(DepartmentAllocationsListFragmentArgs.fromBundle(Bundle()).searchResult)
        val bundle = Bundle().apply { putBoolean("searchResult", true) }
        assertTrue(DepartmentAllocationsListFragmentArgs.fromBundle(bundle).searchResult)
    }
}

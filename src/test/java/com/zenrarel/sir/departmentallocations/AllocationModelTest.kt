/*
 * Checks the stored allocation model directly, with no screens. store writes an allocation and its
 * lines in one Realm transaction: it inserts the allocation, reads back the managed copy, then
 * sets up, inserts and attaches each line. line builds a line whose identifier joins location and
 * description, and whose date-time strings are split at the space into a date and a time. Each
 * test then reads through the managers and compares sort order, location counts or what survives a
 * deletion.
 */
package com.zenrarel.sir.departmentallocations

import com.zenrarel.qualiacmodule.model.QlcDecimalNumber
import com.zenrarel.qualiacmodule.model.QlcLongNumber
import com.zenrarel.sir.departmentallocations.model.ArticleManager
import com.zenrarel.sir.departmentallocations.model.DepartmentAllocation
import com.zenrarel.sir.departmentallocations.model.DepartmentAllocationManager
import com.zenrarel.sir.departmentallocations.model.SirArticle
import io.realm.Realm
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The allocation rules the detail screen rests on, through the managers on the stored models (issue 3's rules). */
@RunWith(RobolectricTestRunner::class)
class AllocationModelTest {
    /**
     * One default Realm instance on the test thread serves every transaction and read in this
     * class.
     */
    private val realm = Realm.getDefaultInstance()

    /** Stores an allocation holding [articles], each set up as a received line is. */
    private fun store(id: String, orderType: String?, vararg articles: SirArticle): DepartmentAllocation {
        realm.executeTransaction {
            realm.insertOrUpdate(DepartmentAllocation().apply { identifier = id; this.orderType = orderType })
            // insertOrUpdate returns nothing, so the managed allocation is read back before lines
            // are added to it.
            val allocation = DepartmentAllocationManager.getDptAllocation(realm, id)!!
            for (article in articles) {
                article.departmentAllocation = id
                // Each line is set up before it is inserted, so it is stored in that state.
                article.setUpArticle(realm, "N")
                realm.insertOrUpdate(article)
                allocation.addArticle(article)
            }
        }
        // The allocation is read again after the transaction so that the caller sees the committed
        // state.
        return DepartmentAllocationManager.getDptAllocation(realm, id)!!
    }

    private fun line(description: String, location: String?, stock: Float?, modified: String, created: String, order: Int) = SirArticle().apply {
        // For example, "C1" and "done" give the identifier "C1^done", and a null location gives
        // "null^d".
        this.description = description; this.location = location; identifier = "$location^$description"; dataEntryType = "Q"
        // A null stock leaves the line unprocessed; any value makes it processed.
        stockQuantity = stock?.let { QlcDecimalNumber(it) }
        // "2024-03-12 08:00:00" splits into the date "2024-03-12" and the time "08:00:00".
        modificationDate = modified.substringBefore(' '); modificationTime = modified.substringAfter(' ')
        creationDate = created.substringBefore(' '); creationTime = created.substringAfter(' ')
        this.order = QlcLongNumber(order)
    }

    @Test
    fun articlesSortByStateThenLatestModificationAndCreationThenOrderAndDescription() {
        val articles = arrayOf(
            line("done", "C1", 4f, "2024-03-12 08:00:00", "2024-03-01 08:00:00", 1),
            line("older change", "C1", null, "2024-03-10 12:00:00", "2024-03-01 08:00:00", 1),
            line("latest change", "C1", null, "2024-03-11 09:00:00", "2024-03-01 08:00:00", 9),
            line("older creation", "C1", null, "2024-03-09 12:00:00", "2024-03-01 08:00:00", 1),
            line("latest creation", "C1", null, "2024-03-09 12:00:00", "2024-03-02 08:00:00", 9),
            line("second in plan", "C1", null, "2024-03-08 12:00:00", "2024-03-01 08:00:00", 2),
            line("B first in plan", "C1", null, "2024-03-08 12:00:00", "2024-03-01 08:00:00", 1),
            line("A first in plan", "C1", null, "2024-03-08 12:00:00", "2024-03-01 08:00:00", 1))
        // Under "O", "done" (stocked) goes last; the unprocessed lines go by latest modification
        // (03-11 before 03-10), then on equal modification by latest creation (03-02 before
        // 03-01), then by plan order 1 before 2, then by description, A before B.
        val unprocessedFirst = store("DA1", "O", *articles).allArticles.map { it.description }
        assertEquals(listOf("latest change", "older change", "latest creation", "older creation", "A first in plan",
            "B first in plan", "second in plan", "done"), unprocessedFirst)
        // With no order type, the processed line comes first.
        realm.executeTransaction { DepartmentAllocationManager.getDptAllocation(realm, "DA1")!!.orderType = null }
        assertEquals("done", DepartmentAllocationManager.getDptAllocation(realm, "DA1")!!.allArticles.first()!!.description)
    }

    @Test
    fun locationsCountTheirProcessedArticlesAndAreProcessedOnlyWhenAllAre() {
        val allocation = store("DA1", "O",
            line("a", "C2", 1f, "2024-03-10 08:00:00", "2024-03-01 08:00:00", 1),
            line("b", "C2", null, "2024-03-10 08:00:00", "2024-03-01 08:00:00", 2),
            line("c", "C1", 3f, "2024-03-10 08:00:00", "2024-03-01 08:00:00", 3),
            line("d", null, 5f, "2024-03-10 08:00:00", "2024-03-01 08:00:00", 4))

        // C1 has 1 of 1 lines processed and C2 1 of 2; the line without a location is grouped
        // under UNKNOWN_LOCATION with the given name, and that group comes last.
        assertEquals(listOf("C1 C1 1/1", "C2 C2 1/2", "UNKNOWN_LOCATION No location 1/1"),
            allocation.getLocationsList("No location").map { "${it.location} ${it.locationName} ${it.printNumbers()}" })
        // C1 and the unknown location are fully processed, so 2 of the 3 locations are processed.
        assertEquals(2 to 3, allocation.getProcessedLocations(realm).let { it.first to it.second })
        // Tab 2 at C2 returns only the unstocked line.
        assertEquals(listOf("b"), DepartmentAllocationManager.getDptAllocationArticlesForTabPosition(realm, 2, "DA1", "C2")!!.map { it.description })
    }

    @Test
    fun linesWithoutNumbersKeepTheirOwnKeysAndDeletingOneAllocationsArticlesLeavesTheOthers() {
        // Received in the same millisecond, without internal number or identifier: neither overwrites the other.
        store("DA1", "O", line("x", "C1", null, "2024-03-10 08:00:00", "2024-03-01 08:00:00", 1).apply { identifier = null },
            line("y", "C1", null, "2024-03-10 08:00:00", "2024-03-01 08:00:00", 2).apply { identifier = null })
        store("DA2", null, line("z", "B1", 2f, "2024-03-10 08:00:00", "2024-03-01 08:00:00", 1))
        // Both lines without identifiers survive as separate records.
        assertEquals(2, DepartmentAllocationManager.getDptAllocation(realm, "DA1")!!.allArticles.size)

        // Only DA1's lines are deleted, inside a transaction.
        realm.executeTransaction { ArticleManager.getDepartmentAllocationArticle(realm, "DA1").deleteAllFromRealm() }
        assertEquals(0, DepartmentAllocationManager.getDptAllocation(realm, "DA1")!!.allArticles.size)
        assertEquals(listOf("z"), DepartmentAllocationManager.getDptAllocation(realm, "DA2")!!.allArticles.map { it.description })
    }
}

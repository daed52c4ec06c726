/*
 * Reads department allocations and their articles from a Realm database, then sorts, filters and
 * counts them. Allocations are looked up by identifier or by boolean flags. Each per-allocation
 * article method first resolves the allocation through getDptAllocation and returns null when it
 * is absent. Every sort here pairs the shared seven-key field list with one of two direction
 * arrays, chosen by isSortByUnprocessed. articlesChanged ties these together: it reads the
 * unfiltered processed and all-article lists and writes their sizes back onto the allocation.
 */
package com.zenrarel.sir.departmentallocations.model

import io.realm.Realm
import io.realm.RealmList
import io.realm.RealmResults
import io.realm.Sort

object DepartmentAllocationManager {

    /**
     * Only the exact string "O" selects the unprocessed-first order. Omitting the argument gives
     * true through the default, while an explicit null or any other string such as "P" gives
     * false.
     */
    fun isSortByUnprocessed(orderType: String? = "O"): Boolean =
            orderType == "O"

    /**
     * Sort keys in priority order, each paired by index with the direction arrays below. All three
     * arrays must keep seven entries in matching order, since Realm rejects field and direction
     * arrays of different lengths.
     */
    private fun getSortedFieldNames(): Array<String> = arrayOf(
            "processed",
            "modificationDate",
            "modificationTime",
            "creationDate",
            "creationTime",
            "order.longValue",
            "description")

    /**
     * Ascending on processed puts its lowest values first, then the newest modification and
     * creation stamps, with order.longValue and description as final tie-breakers.
     */
    private fun getSortedOrdersUnprocessed(): Array<Sort> = arrayOf(
            Sort.ASCENDING,
            Sort.DESCENDING,
            Sort.DESCENDING,
            Sort.DESCENDING,
            Sort.DESCENDING,
            Sort.ASCENDING,
            Sort.ASCENDING)

    /**
     * Differs from the unprocessed array only in its first entry, so the highest processed values
     * come first and the later keys break ties the same way.
     */
    private fun getSortedOrdersProcessed(): Array<Sort> = arrayOf(
            Sort.DESCENDING,
            Sort.DESCENDING,
            Sort.DESCENDING,
            Sort.DESCENDING,
            Sort.DESCENDING,
            Sort.ASCENDING,
            Sort.ASCENDING)

    /**
     * Returns the first allocation whose identifier equals the argument, or null when none
     * matches, which the per-allocation methods below use to bail out early.
     */
    fun getDptAllocation(realm: Realm, identifier: String?): DepartmentAllocation? =
            realm.where(DepartmentAllocation::class.java)
                    .findAll()
                    .where()
                    .equalTo("identifier", identifier)
                    .findFirst()

    fun getAllDptAllocations(realm: Realm): RealmResults<DepartmentAllocation> =
            realm.where(DepartmentAllocation::class.java)
                    .findAll()

    /**
     * orderType only flips the direction of the processed key; all other keys sort identically in
     * both branches.
     */
    fun getDepartmentAllocationAllArticles(articles: RealmList<SirArticle>, orderType: String? = "O"): RealmResults<SirArticle> =
            if (isSortByUnprocessed(orderType))
                articles.sort(getSortedFieldNames(), getSortedOrdersUnprocessed())
            else
                articles.sort(getSortedFieldNames(), getSortedOrdersProcessed())

    /**
     * Counts entries whose location equals the argument exactly, giving zero when none match.
     */
    fun getNumberOfProcessedArticlesForLocation(processedArticles: RealmResults<SirArticle>, location: String) = processedArticles.where()
            .equalTo("location", location)
            .findAll().size

    /**
     * Same exact-location count as above, applied to whichever result set is passed.
     */
    fun getTotalNumberOfArticlesForLocation(allArticles: RealmResults<SirArticle>, location: String) = allArticles.where()
            .equalTo("location", location)
            .findAll().size

    /**
     * Allocations whose displayAfterSearch flag is true.
     */
    fun getSearchDptAllocations(realm: Realm): RealmResults<DepartmentAllocation> =
            realm.where(DepartmentAllocation::class.java)
                    .findAll()
                    .where()
                    .equalTo("displayAfterSearch", true)
                    .findAll()

    /**
     * Allocations whose inProgress flag is true.
     */
    fun getInProgressDptAllocations(realm: Realm): RealmResults<DepartmentAllocation> =
            realm.where(DepartmentAllocation::class.java)
                    .findAll()
                    .where()
                    .equalTo("inProgress", true)
                    .findAll()


    /**
     * Articles ticked in multi-selection, returned as an empty result rather than null when none
     * are ticked.
     */
    fun getSelectedArticles(articles: RealmList<SirArticle>): RealmResults<SirArticle> = articles.where()
            .equalTo("selectedInMultiSelection", true)
            .findAll()

    /**
     * Matches articles whose entry type Q, K or T has its matching quantity field set, or that
     * have requestedQuantity set, joining the branches with or(). The result is sorted with the
     * unprocessed-first directions.
     */
    fun getProcessedArticles(articles: RealmList<SirArticle>): RealmResults<SirArticle> = articles.where()
            .equalTo("dataEntryType", "Q")
            .and()
            .isNotNull("stockQuantity")
            .or()
            .equalTo("dataEntryType", "K")
            .and()
            .isNotNull("kanbanQuantity")
            .or()
            .equalTo("dataEntryType", "T")
            .and()
            .isNotNull("percentage")
            .or()
            .isNotNull("requestedQuantity")
            .findAll()
            .sort(getSortedFieldNames(), getSortedOrdersUnprocessed())

    /**
     * Looks for articles whose entry type Q, K or T has both its matching field and
     * requestedQuantity null. The two isNull calls in each branch are joined by Realm's implicit
     * AND.
     */
    fun getUnprocessedArticles(articles: RealmList<SirArticle>): RealmResults<SirArticle> = articles.where()
            .equalTo("dataEntryType", "Q")
            .and()
            .isNull("stockQuantity")
            .isNull("requestedQuantity")
            .or()
            .equalTo("dataEntryType", "K")
            .and()
            .isNull("kanbanQuantity")
            .isNull("requestedQuantity")
            .or()
            .equalTo("dataEntryType", "T")
            .and()
            .isNull("percentage")
            .isNull("requestedQuantity")
            .findAll()
            .sort(getSortedFieldNames(), getSortedOrdersUnprocessed())


    // Tab positions: 0 = all, 1 = processed, 2 = unprocessed
    fun getDptAllocationArticlesForTabPosition(realm: Realm, position: Int, dptAllocationIdentifier: String, location: String?): RealmResults<SirArticle>? = when (position) {
        0 -> getDptAllocationAllArticles(realm, dptAllocationIdentifier, location)
        1 -> getDptAllocationProcessedArticles(realm, dptAllocationIdentifier, location)
        2 -> getDptAllocationUnprocessedArticles(realm, dptAllocationIdentifier, location)
        else -> null
    }

    /**
     * Returns null when the allocation is missing. With a location it narrows the processed
     * articles to that exact location; otherwise it returns them unfiltered.
     */
    fun getDptAllocationProcessedArticles(realm: Realm, identifier: String, location: String?): RealmResults<SirArticle>? {
        val dptAllocation = getDptAllocation(realm, identifier) ?: return null
        return if (location != null) {
            dptAllocation.processedArticles.where()
                    .equalTo("location", location)
                    .findAll() ?: dptAllocation.processedArticles
        } else {
            dptAllocation.processedArticles
        }
    }

    /**
     * Same lookup-and-filter steps as the processed variant, applied to all articles; a null
     * location means no filtering.
     */
    fun getDptAllocationAllArticles(realm: Realm, identifier: String, location: String?): RealmResults<SirArticle>? {
        val dptAllocation = getDptAllocation(realm, identifier) ?: return null
        return if (location != null) {
            dptAllocation.allArticles.where()
                    .equalTo("location", location)
                    .findAll() ?: dptAllocation.allArticles
        } else {
            dptAllocation.allArticles
        }
    }

    /**
     * Private counterpart, reached only through tab position 2.
     */
    private fun getDptAllocationUnprocessedArticles(realm: Realm, identifier: String, location: String?): RealmResults<SirArticle>? {
        val dptAllocation = getDptAllocation(realm, identifier) ?: return null
        return if (location != null) {
            dptAllocation.unprocessedArticles.where()
                    .equalTo("location", location)
                    .findAll() ?: dptAllocation.unprocessedArticles
        } else {
            dptAllocation.unprocessedArticles
        }
    }

    /**
     * Passes null as location so articles from every location are counted, and does nothing when
     * the identifier matches no allocation. It assigns fields on an object read from the realm, so
     * callers must run it inside a write transaction.
     */
    fun articlesChanged(realm: Realm, departmentAllocationIdentifier: String) {
        getDptAllocation(realm, departmentAllocationIdentifier)?.let { dptAllocation ->
            val dptAllocationProcessedArticles: RealmResults<SirArticle>?
                    = getDptAllocationProcessedArticles(realm, departmentAllocationIdentifier, null)
            // A null list counts as 0. For example, 12 processed out of 30 total articles sets
            // numberOfItemsEntered to 12 and numberOfTotalItems to 30.
            dptAllocation.numberOfItemsEntered = dptAllocationProcessedArticles?.size ?: 0

            val dptAllocationAllArticles: RealmResults<SirArticle>?
                    = getDptAllocationAllArticles(realm, departmentAllocationIdentifier, null)
            dptAllocation.numberOfTotalItems = dptAllocationAllArticles?.size ?: 0
        }
    }
}

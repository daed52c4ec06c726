/*
 * Queries and cleans QlcDocument rows in a Realm that the caller supplies. The lookups return
 * objects tied to that Realm. removeUpdatedDocument wraps its deletions in a transaction of its
 * own.
 */
package com.zenrarel.qualiacmodule.model

import io.realm.Realm
import io.realm.RealmResults

/**
 * Realm lookups for QlcDocument. The documents of an entity are those whose localDataIdentifier
 * contains the entity's data identifier.
 */
object QlcDocumentManager {
    private const val FIELD_LOCAL_DATA_IDENTIFIER = "localDataIdentifier"
    private const val FIELD_MAINTENANCE_DOCUMENT_TYPE = "maintenanceDocumentType"

    fun getQlcDocument(realm: Realm, localDataIdentifier: String?): QlcDocument? =
            realm.where(QlcDocument::class.java)
                    .equalTo(FIELD_LOCAL_DATA_IDENTIFIER, localDataIdentifier)
                    .findFirst()

    /**
     * contains is a case-sensitive substring match: a search for "site^1" also returns keys that
     * start with "site^12".
     */
    fun getQlcDocuments(realm: Realm, documentDataIdentifier: String): RealmResults<QlcDocument> =
            realm.where(QlcDocument::class.java)
                    .contains(FIELD_LOCAL_DATA_IDENTIFIER, documentDataIdentifier)
                    .findAll()

    /**
     * Returns null when no row matches; with several matches, findFirst takes the first in Realm's
     * own order, not a sorted one.
     */
    fun getFirstQlcDocumentMaintenanceDocumentType(realm: Realm, documentDataIdentifier: String, maintenanceDocumentType: String): QlcDocument? =
            realm.where(QlcDocument::class.java)
                    .contains(FIELD_LOCAL_DATA_IDENTIFIER, documentDataIdentifier)
                    .equalTo(FIELD_MAINTENANCE_DOCUMENT_TYPE, maintenanceDocumentType)
                    .findFirst()

    /**
     * Deletes the entity's documents still waiting to be uploaded and those marked deleted.
     */
    fun removeUpdatedDocument(realm: Realm, documentDataIdentifier: String?) {
        if (documentDataIdentifier == null) return
        // filter copies the matches into a list before any deletion, so removing rows does not
        // disturb the loop. An exception inside cancels the whole transaction.
        realm.executeTransaction { transaction ->
            getQlcDocuments(transaction, documentDataIdentifier)
                    .filter { it.isToUpload || it.isDeleted }
                    .forEach { it.deleteFromRealm() }
        }
    }
}

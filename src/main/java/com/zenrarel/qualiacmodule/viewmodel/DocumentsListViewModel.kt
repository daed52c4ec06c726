/*
 * Opens a Realm through the factory and queries the documents of one identifier once, at
 * construction. It exposes the live, auto-updating results as a list until onCleared closes that
 * Realm; after that, those results can no longer be read.
 */
package com.zenrarel.qualiacmodule.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zenrarel.qualiacmodule.model.QlcDocument
import com.zenrarel.qualiacmodule.model.QlcDocumentManager
import io.realm.Realm
import io.realm.RealmResults

/**
 * The documents of one data identifier, as a live Realm result, and whether they were already
 * asked of the server.
 */
class DocumentsListViewModel(private val realm: Realm, documentDataIdentifier: String) : ViewModel() {

    var isDocumentRequested = false

    private val documents: RealmResults<QlcDocument> = QlcDocumentManager.getQlcDocuments(realm, documentDataIdentifier)

    fun getDocumentsListValue(): List<QlcDocument> = documents

    override fun onCleared() {
        realm.close()
    }

    class DocumentsListViewModelFactory(
        private val documentDataIdentifier: String
    ) : ViewModelProvider.NewInstanceFactory() {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Each view model made here opens its own default Realm instance, and only its own
            // onCleared closes it.
            return DocumentsListViewModel(Realm.getDefaultInstance(), documentDataIdentifier) as T
        }
    }
}

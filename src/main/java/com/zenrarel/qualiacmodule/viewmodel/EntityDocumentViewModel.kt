/*
 * Holds the document being edited for one entity and keeps it in step with a Realm database while
 * files are picked, downloaded, uploaded and deleted. Each onPost callback reloads the document by
 * identifier and either makes it current or records it as failed to download. In edition mode,
 * removing the current document takes its row out of the database and keeps an unmanaged copy with
 * state 3 in deletedDocumentCopy. resetDocumentsState later writes those copies back with
 * STATE_DELETED. The nested factory finds the starting document and wraps the edition flag in
 * LiveData.
 */
package com.zenrarel.qualiacmodule.viewmodel

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.zenrarel.qualiacmodule.ZenrarelPackagesUtils
import com.zenrarel.qualiacmodule.model.QlcDocument
import com.zenrarel.qualiacmodule.model.QlcDocumentManager
import com.zenrarel.qualiacmodule.utils.FileUtils
import com.zenrarel.qualiacmodule.utils.QlcDocumentUtils

import io.realm.Realm

class EntityDocumentViewModel(
    val realm: Realm,
    var currentEditedDocument: QlcDocument?,
    private var isEdition: MutableLiveData<Boolean>,
    val documentDataIdentifier: String?, val documentEntity: String?, val fileProvider: String?
) : ViewModel() {
    /**
     * Set true by onDocumentDeletedFromPicker and false by onPostDeleteDocument. While it is true,
     * keepDeletedDocumentCopy records the file name but keeps no copy.
     */
    var entityDocumentAlreadyDelete: Boolean = false
    private val isDownloadingDocument = MutableLiveData<Boolean>(false)
    /**
     * Unmanaged copies with state 3. getDeletedQlcDocument reads the first one, and
     * resetDocumentsState and onPostDeleteDocument clear the list.
     */
    var deletedDocumentCopy: MutableList<QlcDocument> = mutableListOf()
    /**
     * Documents flagged isErrorToDownload go here instead of becoming current.
     */
    var failedToDownloadDocument: MutableList<QlcDocument> = mutableListOf()
    var mPermissionResultGranted = false
    var mPermissionReturningWithResult = false
    var mIsCapturePicture = false
    /**
     * Set by keepDeletedDocumentCopy from the current document's file name and used by
     * deleteCurrentQlcDocumentFile. Nothing here resets it after the file is deleted.
     */
    var deletedDocumentFileName: String?= null

    fun getObservableEdition(): MutableLiveData<Boolean> {
        return isEdition
    }

    fun isEdition(): Boolean {
        // A LiveData that holds no value counts as not editing.
        return isEdition.value ?: false
    }

    fun setIsEdition(edition: Boolean) {
        isEdition.value = edition
    }

    fun getDocumentFromDatabase(localDocumentDataIdentifier: String): QlcDocument? {
        return QlcDocumentManager.getQlcDocument(realm, localDocumentDataIdentifier)
    }

    /**
     * Returns the current document only when its state (1) marks it as waiting to be uploaded
     * */
    fun getToUploadQlcDocument(): QlcDocument? {
        var toUploadDocument: QlcDocument? = null
        // Any other state, or no current document, gives null.
        if ((currentEditedDocument != null) && (currentEditedDocument!!.state == QlcDocument.STATE_TO_UPLOAD)) {
            toUploadDocument = currentEditedDocument
        }

        return toUploadDocument
    }

    fun isADocumentPicked(): Boolean {
        // A document counts as picked only when it exists, has a non-empty local file name and is
        // not flagged deleted.
        return (currentEditedDocument != null
                && currentEditedDocument!!.localFileName != null
                && currentEditedDocument!!.localFileName!!.isNotEmpty()
                && !currentEditedDocument!!.isDeleted)
    }

    fun isDocumentVisible(): Boolean {
        return currentEditedDocument != null && isADocumentPicked() && !currentEditedDocument!!.isErrorToDownload
    }

    fun getCurrentDocumentLocalFileName(): String? {
        return currentEditedDocument?.localFileName
    }

    fun isCurrentDocumentToUpload(): Boolean {
        return currentEditedDocument?.isToUpload ?: false
    }

    fun prepareQlcDocumentBeforePicking(context: Context, packageName: String, isFromGallery:Boolean=true): String {
        // The previous current document is replaced without being copied to deletedDocumentCopy.
        // QlcDocumentUtils fills in the new one, and its string is returned as is.
        currentEditedDocument = QlcDocument()
        val documentsRootFolderName =
            ZenrarelPackagesUtils.getDocumentsRootFolderNameFromPackageName(packageName)
        currentEditedDocument!!.localDataIdentifier = createCurrentDocumentDataIdentifier()
        return QlcDocumentUtils.createBaseQlcObjectToCreate(
            context,isFromGallery, documentEntity, documentsRootFolderName, currentEditedDocument
        )
    }

    private fun createCurrentDocumentDataIdentifier(): String {
        // The suffix is the clock plus the number of stored documents whose identifier contains
        // documentDataIdentifier. For example, 1000 ms and 2 matches give 1002, so entity E and
        // identifier D produce "E^D1002^".
        val timeCode =
            System.currentTimeMillis() + realm.where(
                QlcDocument::class.java
            ).findAll().where().contains("localDataIdentifier", documentDataIdentifier ?: "")
                .count()
        return documentEntity + "^" + documentDataIdentifier + timeCode + "^"
    }

    fun onPostDownloadDocument(downloadedQlcDocumentLocalDataIdentifier: String?) {
        // The downloading flag is cleared before any lookup. A null identifier changes nothing
        // else, and an identifier with no stored document sets the current document to null
        // through the else branch.
        isDownloadingDocument.value = false
        if (downloadedQlcDocumentLocalDataIdentifier != null) {
            val document = getDocumentFromDatabase(downloadedQlcDocumentLocalDataIdentifier)
            if (document != null && document.isErrorToDownload) {
                failedToDownloadDocument.add(document)
            } else {
                currentEditedDocument = document
            }
        }
    }

    fun onPostDeleteDocument(deletedQlcDocumentLocalDataIdentifier: String?, isErrorToDownload:Boolean = false) {
        entityDocumentAlreadyDelete = false
        if (deletedQlcDocumentLocalDataIdentifier != null) {
            val document = getDocumentFromDatabase(deletedQlcDocumentLocalDataIdentifier)
            // If the row still exists, it becomes current. If it is gone, a download-error
            // deletion only drops the failed list; otherwise the pending file is deleted and the
            // current document and kept copies are cleared.
            if (document != null) {
                currentEditedDocument = document
            }else {
                if(isErrorToDownload) {
                    failedToDownloadDocument.clear()
                }else {
                    deleteCurrentQlcDocumentFile()
                    currentEditedDocument = null
                    deletedDocumentCopy.clear()
                }

            }
        }

    }

    fun onPostUploadDocument(uploadedQlcDocumentLocalDataIdentifier: String?) {
        if (uploadedQlcDocumentLocalDataIdentifier != null) {
            val document = getDocumentFromDatabase(uploadedQlcDocumentLocalDataIdentifier)
            // Unlike the download callback, a missing document leaves the current one unchanged.
            if (document != null) {
                currentEditedDocument = document
            }

        }
    }

    fun deleteCurrentQlcDocumentFile() {
        if (deletedDocumentFileName != null) {
            FileUtils.deleteFile(deletedDocumentFileName)
        }
    }

    fun onDocumentPicked(pickedQlcDocument: QlcDocument?) {
        //First, we have to copy the previous document
        keepDeletedDocumentCopy()

        if (pickedQlcDocument != null) {
            if (pickedQlcDocument.isErrorToDownload) {
                failedToDownloadDocument.add(pickedQlcDocument)
            } else {
                currentEditedDocument = pickedQlcDocument
            }

        } else {
            currentEditedDocument = null
        }

    }

    fun onDocumentDeletedFromPicker() {
        // Only a document waiting for upload is removed at once. Its pending file, its own file
        // and its database row go, and the copy taken inside the transaction keeps it readable for
        // the call that follows.
        if (isCurrentDocumentToUpload()) {
            deleteCurrentQlcDocumentFile()
            currentEditedDocument?.let {
                FileUtils.deleteFile(it.localFileName)
                realm.executeTransaction { realmInstance ->
                    // keepDeletedDocumentCopy below still reads the current document, so a managed
                    // one is replaced by a detached copy before its row goes.
                    if (it.isManaged) currentEditedDocument = realmInstance.copyFromRealm(it)
                    QlcDocumentManager.getQlcDocument(
                        realmInstance,
                        it.localDataIdentifier
                    )?.deleteFromRealm()
                }
            }
        }
        keepDeletedDocumentCopy()
        // Blocks further copies until onPostDeleteDocument runs.
        entityDocumentAlreadyDelete = true
        currentEditedDocument = null
    }

    /**
     * Sets the kept deleted documents back to state -2 and stores them in the database
     * */
    fun resetDocumentsState() {
        // iterate over a snapshot, the list is cleared inside the loop
        deletedDocumentCopy.toList().forEach {
            // A managed object can only be changed inside a write transaction, so its state is set
            // there. An unmanaged copy is changed first and then inserted.
            if (it.isManaged) {
                realm.executeTransaction { realmInstance ->
                    it.state = QlcDocument.STATE_DELETED
                    realmInstance.insertOrUpdate(it)
                }
            } else {
                it.state = QlcDocument.STATE_DELETED
                realm.executeTransaction { realmInstance ->
                    realmInstance.insertOrUpdate(it)
                }
            }
            currentEditedDocument = null

            // The loop iterates over a snapshot, so every kept copy is still written even though
            // the list is cleared on the first pass.
            deletedDocumentCopy.clear()
        }

    }

    fun keepDeletedDocumentCopy() {
        // A transaction wraps the call because the overload deletes rows, and it receives the
        // current edition flag.
        realm.executeTransaction { realm ->
            keepDeletedDocumentCopy(isEdition(), realm)
        }
    }

    fun getDeletedQlcDocument(onlyOneDocumentAllowedPerEntity: Boolean): QlcDocument? {
        var qlcDocument: QlcDocument? = null
        if (!deletedDocumentCopy.isEmpty()) {
            // A first kept copy with state 3 wins. Otherwise the first failed download is returned
            // only when a to-upload document is current and only one document per entity is
            // allowed; in every other case the result is null.
            val qlcDocumentFirstOrNull = deletedDocumentCopy.firstOrNull()
            if(qlcDocumentFirstOrNull!= null && qlcDocumentFirstOrNull.state == 3) {
                return qlcDocumentFirstOrNull
            }
        }

        if(failedToDownloadDocument.isNotEmpty() && getToUploadQlcDocument()!= null && onlyOneDocumentAllowedPerEntity) {
            qlcDocument = failedToDownloadDocument[0]
        }
        return qlcDocument
    }

    /**
     * Keeps an unmanaged copy of the current document with state 3 and removes it from the database
     * */
    fun keepDeletedDocumentCopy(isEdition: Boolean, realm: Realm) {
        // The caller must already be in a write transaction. The file name is recorded even when
        // no copy is kept, and a copy is kept only in edition mode, before any picker deletion,
        // for a document not waiting for upload.
        if (currentEditedDocument != null) {
            deletedDocumentFileName = currentEditedDocument?.localFileName
            if(!entityDocumentAlreadyDelete && isEdition && !isCurrentDocumentToUpload()) {
                // A managed current document is copied and deleted directly. An unmanaged one is
                // matched to its stored row by identifier, and nothing is kept if no row matches.
                if (currentEditedDocument!!.isManaged) {
                    val currentDoc = currentEditedDocument!!
                    deletedDocumentCopy.add(realm.copyFromRealm(currentDoc)
                        .also { it.state = 3 })
                    currentDoc.deleteFromRealm()
                    // The deleted row can no longer be read; only the kept copy remains.
                    currentEditedDocument = null
                } else {
                    QlcDocumentManager.getQlcDocument(
                        realm,
                        currentEditedDocument!!.localDataIdentifier
                    )?.let {
                        deletedDocumentCopy.add(realm.copyFromRealm(it)
                            .also { copied ->
                                copied.state = 3
                            })
                        it.deleteFromRealm()
                    }

                }
            }
        }

    }

    fun removeToUpdateAndToDeleteDocuments() {
        // Delegates to QlcDocumentManager, using this entity's identifier.
        QlcDocumentManager.removeUpdatedDocument(realm, documentDataIdentifier)
    }


    class EntityDocumentViewModelFactory(
        private val realm: Realm,
        private val documentDataIdentifier: String?,
        private val edition: Boolean = false,
        private val documentEntity: String? = null,
        private val fileProvider: String? = null,
        private val maintenanceDocumentType: String? = null
    ) :
        ViewModelProvider.NewInstanceFactory() {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            var qlcDocument: QlcDocument? = null
            // A null or empty identifier skips the lookup, and the view model starts with no
            // document.
            if(!documentDataIdentifier.isNullOrEmpty()) {
                val previousDocuments = QlcDocumentManager.getQlcDocuments(realm, documentDataIdentifier)
                // With no maintenance type, the first stored document is used, or null if there
                // are none. With a type, the manager chooses the document.
                qlcDocument = if(maintenanceDocumentType.isNullOrEmpty()) {
                    if(previousDocuments.isNotEmpty()) previousDocuments.first() else null
                }else{
                    QlcDocumentManager.getFirstQlcDocumentMaintenanceDocumentType(realm, documentDataIdentifier, maintenanceDocumentType)
                }

            }


            // maintenanceDocumentType only affects the lookup above and is not passed to the view
            // model.
            return EntityDocumentViewModel(
                realm,
                qlcDocument,
                MutableLiveData(edition),
                documentDataIdentifier, documentEntity, fileProvider
            ) as T
        }

    }
}

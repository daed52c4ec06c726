/*
 * Moves the documents attached to a server entity between the server, the device's Realm store
 * with its files, and the device's viewer. A new document goes through getIntentToPickDocument,
 * then onActivityResultPickDocument, then uploadDocument. getDocuments mirrors the server's list
 * into Realm, onDocumentSelected downloads a missing file before opening it, and deleteDocument
 * removes a document on both sides. Each of these four calls runs through a QlcDisposableObserver
 * added to the activity's compositeDisposable, with answers observed on the main thread. When the
 * answer comes, upload, download and delete find the stored row again by its localDataIdentifier
 * in a fresh Realm transaction.
 */
package com.zenrarel.qualiacmodule.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import com.zenrarel.qualiacmodule.ModuleConstants
import com.zenrarel.qualiacmodule.ZenrarelPackagesUtils
import com.zenrarel.qualiacmodule.activity.BaseAbstractActivity
import com.zenrarel.qualiacmodule.fragment.QlcSelectSourceBottomSheetFragment
import com.zenrarel.qualiacmodule.model.QlcDocument
import com.zenrarel.qualiacmodule.model.QlcDocumentManager
import com.zenrarel.qualiacmodule.pojo.StatusResponse
import com.zenrarel.qualiacmodule.pojo.foundations.DocumentReferencingPojo
import com.zenrarel.qualiacmodule.pojo.foundations.DocumentsReferencingPostResponse
import com.zenrarel.qualiacmodule.pojo.foundations.DocumentsReferencingSearchResponse
import com.zenrarel.qualiacmodule.services.ServiceManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.realm.Realm
import okhttp3.ResponseBody
import retrofit2.adapter.rxjava2.Result
import java.io.File

/**
 * The documents of an entity on the server (documentsReferencing): search, upload, download and
 * delete, and the picking of a new document from the camera or the gallery. An entity's document
 * is sent as its identifier (the entity) and its documentData (the entity's data identifier).
 * Stored documents have the state 0 once the server holds them.
 */
object QlcDocumentActivityUtils {

    /**
     * The content type used when neither the picked file nor the stored document gives one, both
     * when copying a gallery file and when opening a document.
     */
    private const val DEFAULT_CONTENT_TYPE = "application/octet-stream"

    /**
     * onPostGetDocuments follows each search, whatever its outcome. onPostDownloadDocument gets
     * the row's identifier after each download attempt, successful or not.
     */
    interface OnGetDocumentsRequestListener {
        fun onPostGetDocuments()
        fun onPostDownloadDocument(documentLocalDataIdentifier: String)
    }

    fun createSelectSourceBottomSheetFragment(
        listener: QlcSelectSourceBottomSheetFragment.OnSelectDocumentSourceListener
    ): QlcSelectSourceBottomSheetFragment = QlcSelectSourceBottomSheetFragment.newInstance(listener)

    /**
     * The camera writes its picture into documentFile, shared through the file provider; the
     * gallery offers any openable file. Null for the camera without a file provider.
     */
    fun getIntentToPickDocument(context: Context, documentFile: File, isFromGallery: Boolean, fileProvider: String?): Intent? {
        if (isFromGallery) {
            // The gallery path needs no file provider and does not touch documentFile; the copy
            // happens later in copyPickedFile.
            return Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE)
        }
        if (fileProvider == null) return null
        // The camera gets a content URI of documentFile, with read and write access granted to it,
        // so it can write the picture there.
        return Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            .putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(context, fileProvider, documentFile))
            .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }

    /**
     * Completes the picked document: a camera picture is already in its file; a gallery file is
     * copied into it (named after the picked file) with its name, extension and content type.
     * False when nothing was picked.
     */
    fun onActivityResultPickDocument(
        resultCode: Int, requestCode: Int, qlcDocument: QlcDocument, activity: Activity, data: Intent?, fileProvider: String?
    ): Boolean {
        val localFileName = qlcDocument.localFileName
        // localFileName must be set on the document before picking, because it is the camera's
        // target file and the base path of a gallery copy.
        if (resultCode != Activity.RESULT_OK || localFileName == null) return false
        return when (requestCode) {
            // A missing or empty file has length 0, so a capture that wrote nothing counts as not
            // picked.
            ModuleConstants.REQUEST_CODE_CAPTURE_PICTURE -> File(localFileName).length() > 0
            // A result without a data URI counts as nothing picked.
            ModuleConstants.REQUEST_CODE_FROM_GALLERY -> data?.data?.let { copyPickedFile(activity.contentResolver, it, qlcDocument, localFileName) } ?: false
            else -> false
        }
    }

    private fun copyPickedFile(resolver: ContentResolver, uri: Uri, qlcDocument: QlcDocument, localFileName: String): Boolean {
        // The name comes from the provider's display name, else the URI's last path segment, else
        // the local file's own name.
        val name = displayName(resolver, uri) ?: uri.lastPathSegment ?: File(localFileName).name
        // For example, "report.pdf" gives "pdf", while "README" gives an empty extension and the
        // copy keeps the bare localFileName.
        val extension = name.substringAfterLast('.', "")
        val file = File(if (extension.isEmpty()) localFileName else "$localFileName.$extension")
        // Both streams are closed by use, and copied is null only when the resolver opens no
        // stream, in which case the document is left unchanged.
        val copied = resolver.openInputStream(uri)?.use { input -> file.outputStream().use { input.copyTo(it) } }
        if (copied == null) return false
        qlcDocument.localFileName = file.absolutePath
        qlcDocument.fileName = name
        qlcDocument.extension = extension
        // Falls back from the resolver's type, to the type of the lowercased extension, to
        // DEFAULT_CONTENT_TYPE.
        qlcDocument.contentType = resolver.getType(uri)
            ?: MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.lowercase()) ?: DEFAULT_CONTENT_TYPE
        return true
    }

    private fun displayName(resolver: ContentResolver, uri: Uri): String? {
        // Only content URIs can be queried for a display name; a file URI falls back to its last
        // path segment.
        if (uri.scheme != ContentResolver.SCHEME_CONTENT) return null
        return resolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
            if (it.moveToFirst()) it.getString(0) else null
        }
    }

    /**
     * Asks the server for the entity's documents and stores them: a document the server no longer
     * holds is removed, one still waiting to be uploaded is kept. The listener hears of the end of
     * the request, whatever its outcome.
     */
    fun getDocuments(
        activity: BaseAbstractActivity, apiKey: String, documentEntity: String, documentDataIdentifier: String,
        listener: OnGetDocumentsRequestListener
    ) {
        val body = DocumentReferencingPojo().apply {
            identifier = documentEntity
            documentData = documentDataIdentifier
        }
        activity.compositeDisposable.add(
            ServiceManager.getQlcFoundationsService(activity, apiKey).documentsReferencingSearch(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : QlcDisposableObserver<Result<DocumentsReferencingSearchResponse>>(activity, false) {
                    override fun onNext(result: Result<DocumentsReferencingSearchResponse>) {
                        val response = result.response()
                        // Result sets isError for a call that got no HTTP answer, and error() is
                        // then the throwable.
                        if (result.isError) {
                            // super.onError is called rather than the override below, so that the
                            // listener call at the end of onNext is the only one.
                            super.onError(result.error()!!)
                        } else if (response != null && response.isSuccessful) {
                            // A missing body or payload counts as an empty list, so every state-0
                            // document of the entity is then removed.
                            storeDocuments(documentEntity, documentDataIdentifier, response.body()?.payload.orEmpty())
                        } else {
                            // A non-2xx answer goes to the activity's error handling, and the
                            // stored documents stay as they were.
                            activity.handleError(response)
                        }
                        listener.onPostGetDocuments()
                    }

                    // Overridden so the listener also hears of a call that failed with an error
                    // signal.
                    override fun onError(throwable: Throwable) {
                        super.onError(throwable)
                        listener.onPostGetDocuments()
                    }
                })
        )
    }

    private fun storeDocuments(
        documentEntity: String, documentDataIdentifier: String,
        payload: List<DocumentsReferencingSearchResponse.DocumentReferencing>
    ) {
        // For example, entity "ASSET" and data identifier "42" give "ASSET^42", the prefix of
        // every row created below.
        val entityIdentifier = "$documentEntity^$documentDataIdentifier"
        val tokens = payload.map { it.documentAccessToken }
        Realm.getDefaultInstance().use { realm ->
            realm.executeTransaction { transaction ->
                QlcDocumentManager.getQlcDocuments(transaction, entityIdentifier)
                    .filter { it.state == 0 && it.documentAccessToken !in tokens }
                    .forEach {
                        // The file is deleted before the row, while its path can still be read.
                        FileUtils.deleteFile(it.localFileName)
                        it.deleteFromRealm()
                    }
                // An existing row is matched by access token across all stored documents, not only
                // those of this entity.
                payload.forEach { referencing ->
                    val stored = transaction.where(QlcDocument::class.java)
                        .equalTo("documentAccessToken", referencing.documentAccessToken).findFirst()
                    val document = stored ?: QlcDocument().apply {
                        // For example, token "t1" gives "ASSET^42^t1^".
                        localDataIdentifier = "$entityIdentifier^${referencing.documentAccessToken}^"
                        documentAccessToken = referencing.documentAccessToken
                    }
                    fillFromServer(document, referencing)
                    // A row found in the transaction is managed, so the changes made by
                    // fillFromServer are saved with the transaction, and only a new row has to be
                    // inserted.
                    if (stored == null) transaction.insertOrUpdate(document)
                }
            }
        }
    }

    /**
     * Shared by search and upload, so both store the server's name, extension, content type and
     * document type the same way.
     */
    private fun fillFromServer(document: QlcDocument, referencing: DocumentsReferencingSearchResponse.DocumentReferencing) {
        document.fileName = referencing.fileName
        document.extension = referencing.fileExtension
        document.contentType = referencing.contentType
        document.setMaintenanceDocumentType(referencing.documentType)
    }

    /**
     * Sends a picked document (its file and its GedInfosAsJson) to the server. Once there, the
     * stored document gets the state 0 and the server's access token.
     */
    fun uploadDocument(
        activity: BaseAbstractActivity, apiKey: String, qlcDocument: QlcDocument, documentEntity: String,
        documentDataIdentifier: String, documentType: String?
    ) {
        // Read before the call so the callback can find the row again in its own Realm instance.
        val localDataIdentifier = qlcDocument.localDataIdentifier
        activity.compositeDisposable.add(
            ServiceManager.getQlcFoundationsService(activity, apiKey).postFoundationsDocumentsReferencing(
                MultipartUtils.createMultipartFilePart(qlcDocument),
                MultipartUtils.createFoundationsMultipartGedInfoAsJsonPart(
                    qlcDocument, documentEntity, documentDataIdentifier, null, documentType?.ifEmpty { null }
                )
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : QlcDisposableObserver<Result<DocumentsReferencingPostResponse>>(activity, true) {
                    override fun onNext(result: Result<DocumentsReferencingPostResponse>) {
                        val response = result.response()
                        // A 2xx answer without a payload goes to handleError like a failed one,
                        // and the row keeps its state.
                        val uploaded = response?.body()?.payload
                        if (result.isError) {
                            // This observer does not override onError, so this shows
                            // QlcDisposableObserver's network or technical error dialog.
                            onError(result.error()!!)
                        } else if (response != null && response.isSuccessful && uploaded != null) {
                            Realm.getDefaultInstance().use { realm ->
                                realm.executeTransaction { transaction ->
                                    QlcDocumentManager.getQlcDocument(transaction, localDataIdentifier)?.let {
                                        fillFromServer(it, uploaded)
                                        it.documentAccessToken = uploaded.documentAccessToken
                                        it.state = 0
                                    }
                                }
                            }
                        } else {
                            activity.handleError(response)
                        }
                    }
                })
        )
    }

    /**
     * Opens a document with the device's viewer. A document without its file yet is first
     * downloaded through its access token, into the documents folder of the application.
     */
    fun onDocumentSelected(
        realm: Realm, listener: OnGetDocumentsRequestListener, document: QlcDocument, activity: BaseAbstractActivity,
        apiKey: String, openDocument: Boolean, fileProvider: String?, buildType: String
    ) {
        val localFile = document.localFileName?.let { File(it) }
        // An existing non-empty file means the document was already downloaded; a null path, a
        // missing file or an empty one leads to a download.
        if (localFile != null && localFile.length() > 0) {
            if (openDocument) openDocument(activity, localFile, document.contentType, fileProvider)
            return
        }
        // These values are read before the call, and the callback works from these copies.
        val localDataIdentifier = document.localDataIdentifier
        val contentType = document.contentType
        val extension = document.extension?.lowercase().orEmpty()
        val basePath = QlcDocumentUtils.createBaseQlcObjectToCreate(
            activity, true, localDataIdentifier.substringBefore('^'),
            ZenrarelPackagesUtils.getDocumentsRootFolderNameFromPackageName(activity.packageName), null
        )
        // A document without an extension is written to the bare base path.
        val file = File(if (extension.isEmpty()) basePath else "$basePath.$extension")
        activity.compositeDisposable.add(
            ServiceManager.getQlcFoundationsService(activity, apiKey).documentReferencingQuery(document.documentAccessToken)
                .map { result ->
                    // still on the io thread: the body is streamed into the file
                    val body = result.response()?.takeIf { it.isSuccessful }?.body()
                    // A non-2xx answer has no body here, so no file is written.
                    body?.byteStream()?.use { input -> file.outputStream().use { input.copyTo(it) } }
                    body?.close()
                    result
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : QlcDisposableObserver<Result<ResponseBody>>(activity, true) {
                    override fun onNext(result: Result<ResponseBody>) {
                        // Counts as downloaded only when the call got an answer and that answer
                        // was 2xx.
                        val downloaded = !result.isError && result.response()?.isSuccessful == true
                        Realm.getDefaultInstance().use { realmInstance ->
                            realmInstance.executeTransaction { transaction ->
                                QlcDocumentManager.getQlcDocument(transaction, localDataIdentifier)?.let {
                                    // On failure localFileName is left as it was, and the error
                                    // flag marks the row instead.
                                    if (downloaded) it.localFileName = file.absolutePath
                                    it.setErrorToDownload(!downloaded)
                                }
                            }
                        }
                        // The listener runs before the document is opened or any error dialog is
                        // shown, whatever the outcome.
                        listener.onPostDownloadDocument(localDataIdentifier)
                        if (downloaded) {
                            if (openDocument) openDocument(activity, file, contentType, fileProvider)
                        } else if (result.isError) {
                            // This uses QlcDisposableObserver's onError, which picks the network
                            // dialog for an IOException.
                            onError(result.error()!!)
                        } else {
                            activity.handleError(result.response())
                        }
                    }
                })
        )
    }

    private fun openDocument(activity: BaseAbstractActivity, file: File, contentType: String?, fileProvider: String?) {
        // The file provider turns the file into a content URI that the viewer is allowed to read.
        val intent = Intent(Intent.ACTION_VIEW)
            .setDataAndType(FileProvider.getUriForFile(activity, fileProvider!!, file), contentType ?: DEFAULT_CONTENT_TYPE)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        try {
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // With no app able to open the content type, the technical error dialog is shown
            // instead.
            activity.handleTechnicalError(e)
        }
    }

    /**
     * Deletes a document on the server, then its local copy. A document the server never had is
     * only deleted locally.
     */
    fun deleteDocument(activity: BaseAbstractActivity, apiKey: String, document: QlcDocument) {
        val accessToken = document.documentAccessToken
        // A document without an access token was never uploaded, so no server call is made.
        if (accessToken == null) {
            Realm.getDefaultInstance().use { onDocumentDeletedLocally(it, document) }
            return
        }
        val body = DocumentReferencingPojo().apply { documentAccessToken = accessToken }
        activity.compositeDisposable.add(
            ServiceManager.getQlcFoundationsService(activity, apiKey).deleteFoundationsDocumentReferencing(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : QlcDisposableObserver<Result<StatusResponse>>(activity, true) {
                    override fun onNext(result: Result<StatusResponse>) {
                        val response = result.response()
                        if (result.isError) {
                            onError(result.error()!!)
                        } else if (response != null && response.isSuccessful) {
                            // The local copy is removed only after the server confirms the
                            // deletion with a 2xx answer.
                            Realm.getDefaultInstance().use { onDocumentDeletedLocally(it, document) }
                        } else {
                            activity.handleError(response)
                        }
                    }
                })
        )
    }

    /**
     * Removes the document's file and its stored row.
     */
    fun onDocumentDeletedLocally(realm: Realm, document: QlcDocument) {
        // The identifier is read first, and the row is looked up by it inside the transaction; if
        // no row matches, only the file is removed.
        val localDataIdentifier = document.localDataIdentifier
        FileUtils.deleteFile(document.localFileName)
        realm.executeTransaction { transaction ->
            QlcDocumentManager.getQlcDocument(transaction, localDataIdentifier)?.deleteFromRealm()
        }
    }
}

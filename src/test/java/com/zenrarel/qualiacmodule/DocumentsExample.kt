/*
 * Shows how a screen plugs into the documents list. The fragment names the entity and record, ITEM
 * and ART100, and forwards each list event (refresh, pick, delete) to QlcDocumentActivityUtils
 * with the host activity and the API key. The activity only places the fragment and answers the
 * base activity's configuration methods.
 */
package com.zenrarel.qualiacmodule

import android.os.Bundle
import com.zenrarel.qualiacmodule.activity.BaseAbstractActivity
import com.zenrarel.qualiacmodule.exceptions.QlcServiceFunctionalException
import com.zenrarel.qualiacmodule.exceptions.QlcServiceTechnicalException
import com.zenrarel.qualiacmodule.fragment.QlcAbstractDocumentsListFragment
import com.zenrarel.qualiacmodule.model.QlcDocument
import com.zenrarel.qualiacmodule.utils.QlcDocumentActivityUtils

/** Example caller of the documents list: the documents of article ART100 (entity ITEM), uploaded once picked. */
class ArticleDocumentsFragment : QlcAbstractDocumentsListFragment() {
    /**
     * A getter rather than a stored value, so each use reads the current activity. Using it while
     * detached throws from requireActivity, and a host of another type fails the cast.
     */
    private val host get() = requireActivity() as BaseAbstractActivity

    override fun getDocumentEntity() = "ITEM"
    override fun getDocumentDataIdentifier() = "ART100"
    override fun getMaintenanceDocumentType() = ""
    override fun isEditable() = true
    override fun getFileProvider() = "com.zenrarel.sir.departmentallocations.fileprovider"
    override fun getApiKey() = "YOUR_APPLICATION_API_KEY"

    override fun onRefreshDocuments(listener: QlcDocumentActivityUtils.OnGetDocumentsRequestListener) =
        QlcDocumentActivityUtils.getDocuments(host, getApiKey(), getDocumentEntity(), getDocumentDataIdentifier(), listener)

    override fun onDocumentPicked(document: QlcDocument?) {
        // A null document uploads nothing.
        document?.let {
            QlcDocumentActivityUtils.uploadDocument(host, getApiKey(), it, getDocumentEntity(), getDocumentDataIdentifier(), getMaintenanceDocumentType())
        }
    }

    override fun onDocumentDeleted(document: QlcDocument) = QlcDocumentActivityUtils.deleteDocument(host, getApiKey(), document)
}

/** The small host activity of that list. */
class ArticleDocumentsActivity : BaseAbstractActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only on first creation: after recreation the fragment manager restores the existing
        // fragment, and replacing again would add a second one. commitNow makes the list exist by
        // the time onCreate returns.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(android.R.id.content, ArticleDocumentsFragment()).commitNow()
        }
    }

    override fun getBuildType() = "release"
    override fun getApplicationApiKey() = "YOUR_APPLICATION_API_KEY"
    override fun getToolbarId(): Int? = null
    /**
     * Service errors from this host are reported nowhere.
     */
    override fun logCrashlyticsServiceError(cgdServiceFunctionalException: QlcServiceFunctionalException) {}
    override fun logCrashlyticsTechnicalError(cgdServiceTechnicalException: QlcServiceTechnicalException) {}
}

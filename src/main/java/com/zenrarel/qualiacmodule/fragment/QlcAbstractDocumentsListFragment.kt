/*
 * Shows the documents linked to one identifier in a swipe-refreshable list, built on top of the
 * picker base class that supplies realm and entityDocumentViewModel from onCreate. onCreateView
 * binds the layout to that base view-model, and onViewCreated then creates a fragment-scoped
 * DocumentsListViewModel, asks the subclass for documents once, and wires the recycler, empty
 * view, add button and refresh gesture. Fetching is delegated to onRefreshDocuments, which gets
 * this fragment as listener, so onPostGetDocuments closes each request. Adapter callbacks for
 * opening and deleting a document are passed to QlcDocumentActivityUtils together with the base
 * class's realm.
 */
package com.zenrarel.qualiacmodule.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenrarel.qualiacmodule.R
import com.zenrarel.qualiacmodule.activity.BaseAbstractActivity
import com.zenrarel.qualiacmodule.adapter.DocumentAdapter
import com.zenrarel.qualiacmodule.databinding.FilesLayoutBinding
import com.zenrarel.qualiacmodule.holder.EmptyViewHolder
import com.zenrarel.qualiacmodule.model.QlcDocument
import com.zenrarel.qualiacmodule.ui.VerticalSpaceItemDecoration
import com.zenrarel.qualiacmodule.utils.QlcDocumentActivityUtils
import com.zenrarel.qualiacmodule.utils.ui.QlcSwipeRefreshUtils
import com.zenrarel.qualiacmodule.utils.ui.RecyclerViewUtils
import com.zenrarel.qualiacmodule.viewmodel.DocumentsListViewModel

abstract class QlcAbstractDocumentsListFragment : CgdDocumentPickerUtilsFragment(),
    QlcSelectSourceBottomSheetFragment.OnSelectDocumentSourceListener, DocumentAdapter.OnDocumentAdapterListener,
    QlcDocumentActivityUtils.OnGetDocumentsRequestListener {

    /**
     * VIEW-MODEL INITIALIZED IN onViewCreated
     */
    protected lateinit var documentsListViewModel: DocumentsListViewModel
    private var _binding: FilesLayoutBinding? = null

    // This property is only valid after onCreateView.
    private val binding get() = _binding!!

    /**
     * GIVE THE API KEY
     * @return the api key
     */
    abstract fun getApiKey(): String

    /**
     * Both the first load and each swipe pass this fragment as the listener; onPostGetDocuments is
     * the only shown place that marks the request done and hides the refresh spinner.
     */
    abstract fun onRefreshDocuments(listener: QlcDocumentActivityUtils.OnGetDocumentsRequestListener)


    /**
     * The add button's click goes to the base class's pickDocument, which shows the camera or
     * gallery source sheet.
     */
    fun clickAddDocuments() {
        pickDocument()
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DataBindingUtil.inflate(inflater, R.layout.files_layout, container, false)
        // Safe to read here because the base class's onCreate assigns entityDocumentViewModel, and
        // onCreate always runs before onCreateView.
        binding.viewModel = entityDocumentViewModel
        binding.lifecycleOwner = this
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The factory opens the view-model's Realm only when it creates the view-model, which
        // closes it when cleared.
        val documentsListViewModelFactory =
            DocumentsListViewModel.DocumentsListViewModelFactory(
                getDocumentDataIdentifier()
            )

        // Scoped to this fragment, so a view recreated after a configuration change gets the same
        // view-model back and its isDocumentRequested flag survives.
        documentsListViewModel = ViewModelProvider(
            this,
            documentsListViewModelFactory
        ).get(DocumentsListViewModel::class.java)

        checkGetDocuments()
        setUpLayout()
    }

    override fun onPostGetDocuments() {
        // Kept in the view-model rather than the fragment so a recreated view does not fetch
        // again.
        documentsListViewModel.isDocumentRequested = true
        this.binding.documentsRefreshView.setRefreshing(false)
    }

    /**
     * INITIALIZE VIEWS OF FRAGMENT. CREATE ADAPTERS, CREATE AND FILL COLLECTION OF ITEMS
     */
    private fun setUpLayout() {
        setUpRecyclerView()
        addEmptyViewToRecyclerView()
        setUpAddDocumentButton()
        setUpSwipeRefresh()
    }

    /**
     * CHECK IF WE SHOULD ASK TO GET DOCUMENT OR NOT
     */
    private fun checkGetDocuments() {
        // For example, on first creation the flag is false and a fetch starts; after a rotation it
        // is true once onPostGetDocuments has run, so only a swipe fetches again.
        if (!documentsListViewModel.isDocumentRequested) {
            onRefreshDocuments(this)
        }
    }

    /**
     * SET UP RECYCLER DOCUMENT RECYCLER VIEW. ADD DATA IF EXISTING
     */
    private fun setUpRecyclerView() {
        // DOCUMENTS
        this.binding.documentsRecycler.layoutManager =
            LinearLayoutManager(activity)
        this.binding.documentsRecycler.addItemDecoration(
            VerticalSpaceItemDecoration(resources.getDimension(R.dimen.list_divider_height).toInt())
        )
        // The adapter gets isEditable from the subclass and this fragment as its listener, so
        // selection and deletion come back through onDocumentSelected and onDocumentDeleted.
        val documentsAdapter =
            DocumentAdapter(
                documentsListViewModel.getDocumentsListValue(),
                requireContext(),
                isEditable(),
                this
            )
        this.binding.documentsRecycler.adapter =
            documentsAdapter
    }


    /**
     * SET UP THE EMPTY VIEW
     */
    private fun addEmptyViewToRecyclerView() {
        val view = RecyclerViewUtils.initEmptyView(
            this.binding.root,
            R.id.documents_empty_view,
            EmptyViewHolder.EmptyViewHolderViewModel(
                R.drawable.ic_attachment,
                getString(R.string.no_document),
                getString(R.string.you_will_find_your_document)
            )
        )
        this.binding.documentsRecycler.setEmptyView(view)
    }


    /**
     * SET UP THE ADD BUTTON
     */
    private fun setUpAddDocumentButton() {
        this.binding.documentsBtnAdd.setOnClickListener { clickAddDocuments() }
    }


    /**
     * SET UP THE REFRESH SWIPE
     */
    private fun setUpSwipeRefresh() {
        // The swipe uses the same request path as the initial load, so the spinner stops only when
        // onPostGetDocuments runs.
        this.binding.documentsRefreshView.setOnRefreshListener { onRefreshDocuments(this) }
        QlcSwipeRefreshUtils.setSwipeRefreshProgressIndicatorColor(requireContext(), this.binding.documentsRefreshView)
    }


    override fun onDocumentSelected(document: QlcDocument) {
        try {
            // The cast to BaseAbstractActivity throws ClassCastException when the host activity is
            // of another type; it is caught and logged, so the tap then does nothing.
            QlcDocumentActivityUtils.onDocumentSelected(
                realm,
                this,
                document,
                requireActivity() as BaseAbstractActivity,
                getApiKey(),
                true,
                getFileProvider(),
                "release",
            )
        } catch (e: ClassCastException) {
            Log.e("CGDLOG_", e.toString())
        }

    }


    override fun onPostDownloadDocument(documentLocalDataIdentifier: String) {
        // NOTHING TO DO
    }

    override fun onDocumentDeleted(document: QlcDocument) {
        // LOCAL DOCUMENT DELETED
        QlcDocumentActivityUtils.onDocumentDeletedLocally(realm, document)
    }

    override fun onDestroy() {
        // This runs before super.onDestroy, which closes realm in the base class.
        entityDocumentViewModel.removeToUpdateAndToDeleteDocuments()
        super.onDestroy()
    }
}

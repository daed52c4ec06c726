/*
 * RecyclerView adapter for a document list that may be a plain list or a live Realm result. When
 * it is a RealmResults, a change listener is registered on attach and removed on detach, and each
 * change redraws every row. Rows use the shared three-line item holder; taps and, when editable,
 * delete requests go to the OnDocumentAdapterListener.
 */
package com.zenrarel.qualiacmodule.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView
import com.zenrarel.qualiacmodule.R
import com.zenrarel.qualiacmodule.databinding.ThreeLineListItemBinding
import com.zenrarel.qualiacmodule.holder.ThreeLinesListItemHolderBinding
import com.zenrarel.qualiacmodule.model.QlcDocument
import io.realm.OrderedRealmCollectionChangeListener
import io.realm.RealmResults

/**
 * One row a document: its file name and extension. A tap opens it; when editable, the row's more
 * button offers to delete it. A live Realm result is followed while the list shows it.
 */
class DocumentAdapter(
    private val documents: List<QlcDocument>?,
    private val context: Context,
    private val editable: Boolean,
    private val listener: OnDocumentAdapterListener
) : RecyclerView.Adapter<ThreeLinesListItemHolderBinding>() {

    interface OnDocumentAdapterListener {
        fun onDocumentSelected(document: QlcDocument)
        fun onDocumentDeleted(document: QlcDocument)
    }

    /**
     * Any change, whatever rows it touches, redraws the whole list.
     */
    private val changeListener =
        OrderedRealmCollectionChangeListener<RealmResults<QlcDocument>> { _, _ -> notifyDataSetChanged() }

    /**
     * Null for a plain list or for null documents, so attach and detach then do nothing.
     */
    @Suppress("UNCHECKED_CAST")
    private val liveDocuments get() = documents as? RealmResults<QlcDocument>

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        liveDocuments?.addChangeListener(changeListener)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        liveDocuments?.removeChangeListener(changeListener)
        super.onDetachedFromRecyclerView(recyclerView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThreeLinesListItemHolderBinding {
        return ThreeLinesListItemHolderBinding(
            ThreeLineListItemBinding.inflate(LayoutInflater.from(context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: ThreeLinesListItemHolderBinding, position: Int) {
        // Not reached with null documents: getItemCount returns 0 for null, so no row is bound.
        val document = documents!![position]
        holder.bind(
            ThreeLinesListItemHolderBinding.ThreeLinesListItemHolderBindingViewModel(
                textViewIconText = null,
                imageIconId = R.drawable.ic_attachment,
                title = document.fileName ?: "",
                content = document.extension?.uppercase(),
                firstBadge = null,
                secondBadge = null,
                thirdBadge = null
            ),
            { listener.onDocumentSelected(document) },
            if (editable) { view ->
                PopupMenu(context, view).apply {
                    // A single Delete entry; choosing it hands the document to onDocumentDeleted,
                    // and the adapter itself removes nothing.
                    menu.add(R.string.delete)
                    setOnMenuItemClickListener {
                        listener.onDocumentDeleted(document)
                        true
                    }
                }.show()
            } else null
        )
    }

    override fun getItemCount(): Int = documents?.size ?: 0
}

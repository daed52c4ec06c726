package com.zenrarel.qualiacmodule.utils.ui

import android.view.View
import android.view.ViewStub
import androidx.annotation.IdRes
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.zenrarel.qualiacmodule.R
import com.zenrarel.qualiacmodule.databinding.QlcEmptyViewBinding
import com.zenrarel.qualiacmodule.holder.EmptyViewHolder

object RecyclerViewUtils {

    /**
     * Inflates the empty view of a list in the ViewStub stubId of parent and fills it with the
     * view model; the list shows it while it has no item. A stub that a binding holds (ViewStubProxy)
     * binds the inflated view itself: that binding is reused.
     */
    fun initEmptyView(parent: View, @IdRes stubId: Int, viewModel: EmptyViewHolder.EmptyViewHolderViewModel): View {
        val stub = parent.findViewById<ViewStub>(stubId)
        stub.layoutResource = R.layout.qlc_empty_view
        val view = stub.inflate()
        val binding = DataBindingUtil.getBinding<QlcEmptyViewBinding>(view) ?: QlcEmptyViewBinding.bind(view)
        EmptyViewHolder(binding).bind(viewModel)
        return binding.root
    }

    fun scrollToTopOfRecycler(recyclerView: RecyclerView) {
        recyclerView.scrollToPosition(0)
    }
}

/*
 * Shows a bottom sheet with two choices, camera and gallery, and forwards taps and cancellation to
 * a listener set by newInstance. A tap only calls the listener and leaves the sheet open, so
 * closing it is up to the caller. The listener is held in a plain field, and while it is null
 * every event is dropped.
 */
package com.zenrarel.qualiacmodule.fragment

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zenrarel.qualiacmodule.R

/**
 * Sheet that asks where a document comes from: the camera or a file (the gallery). Cancelling
 * it is reported too.
 */
class QlcSelectSourceBottomSheetFragment : BottomSheetDialogFragment() {

    interface OnSelectDocumentSourceListener {
        fun onSelectSourceCamera()
        fun onSelectSourceGallery()
        fun onSelectSourceCancel()
    }

    private var listener: OnSelectDocumentSourceListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.qlc_select_source_bottom_sheet, container, false)
        view.findViewById<View>(R.id.select_source_camera).setOnClickListener { listener?.onSelectSourceCamera() }
        view.findViewById<View>(R.id.select_source_gallery).setOnClickListener { listener?.onSelectSourceGallery() }
        return view
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Runs when the user cancels the sheet, for example with a back press or a tap outside; a
        // dismiss() call does not reach it.
        listener?.onSelectSourceCancel()
    }

    companion object {
        fun newInstance(listener: OnSelectDocumentSourceListener): QlcSelectSourceBottomSheetFragment {
            return QlcSelectSourceBottomSheetFragment().apply { this.listener = listener }
        }
    }
}

package com.zenrarel.qualiacmodule.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zenrarel.qualiacmodule.databinding.DynamicFormFileFieldBinding
import com.zenrarel.qualiacmodule.model.DynamicFormFileField

/**
 * A [RecyclerView.ViewHolder] to bind a [DynamicFormFileField] to its matching [DynamicFormFileField]
 */
class DynamicFormFileHolderBinding(val binding: DynamicFormFileFieldBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Binds matching [DynamicFormFileField.fieldName] and [DynamicFormFileField] to
     * [DynamicFormFileFieldBinding].
     * If [DynamicFormFileField.fileExist] returns true then the passed [fileClickListener]
     * will be set to [DynamicFormFileField.fileName] and if the file is removable then the
     * [removeClickListener] will be set to the remove button.
     * @param dynamicFormField [DynamicFormFileField] to bind to.
     * @param fileClickListener [View.OnClickListener] to listen to
     * [DynamicFormFileField.fileName] click.
     * @param removeClickListener [View.OnClickListener] to listen to remove click.
     */
    fun bind(
        dynamicFormField: DynamicFormFileField,
        fileClickListener: View.OnClickListener?,
        removeClickListener: View.OnClickListener?,
    ) {
        binding.apply {
            fieldName = dynamicFormField.fieldName
            viewModel = dynamicFormField

            // Both listeners depend on an existing file. A removable field without a file gets no
            // remove listener, and a file that is not removable gets only the file listener.
            if (dynamicFormField.fileExist()) {
                this.fileClickListener = fileClickListener

                if (dynamicFormField.removable) {
                    onRemoveClickListener = removeClickListener
                }
            }
            // Applies the staged values immediately so the row is correct before it is drawn.
            executePendingBindings()
        }
    }
}

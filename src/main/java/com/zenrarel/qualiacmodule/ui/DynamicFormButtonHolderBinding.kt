package com.zenrarel.qualiacmodule.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zenrarel.qualiacmodule.databinding.DynamicFormButtonBinding
import com.zenrarel.qualiacmodule.model.DynamicFormButtonField

/**
 * [RecyclerView.ViewHolder] to bind a [DynamicFormButtonField] to its matching [DynamicFormButtonBinding].
 */
class DynamicFormButtonHolderBinding(val binding: DynamicFormButtonBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Binds matching [DynamicFormButtonField.fieldName] to [DynamicFormButtonBinding].
     * Sets [DynamicFormButtonField.enabled] to [MaterialButton.setEnabled].
     * @param dynamicFormButtonField [DynamicFormButtonField] field to bind.
     * @param clickListener [View.OnClickListener] to listen to click.
     */
    fun bind(
        dynamicFormButtonField: DynamicFormButtonField,
        clickListener: View.OnClickListener?
    ) {
        // The fields are only staged on the binding here; the view is not updated until the
        // bindings are executed below.
        binding.text = dynamicFormButtonField.fieldName
        binding.enabled = dynamicFormButtonField.enabled
        binding.startIcon = dynamicFormButtonField.startButtonIconId
        binding.clickListener = clickListener
        // Applies the values now instead of on the next frame, so a recycled holder never shows
        // the previous field's text, icon or enabled state.
        binding.executePendingBindings()
    }
}

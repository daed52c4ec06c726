package com.zenrarel.qualiacmodule.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zenrarel.qualiacmodule.databinding.DynamicFormStepperInputBinding

/**
 * [RecyclerView.ViewHolder] to bind a [DynamicFormStepperField] to its matching [DynamicFormStepperField].
 */
class DynamicFormStepperHolderBinding(val binding: DynamicFormStepperInputBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Binds matching [DynamicFormStepperField.fieldName] to [DynamicFormStepperField].
     * @param fieldName [DynamicFormStepperField.fieldName] field to bind.
     * @param enable whether to enable number input.
     * @param moreClickListener [View.OnClickListener] to listen to count increment.
     * @param lessClickListener [View.OnClickListener] to listen to count decrement.
     */
    fun bind(
        fieldName: String,
        enable: Boolean,
        moreClickListener: View.OnClickListener?,
        lessClickListener: View.OnClickListener?
    ) {
        binding.apply {
            this.fieldName = fieldName
            // Passed to the binding as editable, which controls whether the number input can be
            // typed into.
            editable = enable
            this.moreClickListener = moreClickListener
            this.lessClickListener = lessClickListener
            // Applies the values now, so a recycled row never shows the previous field's name or
            // editable state. It also keeps the previous field's listeners from reaching this row.
            executePendingBindings()
        }
    }
}

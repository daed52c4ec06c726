package com.zenrarel.qualiacmodule.ui

import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import com.zenrarel.qualiacmodule.databinding.DynamicFormSwitchBinding

/**
 * [RecyclerView.ViewHolder] to bind a [DynamicFormSwitchField] to its matching [DynamicFormSwitchField].
 */
class DynamicFormSwitchHolderBinding(val binding: DynamicFormSwitchBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Binds matching [DynamicFormSwitchField.fieldName] to [DynamicFormSwitchField].
     * @param text [DynamicFormSwitchField.fieldName] field to bind.
     * @param enable whether to enable switch.
     * @param checked [DynamicFormSwitchField.isChecked] field to bind.
     * @param checkedChangeListener [CompoundButton.OnCheckedChangeListener] to listen to check state change.
     */
    fun bind(
        text: String,
        enable: Boolean,
        checked: Boolean,
        checkedChangeListener: CompoundButton.OnCheckedChangeListener?
    ) {
        binding.apply {
            name = text
            this.enable = enable
            this.checked = checked
            this.checkedChangeListener = checkedChangeListener
            // Applies the values now. A recycled row otherwise shows the previous field's label
            // and checked state, and that stale state could reach the new listener.
            executePendingBindings()
        }
    }
}

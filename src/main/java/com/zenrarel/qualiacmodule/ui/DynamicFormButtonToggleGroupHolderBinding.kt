package com.zenrarel.qualiacmodule.ui

import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonToggleGroup
import com.zenrarel.qualiacmodule.R
import com.zenrarel.qualiacmodule.databinding.DynamicFormButtonToggleGroupBinding
import com.zenrarel.qualiacmodule.model.DynamicFormButtonToggleGroup

/**
 * [androidx.recyclerview.widget.RecyclerView.ViewHolder] to display single selection
 * [MaterialButtonToggleGroup].
 */
class DynamicFormButtonToggleGroupHolderBinding(val binding: DynamicFormButtonToggleGroupBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Create a [MaterialButtonToggleGroup] that displays a single selection
     * [MaterialButtonToggleGroup]
     * @param layoutInflater [LayoutInflater] to inflate a [MaterialButton].
     * @param dynamicFormField [DynamicFormButtonToggleGroup] field.
     * @param onButtonCheckedListener [MaterialButtonToggleGroup.OnButtonCheckedListener] to
     * listen to selection change.
     */
    fun bind(
        layoutInflater: LayoutInflater,
        dynamicFormField: DynamicFormButtonToggleGroup,
        onButtonCheckedListener: MaterialButtonToggleGroup.OnButtonCheckedListener
    ) {
        with(binding.dynamicFormButtonToggleGroup) {
            // A recycled row still holds the buttons and the listener of its last bind.
            clearOnButtonCheckedListeners()
            clearChecked()
            removeAllViews()
            isSingleSelection = true
            isSelectionRequired = dynamicFormField.isSelectionRequired

            val viewsId = mutableListOf<Int>()

            dynamicFormField.buttons.forEach { button ->
                layoutInflater
                    .inflate(
                        R.layout.cgd_material_outlined_button,
                        this,
                        false
                    ).apply {
                        (this as MaterialButton).apply {
                            id = button.id
                            text = button.name
                        }
                    }.also { materialButton ->
                        if (!viewsId.contains(button.id)) {
                            addView(materialButton)

                            // Only the first button with a given id is added. Later buttons that
                            // share that id are inflated and then dropped, and their checked flag
                            // is ignored.
                            viewsId.add(button.id)
                            if (button.checked)
                                // Runs after addView because the group looks the button up among
                                // its children by id. With single selection, a later checked
                                // button replaces an earlier one.
                                check(button.id)
                        }
                    }
            }
            // Registered after the initial checks, so restoring the stored selection does not
            // reach the listener as a user choice.
            addOnButtonCheckedListener(onButtonCheckedListener)
        }
    }
}

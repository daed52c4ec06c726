package com.zenrarel.qualiacmodule.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenrarel.qualiacmodule.model.DynamicFormField
import com.zenrarel.qualiacmodule.model.DynamicInformation

/**
 * View model to manage a dynamic form
 */
class DynamicFormViewModel : ViewModel() {

    var mutableDynamicFormFields: MutableLiveData<List<DynamicFormField>>? = null
    val fields: List<DynamicFormField>?
        get() = mutableDynamicFormFields?.value

    fun setFields(fields: List<DynamicFormField>) {
        // Replaces the LiveData instance, so observers attached to a previous instance stop
        // receiving updates.
        mutableDynamicFormFields = MutableLiveData(fields)
    }

    fun setFieldsValue(fields: List<DynamicFormField>) {
        // Does nothing until setFields has been called.
        mutableDynamicFormFields?.value = fields
    }

    /**
     * Checks if the list of form fields has an item at the specified position.
     *
     * @param position The position to check for the presence of a form field.
     * @return True if a form field exists at the given position, false otherwise.
     */
    fun hasFieldAtPosition(position: Int): Boolean {
        // Example: with 3 fields, positions 0 to 2 give true. With no fields set, size counts as
        // -1, so every non-negative position gives false.
        return (mutableDynamicFormFields?.value?.size ?: -1) > position
    }

    private var mDynamicInformation: MutableLiveData<List<DynamicInformation>>? = null

    // Falls back to information built from the form fields when none was set
    val dynamicInformation: List<DynamicInformation>
        get() {
            // An empty list counts as unset and falls back to information built from the form
            // fields.
            return if (!mDynamicInformation?.value.isNullOrEmpty()) {
                mDynamicInformation?.value ?: ArrayList()
            } else {
                DynamicFormField.toDynamicInformationsList(mutableDynamicFormFields?.value ?: ArrayList())
            }
        }

    fun setDynamicInformation(dynamicInformation: List<DynamicInformation>) {
        mDynamicInformation = MutableLiveData(dynamicInformation)
    }
}

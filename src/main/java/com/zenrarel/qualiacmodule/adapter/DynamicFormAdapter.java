/*
 * Turns a list of DynamicFormField models into RecyclerView form rows and reports user input back
 * through OnDynamicFormAdapterListener. getItemViewType returns each field's inputType, first
 * rewriting it to the searchable list type when the field asks for that. onCreateViewHolder then
 * inflates a layout for that type, and onBindViewHolder routes the same field to a per-type bind
 * method that casts the holder it receives. Bind methods fill the views from the field and attach
 * listeners that pass the field id and a row position to the listener, while taps on searchable
 * rows are posted as an EventBus event instead. Apart from inputType and the stored TextWatcher,
 * the adapter does not write entered values into the fields, so the caller must update mFields and
 * notify the adapter to redraw.
 */
package com.zenrarel.qualiacmodule.adapter;

import android.app.Activity;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.textfield.TextInputLayout;
import com.zenrarel.qualiacmodule.R;
import com.zenrarel.qualiacmodule.databinding.DynamicFormButtonBinding;
import com.zenrarel.qualiacmodule.databinding.DynamicFormButtonToggleGroupBinding;
import com.zenrarel.qualiacmodule.databinding.DynamicFormFileFieldBinding;
import com.zenrarel.qualiacmodule.databinding.DynamicFormLineDivisionBinding;
import com.zenrarel.qualiacmodule.databinding.DynamicFormSeparatorBinding;
import com.zenrarel.qualiacmodule.databinding.DynamicFormStepperInputBinding;
import com.zenrarel.qualiacmodule.databinding.DynamicFormSwitchBinding;
import com.zenrarel.qualiacmodule.databinding.DynamicFormTextDivisionBinding;
import com.zenrarel.qualiacmodule.event.dynamicform.OnDynamicFormSearchValueEvent;
import com.zenrarel.qualiacmodule.model.DynamicFormButtonField;
import com.zenrarel.qualiacmodule.model.DynamicFormButtonToggleGroup;
import com.zenrarel.qualiacmodule.model.DynamicFormDivisionLine;
import com.zenrarel.qualiacmodule.model.DynamicFormDivisionText;
import com.zenrarel.qualiacmodule.model.DynamicFormField;
import com.zenrarel.qualiacmodule.model.DynamicFormFileField;
import com.zenrarel.qualiacmodule.model.DynamicFormSeparator;
import com.zenrarel.qualiacmodule.model.DynamicFormStepper;
import com.zenrarel.qualiacmodule.model.KeyValueObject;
import com.zenrarel.qualiacmodule.ui.DynamicFormButtonHolderBinding;
import com.zenrarel.qualiacmodule.ui.DynamicFormButtonToggleGroupHolderBinding;
import com.zenrarel.qualiacmodule.ui.DynamicFormFileHolderBinding;
import com.zenrarel.qualiacmodule.ui.DynamicFormLineDivisionHolderBinding;
import com.zenrarel.qualiacmodule.ui.DynamicFormSeparatorHolderBinding;
import com.zenrarel.qualiacmodule.ui.DynamicFormStepperHolderBinding;
import com.zenrarel.qualiacmodule.ui.DynamicFormSwitchHolderBinding;
import com.zenrarel.qualiacmodule.ui.DynamicFormTextDivisionHolderBinding;
import com.zenrarel.qualiacmodule.utils.DateTimeUtils;
import com.zenrarel.qualiacmodule.utils.KeyboardUtils;
import com.zenrarel.qualiacmodule.utils.NumberUtils;
import com.zenrarel.qualiacmodule.utils.RegexUtils;
import com.zenrarel.qualiacmodule.utils.ui.DatePickerUtils;
import com.zenrarel.qualiacmodule.utils.ui.EditTextUtils;
import com.zenrarel.qualiacmodule.utils.ui.TextViewUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * The view type of a row is the field's inputType value, so each bind method depends on
 * onCreateViewHolder having built the holder class it casts to for that same value.
 */
public class DynamicFormAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used for resources (the tablet flag, drawables, strings), as the context of the spinner
     * adapter and the autocomplete setup, and for hiding the keyboard.
     */
    private final Activity mActivity;
    /**
     * Hosts the date picker dialog shown by clickEditTextDate under the tag "PICK_DATE".
     */
    private final FragmentManager mFragmentManager;
    /**
     * Indexed directly by adapter position in every lookup, and held by reference, so changes the
     * caller makes to the list or its fields appear at the next bind.
     */
    private List<DynamicFormField> mFields;
    /**
     * Every row callback calls this listener with no null check, so it has to be set before the
     * user interacts with any row.
     */
    private OnDynamicFormAdapterListener listener = null;

    /**
     * Leaves listener at its null default; rows bound from this instance call listener when tapped
     * or edited.
     */
    public DynamicFormAdapter(Activity mActivity, FragmentManager fragmentManager, List<DynamicFormField> mFields) {
        this.mActivity = mActivity;
        this.mFragmentManager = fragmentManager;
        this.mFields = mFields;
    }

    /**
     * Both callbacks capture the bind-time position and the file path read when the click happens,
     * so a row moved without being rebound reports its old position.
     */
    private void onBindFileField(RecyclerView.ViewHolder holder, DynamicFormFileField dynamicFormFileField, int position) {
        ((DynamicFormFileHolderBinding) holder).bind(
                dynamicFormFileField,
                view -> listener.onDynamicFormFileNameClicked(dynamicFormFileField.getFieldIdValue(), position, dynamicFormFileField.getFilePath()),
                view -> listener.onDynamicFormFileRemoveButtonClicked(dynamicFormFileField.getFieldIdValue(), position, dynamicFormFileField.getFilePath()));
    }

    /**
     * Row events sent back to the owner of the form. Most carry the field id from getFieldIdValue
     * and an adapter position, which some bind methods take at bind time and others read from the
     * holder when the event fires.
     */
    public interface OnDynamicFormAdapterListener {
        void onDynamicFormValueSelectedEvent(String id, int adapterPosition, KeyValueObject selectedValue);
        void onDynamicFormEndButtonClicked(String id);
        void onDynamicFormTextEntered(String id, int adapterPosition, String text);
        void onDynamicFormFocusChanged(String id, int adapterPosition, String value, boolean hasFocus);
        void onDynamicFormValidateField(String id, int adapterPosition, String value);
        void onDynamicFormStepperEvent(String id, int adapterPosition, boolean isMinus);
        void onDynamicFormDatePicked(String id, int adapterPosition, long dateInMilli);
        void onDynamicFormSwitchStateChanged(String id, int adapterPosition, boolean checked);
        /**
         * menuItemId is the id of the tapped menu item, passed from onBindDivisionText.
         */
        void onDynamicFormDivisionTextActionMenuClicked(String id, int menuItemId);
        void onDynamicFormButtonClicked(String id, int adapterPosition);
        /**
         * Receives the checked button id for both checking and unchecking, because the bind method
         * drops the isChecked flag.
         */
        void onDynamicFormButtonToggleGroupStateChanged(String id, int checkedButtonId);
        /**
         * The argument order differs from the other methods: position first and the field id last;
         * the scan end icon passes null as content.
         */
        void onDynamicFormScanEvent(int position, String fieldName, String content, String formId);
        void onDynamicFormFileNameClicked(String pictureId, int adapterPosition, String localFilePath);
        void onDynamicFormFileRemoveButtonClicked(String pictureId, int adapterPosition, String localFilePath);
    }

    /**
     * The constructor that sets the listener every row callback relies on.
     */
    public DynamicFormAdapter(Activity mActivity, FragmentManager fragmentManager, List<DynamicFormField> mFields, OnDynamicFormAdapterListener listener) {
        this.mActivity = mActivity;
        this.mFragmentManager = fragmentManager;
        this.mFields = mFields;
        this.listener = listener;
    }

    /**
     * Swaps the list reference without notifying RecyclerView, so the caller has to call a notify
     * method afterwards; a null list gives zero items.
     */
    public void setmFields(List<DynamicFormField> mFields) {
        this.mFields = mFields;
    }

    @Override
    public int getItemViewType(int position) {
        // The base result is discarded; the returned type comes only from the field below.
        super.getItemViewType(position);
        DynamicFormField field = mFields.get(position);
        if (field != null) {
            // Rewrites the model itself, so the searchable type sticks to the field and
            // onBindViewHolder, which reads field.inputType after this call, picks
            // initSearchableField for the holder created here.
            if (field.isMustBeSearchableField(mActivity.getResources().getBoolean(R.bool.isTablet))) {
                field.inputType = DynamicFormField.TYPE_SEARCHABLE_VALUES_LIST;
            }
            return field.inputType;
        }
        // A null entry gets UNKNOWN_TYPE, which onCreateViewHolder maps to the plain text input
        // layout in its final else branch.
        return DynamicFormField.UNKNOWN_TYPE;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder;

        // Auto-complete types are checked first, so their holder is chosen before any of the
        // single-value comparisons below.
        if (DynamicFormField.isAutoCompleteType(viewType)) {
            View autoCompleteView = LayoutInflater.from(parent.getContext()).inflate(R.layout.dynamic_form_auto_complete_text_input_layout, parent, false);
            holder = new DynamicFormAutoCompleteTextInputLayoutHolder(autoCompleteView);
        } else if (viewType == DynamicFormField.TYPE_VALUES_LIST) {
            // spinner fields reuse the auto complete layout
            View autoCompleteView = LayoutInflater.from(parent.getContext()).inflate(R.layout.dynamic_form_auto_complete_text_input_layout, parent, false);
            holder = new DynamicFormAutoCompleteTextInputLayoutHolder(autoCompleteView);
        } else if (viewType == DynamicFormField.TYPE_BOOLEAN) {
            // Switch rows use a view binding wrapped in a holder class instead of findViewById
            // lookups.
            DynamicFormSwitchBinding dynamicFormSwitchBinding = DynamicFormSwitchBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            holder = new DynamicFormSwitchHolderBinding(dynamicFormSwitchBinding);
        } else if (viewType == DynamicFormField.TYPE_SEARCHABLE_VALUES_LIST) {
            // Reached for fields whose type was rewritten in getItemViewType as well as for fields
            // declared with this type.
            View searchableFieldView = LayoutInflater.from(parent.getContext()).inflate(R.layout.dynamic_form_searchable_field_layout, parent, false);
            holder = new DynamicFormSearchableFieldLayoutHolder(searchableFieldView);
        } else if (viewType == DynamicFormField.TYPE_STEPPER_INT || viewType == DynamicFormField.TYPE_STEPPER_DECIMAL) {
            DynamicFormStepperInputBinding stepperInputBinding = DynamicFormStepperInputBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            holder = new DynamicFormStepperHolderBinding(stepperInputBinding);
        } else if (viewType == DynamicFormField.TYPE_BUTTON) {
            holder = new DynamicFormButtonHolderBinding(DynamicFormButtonBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        } else if (viewType == DynamicFormField.TYPE_TEXT_DIVISION) {
            holder = new DynamicFormTextDivisionHolderBinding(DynamicFormTextDivisionBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        } else if (viewType == DynamicFormField.TYPE_FILE) {
            holder = new DynamicFormFileHolderBinding(DynamicFormFileFieldBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        } else if (viewType == DynamicFormField.TYPE_BUTTON_TOGGLE_GROUP) {
            holder = new DynamicFormButtonToggleGroupHolderBinding(DynamicFormButtonToggleGroupBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        } else if (viewType == DynamicFormField.TYPE_LINE_DIVISION) {
            holder = new DynamicFormLineDivisionHolderBinding(DynamicFormLineDivisionBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        } else if (viewType == DynamicFormField.TYPE_SEPARATOR) {
            holder = new DynamicFormSeparatorHolderBinding(DynamicFormSeparatorBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        } else {
            // any other type uses the plain text input layout
            View textInputLayout = LayoutInflater.from(parent.getContext()).inflate(R.layout.dynamic_form_text_input_layout, parent, false);
            // Edit types and UNKNOWN_TYPE both land here, matching onBindTextInputLayout, which
            // casts to DynamicFormTextInputLayoutHolder.
            holder = new DynamicFormTextInputLayoutHolder(textInputLayout);
        }

        return holder;

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The branch order here must give each type the holder created for it in
        // onCreateViewHolder, since every bind method casts without checking; a type with no
        // matching branch leaves the recycled views as they were.
        DynamicFormField field = mFields.get(position);
        if (DynamicFormField.isAutoCompleteType(field.inputType)) {
            // Checked before isEditType, so any type that both predicates accept gets the
            // auto-complete binding.
            onBindAutoCompleteTextInputLayout(holder, field, position);
        } else if (DynamicFormField.isEditType(field.inputType)) {
            onBindTextInputLayout(holder, field, position);
        } else if (field.inputType == DynamicFormField.TYPE_VALUES_LIST) {
            // Uses the auto-complete holder inflated for TYPE_VALUES_LIST in onCreateViewHolder.
            initSpinner(holder, field, position);
        } else if (field.inputType == DynamicFormField.TYPE_BOOLEAN) {
            onBindSwitch(holder, field);
        } else if (field.inputType == DynamicFormField.TYPE_SEARCHABLE_VALUES_LIST) {
            initSearchableField(holder, field);
        } else if (field.inputType == DynamicFormField.TYPE_STEPPER_INT || field.inputType == DynamicFormField.TYPE_STEPPER_DECIMAL || field instanceof DynamicFormStepper) {
            onBindStepper(holder, field, position);
        } else if (field instanceof DynamicFormDivisionText) {
            onBindDivisionText(holder, (DynamicFormDivisionText) field);
        } else if (field instanceof DynamicFormButtonField) {
            onBindDivisionButton(holder, (DynamicFormButtonField) field, position);
        } else if (field instanceof DynamicFormFileField) {
            onBindFileField(holder, (DynamicFormFileField) field, position);
        } else if (field instanceof DynamicFormButtonToggleGroup) {
            // The inflater comes from the row's own context so the toggle buttons it builds match
            // the parent's theme.
            onBindButtonToggleGroupField(holder, LayoutInflater.from(holder.itemView.getContext()), (DynamicFormButtonToggleGroup) field);
        } else if (field instanceof DynamicFormDivisionLine) {
            onBindDivisionLineField(holder, (DynamicFormDivisionLine) field);
        } else if (field instanceof DynamicFormSeparator) {
            onBindSeparatorField(holder, (DynamicFormSeparator) field);
        }
    }

    /**
     * Binds an auto-complete row: the edit text first, then the calendar end icon for date fields,
     * hint, enabled state and helper text, and finally the suggestion list through TextViewUtils.
     */
    private void onBindAutoCompleteTextInputLayout(RecyclerView.ViewHolder holder, DynamicFormField dynamicFormField, final int position) {
        DynamicFormAutoCompleteTextInputLayoutHolder autoCompleteTextInputLayoutHolder = (DynamicFormAutoCompleteTextInputLayoutHolder) holder;

        onBindTextInputLayoutEditText(autoCompleteTextInputLayoutHolder.textInputLayout.getEditText(), dynamicFormField, position);
        onBindAutoCompleteDateEditText(autoCompleteTextInputLayoutHolder, dynamicFormField, position);

        autoCompleteTextInputLayoutHolder.textInputLayout.setHint(dynamicFormField.fieldName);
        autoCompleteTextInputLayoutHolder.textInputLayout.setEnabled(dynamicFormField.editable);
        onBindTextInputLayoutHelperText(autoCompleteTextInputLayoutHolder.textInputLayout, dynamicFormField);

        // For date auto-complete rows a picked suggestion is treated as a date and reported
        // through onDynamicFormDatePicked rather than as a value selection.
        boolean isDate = dynamicFormField.inputType == DynamicFormField.TYPE_AUTO_COMPLETE_DATE;
        TextViewUtils.INSTANCE.setUpAutocompleteTextView(mActivity,
                autoCompleteTextInputLayoutHolder.textInputLayout,
                autoCompleteTextInputLayoutHolder.autoCompleteTextView,
                autoCompleteTextInputLayoutHolder.autoCompleteEndIcon,
                dynamicFormField.availableValues,
                dynamicFormField.fieldName,
                isDate,
                null,
                (parent, view, itemPosition, id) -> {
                    // The clicked index is looked up in availableValues, so the suggestions must
                    // be listed in the same order as that list; -1 or an index past its end
                    // reports nothing.
                    if (itemPosition != -1 && dynamicFormField.availableValues.size() > itemPosition) {
                        KeyValueObject selectedValue = dynamicFormField.availableValues.get(itemPosition);
                        if (selectedValue != null) {
                            if (isDate) {
                                onBindAutoCompleteDate(dynamicFormField.getFieldIdValue(), autoCompleteTextInputLayoutHolder, selectedValue);
                            } else {
                                // The current adapter position is read here, not the bind-time
                                // one, so a row moved since binding still reports where it now is.
                                listener.onDynamicFormValueSelectedEvent(dynamicFormField.getFieldIdValue(), autoCompleteTextInputLayoutHolder.getAdapterPosition(), selectedValue);
                            }
                        }
                    }
                },
                view -> {
                    // Clearing the text and reporting a null selection lets the owner erase the
                    // stored value; this path uses the bind-time position.
                    autoCompleteTextInputLayoutHolder.autoCompleteTextView.setText("");
                    listener.onDynamicFormValueSelectedEvent(dynamicFormField.getFieldIdValue(), position, null);
                });
    }

    /**
     * The suggestion key must match the date format and parse to a Date; if either check fails
     * nothing is reported and the text stays as picked.
     */
    private void onBindAutoCompleteDate(String fieldId, DynamicFormAutoCompleteTextInputLayoutHolder holder, KeyValueObject selectedValue) {
        String value = selectedValue.getKey();
        if (RegexUtils.INSTANCE.matchFormatDate(value)) {
            Date date = DateTimeUtils.INSTANCE.stringToDate(value);
            if (date != null) {
                // The parsed Date is sent as epoch milliseconds, the same unit the date picker
                // callback uses.
                listener.onDynamicFormDatePicked(fieldId, holder.getAdapterPosition(), date.getTime());
            }
        }
    }

    /**
     * The end icon of the shared auto-complete layout becomes a calendar button for date fields
     * and is hidden otherwise, with its drawable and click listener cleared so a recycled row does
     * not keep a date action.
     */
    private void onBindAutoCompleteDateEditText(DynamicFormAutoCompleteTextInputLayoutHolder autoCompleteTextInputLayoutHolder, DynamicFormField dynamicFormField, int position) {
        if (dynamicFormField.inputType == DynamicFormField.TYPE_AUTO_COMPLETE_DATE) {
            autoCompleteTextInputLayoutHolder.autoCompleteEndIcon.setVisibility(View.VISIBLE);
            autoCompleteTextInputLayoutHolder.autoCompleteEndIcon.setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.ic_calendar));
            autoCompleteTextInputLayoutHolder.autoCompleteEndIcon.setContentDescription(mActivity.getString(R.string.date));
            // A non-editable date field still shows the calendar icon, disabled, and gets no new
            // click listener.
            autoCompleteTextInputLayoutHolder.autoCompleteEndIcon.setEnabled(dynamicFormField.editable);
            if (dynamicFormField.editable) {
                autoCompleteTextInputLayoutHolder.autoCompleteEndIcon.setOnClickListener(v -> {
                    // show date picker dialog
                    clickEditTextDate(dynamicFormField, position);
                });
            }
        } else {
            autoCompleteTextInputLayoutHolder.autoCompleteEndIcon.setVisibility(View.GONE);
            autoCompleteTextInputLayoutHolder.autoCompleteEndIcon.setImageDrawable(null);
            autoCompleteTextInputLayoutHolder.autoCompleteEndIcon.setOnClickListener(null);
        }
    }

    /**
     * Binds a plain text row; the edit text is bound first, then the decorations on the
     * TextInputLayout: hint, enabled state, helper text, scan icon, counter and end button.
     */
    private void onBindTextInputLayout(RecyclerView.ViewHolder holder, DynamicFormField dynamicFormField, int position) {
        DynamicFormTextInputLayoutHolder dynamicFormTextInputLayoutHolder = (DynamicFormTextInputLayoutHolder) holder;
        onBindTextInputLayoutEditText(dynamicFormTextInputLayoutHolder.textInputLayout.getEditText(), dynamicFormField, position);
        dynamicFormTextInputLayoutHolder.textInputLayout.setHint(dynamicFormField.fieldName);
        dynamicFormTextInputLayoutHolder.textInputLayout.setEnabled(dynamicFormField.editable);
        onBindTextInputLayoutHelperText(dynamicFormTextInputLayoutHolder.textInputLayout, dynamicFormField);
        onBindTextInputLayoutEndIcon(dynamicFormTextInputLayoutHolder, dynamicFormField, position);
        onBindTextInputLayoutCounter(dynamicFormTextInputLayoutHolder, dynamicFormField);
        onBindTextInputLayoutEndButton(dynamicFormTextInputLayoutHolder, dynamicFormField);
    }

    /**
     * Binds a stepper row. The plus control reports isMinus false and the minus control true,
     * both with the position captured at bind time.
     */
    private void onBindStepper(RecyclerView.ViewHolder holder, DynamicFormField dynamicFormField, int position) {
        DynamicFormStepperHolderBinding stepperHolderBinding = ((DynamicFormStepperHolderBinding) holder);
        stepperHolderBinding.bind(
                dynamicFormField.fieldName,
                dynamicFormField.editable,
                (view) -> listener.onDynamicFormStepperEvent(dynamicFormField.getFieldIdValue(), position, false),
                view -> listener.onDynamicFormStepperEvent(dynamicFormField.getFieldIdValue(), position, true));

        // The binding exposes the stepper's TextInputLayout so the same edit text helpers used by
        // text rows can be applied to it.
        DynamicFormStepperInputBinding dynamicFormStepperInputBinding = stepperHolderBinding.getBinding();
        EditText editText = dynamicFormStepperInputBinding.dynamicFormStepperTextInput.getEditText();

        onBindTextInputLayoutHelperText(dynamicFormStepperInputBinding.dynamicFormStepperTextInput, dynamicFormField);

        if (editText != null) {
            // The text is set before the focus listener below is attached, so this programmatic
            // change is not reported by the new watcher.
            editText.setText(getInputValue(dynamicFormField));
            // Puts the cursor after the last character so a digit typed next is appended.
            editText.setSelection(editText.getText().length());
            onBindEditTextSingleLine(editText, dynamicFormField);
            onBindEditTextInputType(editText, dynamicFormField);
            removeTextWatcherIfNecessary(dynamicFormField, editText);
            // A fresh watcher is created on each bind; it is attached only while the field has
            // focus.
            onBindTextInputLayoutEditTextFocusChangeListener(editText, dynamicFormField, position, getInputFieldTextWatcher(dynamicFormField.getFieldIdValue(), position));

            // numberOfDecimal -1 means no decimal limit, so the filter of a recycled row is removed.
            boolean needDigitsInputFilter = dynamicFormField.numberOfDecimal != -1;
            if (needDigitsInputFilter) {
                editText.setFilters(new InputFilter[]{EditTextUtils.INSTANCE.getMaxDecimalsDigitsInputFilter(dynamicFormField.numberOfDecimal)});
            } else {
                editText.setFilters(new InputFilter[0]);
            }
        }
    }

    /**
     * Empty or null helper text both clear the helper line, so a recycled row does not show text
     * left by another field.
     */
    private void onBindTextInputLayoutHelperText(TextInputLayout textInputLayout, DynamicFormField field) {
        if (field.helperText != null && !"".equals(field.helperText)) {
            textInputLayout.setHelperText(field.helperText);
        } else {
            textInputLayout.setHelperText(null);
        }
    }

    /**
     * Every step below works on the edit text of the layout, and nothing is done when the layout
     * has none.
     */
    private void onBindTextInputLayoutEditText(EditText editText, DynamicFormField dynamicFormField, int position) {
        if (editText != null) {
            // set display value
            editText.setText(getInputValue(dynamicFormField));

            // display text area or one linear
            onBindEditTextSingleLine(editText, dynamicFormField);

            if (dynamicFormField.inputType == DynamicFormField.TYPE_TEXT_MULTI_LINE) {
                // Multi-line fields are allowed up to 100 visible lines; other types keep whatever
                // maxLines the view already has.
                editText.setMaxLines(100);
            }

            // set input type of the field
            onBindEditTextInputType(editText, dynamicFormField);

            // if the field is a date type -> add on click listener to show date picker dialog
            if (dynamicFormField.inputType == DynamicFormField.TYPE_DATE) {
                // Date fields skip the plain setEnabled(editable) below; their enabled state is
                // handled by the date-specific method.
                onBindTextInputLayoutEditTextTypeDate(editText, dynamicFormField, position);
            } else {
                // disable entering input value by key board if the field is not editable
                editText.setEnabled(dynamicFormField.editable);
            }

            // add on focus change listener to edit text that reports the entered text while the field has focus
            onBindTextInputLayoutEditTextFocusChangeListener(editText, dynamicFormField, position, getInputFieldTextWatcher(dynamicFormField.getFieldIdValue(), position));

            // add on editor action listener to edit text that hides the keyboard and validates the field value
            onBindTextInputLayoutEditTextEditorActionListener(dynamicFormField.getFieldIdValue(), editText, position);

            // add different types of input filters of the edit text depending to the corresponding input type
            onBindTextInputLayoutEditTextInputFilters(editText, dynamicFormField);

            // set imeOptions of edit text
            onBindTextInputLayoutEditTextImeOptions(editText, dynamicFormField);
        }
    }

    /**
     * A date field is changed only through the picker: the edit text loses focusability so a tap
     * fires the click listener instead of opening the keyboard.
     */
    private void onBindTextInputLayoutEditTextTypeDate(EditText editText, DynamicFormField dynamicFormField, int position) {
        if (dynamicFormField.editable) {
            setFocusChangeListenerToDateEditText(editText, dynamicFormField, position);
        } else {
            // will not be able to change date value in case field is not editable
            editText.setEnabled(false);
        }
        // the date value is only picked through the date picker
        editText.setFocusable(false);
    }

    /**
     * SEND is mapped to the same GO action; any other enum value leaves the EditText's current IME
     * action as it is.
     */
    private void onBindTextInputLayoutEditTextImeOptions(EditText editText, DynamicFormField dynamicFormField) {
        if (dynamicFormField.imeOptionsEnum == DynamicFormField.DynamicFormFieldImeOptionsEnum.IME_OPTIONS_SEARCH) {
            editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        } else if (dynamicFormField.imeOptionsEnum == DynamicFormField.DynamicFormFieldImeOptionsEnum.IME_OPTIONS_GO
                || dynamicFormField.imeOptionsEnum == DynamicFormField.DynamicFormFieldImeOptionsEnum.IME_OPTIONS_SEND) {
            editText.setImeOptions(EditorInfo.IME_ACTION_GO);
        }
    }

    /**
     * Builds the filter set from scratch on each bind, so filters left by a previous field on a
     * recycled view are replaced. Example: TYPE_NUMBER_DECIMAL with numberOfDecimal 2 and
     * maxLenght 10 gets the decimal filter followed by a LengthFilter(10).
     */
    private void onBindTextInputLayoutEditTextInputFilters(EditText editText, DynamicFormField dynamicFormField) {
        // add max decimals filter
        boolean needDigitsInputFilter = (dynamicFormField.inputType == DynamicFormField.TYPE_NUMBER_DECIMAL || dynamicFormField.inputType == DynamicFormField.TYPE_STEPPER_DECIMAL) && dynamicFormField.numberOfDecimal != -1;
        // add input filter that ensures field maximum length
        boolean needLengthInputFilter = DynamicFormField.isEditType(dynamicFormField.inputType) && dynamicFormField.maxLenght > 0;
        // Upper-case types get AllCaps so typed or pasted text is converted, since the input type
        // only hints the keyboard.
        boolean isCapitalTextCaps = dynamicFormField.inputType == DynamicFormField.TYPE_TEXT_UPPER_CASE || dynamicFormField.inputType == DynamicFormField.TYPE_TEXT_UPPER_CASE_SINGLE_LINE;
        List<InputFilter> inputFilters = new ArrayList<>();
        if (needDigitsInputFilter) {
            inputFilters.add(EditTextUtils.INSTANCE.getMaxDecimalsDigitsInputFilter(dynamicFormField.numberOfDecimal));
        }
        if (needLengthInputFilter) {
            inputFilters.add(new InputFilter.LengthFilter(dynamicFormField.maxLenght));
        }
        if (isCapitalTextCaps) {
            inputFilters.add(new InputFilter.AllCaps());
        }
        InputFilter[] inputFiltersArray = new InputFilter[inputFilters.size()];
        for (int i = 0; i < inputFilters.size(); i++) {
            inputFiltersArray[i] = inputFilters.get(i);
        }
        // An empty array removes every filter from the view.
        if (inputFilters.size() > 0) {
            editText.setFilters(inputFiltersArray);
        } else {
            editText.setFilters(new InputFilter[0]);
        }
    }

    /**
     * Runs for every editor action; the position is the one captured at bind time.
     */
    private void onBindTextInputLayoutEditTextEditorActionListener(String fieldId, EditText editText, int position) {
        editText.setOnEditorActionListener((view, actionId, keyEvent) -> {

            // The keyboard is hidden on every action before validation is considered.
            KeyboardUtils.hideKeyboard(editText, mActivity);

            // Only actions with an IME action id trigger validation, so an action reported as
            // IME_ACTION_UNSPECIFIED hides the keyboard without validating.
            if (actionId != EditorInfo.IME_ACTION_UNSPECIFIED) {
                listener.onDynamicFormValidateField(fieldId, position, editText.getText().toString());
            }

            // Returning false leaves the action unconsumed, so the EditText's default handling
            // still runs after this.
            return false;
        });
    }

    /**
     * Couples the TextWatcher to focus: text changes are reported only while the field is focused,
     * so setText calls made during binding are not sent as user input.
     */
    private void onBindTextInputLayoutEditTextFocusChangeListener(EditText editText, DynamicFormField dynamicFormField, int position, TextWatcher textWatcher) {
        editText.setOnFocusChangeListener((view, hasFocus) -> {
            // The watcher stored on the model is removed first so that focusing twice never leaves
            // two watchers reporting the same change.
            removeTextWatcherIfNecessary(dynamicFormField, editText);
            if (hasFocus) {
                // has focus
                dynamicFormField.setTextWatcher(textWatcher);
                editText.addTextChangedListener(textWatcher);
            } else {
                // lose focus
                editText.removeTextChangedListener(textWatcher);
            }

            // The value sent is the field's post value, not the edit text content, on both gaining
            // and losing focus.
            listener.onDynamicFormFocusChanged(dynamicFormField.getFieldIdValue(), position, dynamicFormField.getPostValue(), hasFocus);
        });
    }

    /**
     * Detaches the watcher recorded on the model, if any; a watcher attached by a different
     * field's bind on the same view is not known here.
     */
    private void removeTextWatcherIfNecessary(DynamicFormField dynamicFormField, EditText editText) {
        if (dynamicFormField.getTextWatcher() != null) {
            editText.removeTextChangedListener(dynamicFormField.getTextWatcher());
        }
    }

    /**
     * The scan end icon is shown only for editable fields that allow scanning; otherwise it is
     * hidden and its listener cleared for recycled rows.
     */
    private void onBindTextInputLayoutEndIcon(DynamicFormTextInputLayoutHolder holder, DynamicFormField field, int position) {
        if (field.couldBeScan && field.editable) {
            holder.textInputLayout.setEndIconVisible(true);
            holder.textInputLayout.setEndIconOnClickListener(view -> {
                // Requesting focus triggers the focus listener, which attaches the text watcher
                // before the scan event is sent.
                holder.textInputLayout.requestFocus();
                listener.onDynamicFormScanEvent(position, field.fieldName, null, field.getFieldIdValue());
            });
        } else {
            holder.textInputLayout.setEndIconVisible(false);
            holder.textInputLayout.setEndIconOnClickListener(null);
        }
    }

    /**
     * The counter is enabled only when maxLenght is positive, and turned off for a recycled row
     * whose field has none.
     */
    private void onBindTextInputLayoutCounter(DynamicFormTextInputLayoutHolder holder, DynamicFormField dynamicFormField) {
        if (dynamicFormField.maxLenght > 0) {
            holder.textInputLayout.setCounterEnabled(true);
            holder.textInputLayout.setCounterMaxLength(dynamicFormField.maxLenght);
        } else {
            holder.textInputLayout.setCounterEnabled(false);
        }
    }

    private void onBindTextInputLayoutEndButton(DynamicFormTextInputLayoutHolder holder, DynamicFormField dynamicFormField) {
        // An end button icon id of -1 means the field has no end button.
        if (dynamicFormField.getEndButtonIconId() != -1) {
            holder.endButton.setVisibility(View.VISIBLE);
            holder.endButton.setImageDrawable(ContextCompat.getDrawable(mActivity, dynamicFormField.getEndButtonIconId()));
            holder.endButton.setOnClickListener((view -> listener.onDynamicFormEndButtonClicked(dynamicFormField.getFieldIdValue())));
        } else {
            holder.endButton.setVisibility(View.GONE);
            holder.endButton.setOnClickListener(null);
        }
    }

    /**
     * Only afterTextChanged reports, passing the full current text; the position is fixed when the
     * watcher is created.
     */
    private TextWatcher getInputFieldTextWatcher(final String fieldId, final int position) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable newValue) {
                listener.onDynamicFormTextEntered(fieldId, position, newValue.toString());
            }
        };
    }

    /**
     * Types not listed keep the input type the view already has, which can be one set for a
     * previous field on a recycled row.
     */
    private void onBindEditTextInputType(final EditText editText, final DynamicFormField dynamicFormField) {
        switch (dynamicFormField.inputType) {
            case DynamicFormField.TYPE_NUMBER:
            case DynamicFormField.TYPE_STEPPER_INT:
            case DynamicFormField.TYPE_AUTO_COMPLETE_NUMBER:
                // Whole-number types allow a sign but no decimal separator.
                editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
                break;
            case DynamicFormField.TYPE_NUMBER_DECIMAL:
            case DynamicFormField.TYPE_STEPPER_DECIMAL:
                editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
                break;
            case DynamicFormField.TYPE_PHONE:
                editText.setInputType(InputType.TYPE_CLASS_PHONE);
                break;
            case DynamicFormField.TYPE_MAIL:
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                break;
            case DynamicFormField.TYPE_TEXT_UPPER_CASE:
            case DynamicFormField.TYPE_TEXT_UPPER_CASE_SINGLE_LINE:
                // Upper-case types ask the keyboard to capitalise words; full upper case is
                // enforced by the AllCaps filter instead.
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
                break;
            case DynamicFormField.TYPE_AUTO_COMPLETE_DATE:
                editText.setInputType(InputType.TYPE_CLASS_DATETIME);
                break;
            default:
                break;
        }
    }

    /**
     * Single-line mode is only switched on here, never off, so a recycled view keeps it for later
     * fields that are multi-line.
     */
    private void onBindEditTextSingleLine(final EditText editText, final DynamicFormField dynamicFormField) {
        if (DynamicFormField.isSingleLineField(dynamicFormField.inputType)) {
            editText.setSingleLine(true);
        }
    }

    /**
     * Despite its name this sets a click listener, which works together with the field being
     * non-focusable.
     */
    private void setFocusChangeListenerToDateEditText(final EditText editText, final DynamicFormField dynamicFormField, final int position) {
        // show date picker dialog to pick the date value instead of editText
        editText.setOnClickListener(view -> clickEditTextDate(dynamicFormField, position));
    }

    /**
     * Opens the date picker preselected with the field's date and reports the chosen day in
     * milliseconds through onDynamicFormDatePicked.
     */
    private void clickEditTextDate(final DynamicFormField dynamicFormField, final int position) {

        long dateInMilli;
        Calendar calendar = Calendar.getInstance();

        // With no stored date the picker opens on today, as UTC midnight in milliseconds.
        if (dynamicFormField.dateTime == null) {
            dateInMilli = MaterialDatePicker.todayInUtcMilliseconds();
        } else {
            // The Calendar only converts the stored Date to milliseconds here; it carries no other
            // adjustment.
            calendar.setTime(dynamicFormField.dateTime);
            dateInMilli = calendar.getTimeInMillis();
        }

        DatePickerUtils.INSTANCE.getDatePicker(
                dynamicFormField.fieldName,
                dateInMilli,
                null,
                null,
                selection -> listener.onDynamicFormDatePicked(dynamicFormField.getFieldIdValue(), position, selection))
                .show(mFragmentManager, "PICK_DATE");
    }

    /**
     * Maps a field to the text shown in its view; any type not listed below, such as a switch
     * type, gets an empty string.
     */
    private String getInputValue(DynamicFormField dynamicFormField) {
        final String displayValue = dynamicFormField.getDisplayValue();
        String fieldDisplayValue = "";

        switch (dynamicFormField.inputType) {
            case DynamicFormField.TYPE_TEXT:
            case DynamicFormField.TYPE_PHONE:
            case DynamicFormField.TYPE_MAIL:
            case DynamicFormField.TYPE_TEXT_SINGLE_LINE:
            case DynamicFormField.TYPE_TEXT_MULTI_LINE:
                fieldDisplayValue = displayValue;
                break;
            case DynamicFormField.TYPE_NUMBER:
            case DynamicFormField.TYPE_STEPPER_INT:
            case DynamicFormField.TYPE_AUTO_COMPLETE_NUMBER:
                fieldDisplayValue = getIntegerTypeDisplayValue(displayValue);
                break;
            case DynamicFormField.TYPE_NUMBER_DECIMAL:
            case DynamicFormField.TYPE_STEPPER_DECIMAL:
                fieldDisplayValue = getDecimalTypeDisplayValue(displayValue, dynamicFormField.numberOfDecimal);
                break;
            case DynamicFormField.TYPE_VALUES_LIST:
            case DynamicFormField.TYPE_SEARCHABLE_VALUES_LIST:
            case DynamicFormField.TYPE_AUTO_COMPLETE_TEXT:
                // List-based types show the printed selected value rather than the raw display
                // value.
                fieldDisplayValue = dynamicFormField.printValuesFieldValue();
                break;
            case DynamicFormField.TYPE_DATE:
            case DynamicFormField.TYPE_AUTO_COMPLETE_DATE:
                // An empty or null date display value stays as the empty string.
                if (!TextUtils.isEmpty(displayValue)) {
                    fieldDisplayValue = displayValue;
                }
                break;
            case DynamicFormField.TYPE_TEXT_UPPER_CASE:
            case DynamicFormField.TYPE_TEXT_UPPER_CASE_SINGLE_LINE:
                // Unlike the other branches, a null display value is returned as null here.
                fieldDisplayValue = displayValue != null ? displayValue.toUpperCase(Locale.getDefault()) : null;
                break;

        }
        return fieldDisplayValue;
    }

    /**
     * Only text that matches the double pattern is reformatted, through a Float, so very long
     * values may lose precision; other text is returned unchanged. A numberOfDecimal of -1 uses
     * DEFAULT_NUMBER_OF_DECIMAL.
     */
    private String getDecimalTypeDisplayValue(String displayValue, int numberOfDecimal) {
        String text = displayValue;
        if (RegexUtils.INSTANCE.matchDouble(text)) {
            text = NumberUtils.printNoGroupingLocalizedFloat(Float.valueOf(text), numberOfDecimal == -1 ? DynamicFormField.DEFAULT_NUMBER_OF_DECIMAL : numberOfDecimal, Locale.getDefault());
        }
        return text;
    }

    /**
     * Same as the decimal case but printed with 0 decimals, so a stored value with a fraction is
     * shown without one.
     */
    private String getIntegerTypeDisplayValue(String displayValue) {
        String text = displayValue;
        if (RegexUtils.INSTANCE.matchDouble(text)) {
            text = NumberUtils.printNoGroupingLocalizedFloat(Float.valueOf(text), 0, Locale.getDefault());
        }
        return text;
    }

    /**
     * Binds a values-list field as a non-typing drop-down on the auto-complete layout: the shared
     * edit text setup runs first, then the list adapter, the displayed selection, the item click
     * handler and the clear icon.
     */
    private void initSpinner(RecyclerView.ViewHolder holder, DynamicFormField dynamicFormField, final int position) {
        DynamicFormAutoCompleteTextInputLayoutHolder autoCompleteTextInputLayoutHolder = (DynamicFormAutoCompleteTextInputLayoutHolder) holder;
        onBindTextInputLayoutEditText(autoCompleteTextInputLayoutHolder.textInputLayout.getEditText(), dynamicFormField, position);
        onBindAutoCompleteDateEditText(autoCompleteTextInputLayoutHolder, dynamicFormField, position);
        autoCompleteTextInputLayoutHolder.textInputLayout.setHint(dynamicFormField.fieldName);
        autoCompleteTextInputLayoutHolder.textInputLayout.setEnabled(dynamicFormField.editable);
        onBindTextInputLayoutHelperText(autoCompleteTextInputLayoutHolder.textInputLayout, dynamicFormField);

        // The list adapter is rebuilt on each bind from fieldValuesList.
        final KeyValueObjectAutoCompleteAdapter autoCompleteAdapter =
                new KeyValueObjectAutoCompleteAdapter(
                        mActivity,
                        dynamicFormField.fieldValuesList,
                        true,
                        !dynamicFormField.displayValuesKey);

        // When the post value is found in the list its printed form is shown; in every other case
        // the row falls back to getInputValue.
        if (dynamicFormField.getPostValue() != null && dynamicFormField.fieldValuesList != null && dynamicFormField.fieldValuesList.size() > 0) {
            int postValuePosition = KeyValueObject.Companion.getPositionInList(dynamicFormField.getPostValue(), dynamicFormField.fieldValuesList);
            if (postValuePosition != -1) {
                final KeyValueObject value = dynamicFormField.fieldValuesList.get(postValuePosition);
                // Passing false as the second argument sets the text without running the adapter's
                // filter.
                autoCompleteTextInputLayoutHolder.autoCompleteTextView.setText(dynamicFormField.printKeyValueObject(value), false);
            } else {
                autoCompleteTextInputLayoutHolder.autoCompleteTextView.setText(getInputValue(dynamicFormField));
            }
        } else {
            autoCompleteTextInputLayoutHolder.autoCompleteTextView.setText(getInputValue(dynamicFormField));
        }
        // A threshold of 2 means typing needs two characters before suggestions appear; taps open
        // the full list through showDropDown below.
        autoCompleteTextInputLayoutHolder.autoCompleteTextView.setThreshold(2);
        autoCompleteTextInputLayoutHolder.autoCompleteTextView.setAdapter(autoCompleteAdapter);
        // Closes any drop-down that setting the text or the adapter may have opened.
        autoCompleteTextInputLayoutHolder.autoCompleteTextView.dismissDropDown();
        autoCompleteTextInputLayoutHolder.autoCompleteTextView.setOnItemClickListener((parent, view, itemPosition, id) -> {

            // itemPosition indexes fieldValuesList directly, which relies on the drop-down listing
            // the items in that list's order.
            if (itemPosition != -1 && dynamicFormField.fieldValuesList.size() > itemPosition) {
                KeyValueObject spinnerResponseModelSelected = dynamicFormField.fieldValuesList.get(itemPosition);
                if (spinnerResponseModelSelected != null) {
                    setUpSpinnerEndIcon(autoCompleteTextInputLayoutHolder, spinnerResponseModelSelected.getValue(), dynamicFormField.editable, dynamicFormField.getFieldIdValue());
                    listener.onDynamicFormValueSelectedEvent(dynamicFormField.getFieldIdValue(), autoCompleteTextInputLayoutHolder.getAdapterPosition(), spinnerResponseModelSelected);
                }
            } else {
                // An invalid index clears the icon and reports a null selection.
                setUpSpinnerEndIcon(autoCompleteTextInputLayoutHolder, null, dynamicFormField.editable, dynamicFormField.getFieldIdValue());
                listener.onDynamicFormValueSelectedEvent(dynamicFormField.getFieldIdValue(), autoCompleteTextInputLayoutHolder.getAdapterPosition(), null);
            }
        });

        // Not focusable, so the keyboard does not open and each tap goes to the click listener
        // that shows the whole drop-down.
        autoCompleteTextInputLayoutHolder.autoCompleteTextView.setFocusable(false);
        autoCompleteTextInputLayoutHolder.autoCompleteTextView.setOnClickListener(v -> autoCompleteTextInputLayoutHolder.autoCompleteTextView.showDropDown());

        // set clear button drawable
        autoCompleteTextInputLayoutHolder.autoCompleteEndIcon.setImageDrawable(ContextCompat.getDrawable(autoCompleteTextInputLayoutHolder.itemView.getContext(), R.drawable.ic_clear_text));
        autoCompleteTextInputLayoutHolder.autoCompleteEndIcon.setContentDescription(autoCompleteTextInputLayoutHolder.itemView.getContext().getString(R.string.search_list_item_erase));

        // The icon's visibility follows the displayed text, so an empty field or a non-editable
        // one shows no clear button.
        setUpSpinnerEndIcon(autoCompleteTextInputLayoutHolder, getInputValue(dynamicFormField), dynamicFormField.editable, dynamicFormField.getFieldIdValue());
    }

    /**
     * Shows the clear icon when there is a value and the field is editable; a click empties the
     * text, hides the icon and reports a null selection at the current adapter position.
     */
    private void setUpSpinnerEndIcon(DynamicFormAutoCompleteTextInputLayoutHolder autoCompleteTextInputLayoutHolder, String value, boolean editable, String fieldId) {
        if (!TextUtils.isEmpty(value) && editable) {

            // set end icon visible
            autoCompleteTextInputLayoutHolder.autoCompleteEndIcon.setVisibility(View.VISIBLE);

            // set on click listener
            autoCompleteTextInputLayoutHolder.autoCompleteEndIcon.setOnClickListener((v -> {
                // clear field text
                autoCompleteTextInputLayoutHolder.autoCompleteTextView.setText("");
                // hide end icon
                hideSpinnerEndIcon(autoCompleteTextInputLayoutHolder);
                // update value
                listener.onDynamicFormValueSelectedEvent(fieldId, autoCompleteTextInputLayoutHolder.getAdapterPosition(), null);
            }));

        } else {
            hideSpinnerEndIcon(autoCompleteTextInputLayoutHolder);
        }
    }

    /**
     * The click listener is removed along with the icon, so a hidden icon cannot clear the field.
     */
    private void hideSpinnerEndIcon(DynamicFormAutoCompleteTextInputLayoutHolder autoCompleteTextInputLayoutHolder) {
        autoCompleteTextInputLayoutHolder.autoCompleteEndIcon.setVisibility(View.GONE);
        autoCompleteTextInputLayoutHolder.autoCompleteEndIcon.setOnClickListener(null);
    }

    /**
     * Binds a searchable row as a read-only display whose tap opens the search elsewhere, through
     * an event rather than the adapter listener.
     */
    private void initSearchableField(RecyclerView.ViewHolder holder, DynamicFormField dynamicFormField) {
        DynamicFormSearchableFieldLayoutHolder searchableFieldLayoutHolder = (DynamicFormSearchableFieldLayoutHolder) holder;
        // Neither the layout nor the text view takes focus, so taps reach the click listeners
        // instead of opening the keyboard.
        searchableFieldLayoutHolder.textInputLayout.setFocusable(false);
        searchableFieldLayoutHolder.textInputLayout.setClickable(dynamicFormField.editable);
        searchableFieldLayoutHolder.textInputLayout.setEnabled(dynamicFormField.editable);
        onBindTextInputLayoutHelperText(searchableFieldLayoutHolder.textInputLayout, dynamicFormField);
        onBindEditTextInputType(searchableFieldLayoutHolder.autoCompleteTextView, dynamicFormField);
        // Non-editable rows get no click listeners here and are disabled below.
        if (dynamicFormField.editable) {
            View.OnClickListener listener = view -> {
                // Searchable fields do not use the adapter listener. A tap posts an event on the
                // default EventBus carrying the row's current adapter position and the field id.
                OnDynamicFormSearchValueEvent event = OnDynamicFormSearchValueEvent.Companion.getOnClickEvent(searchableFieldLayoutHolder.getAdapterPosition(), dynamicFormField.getFieldIdValue());
                EventBus.getDefault().post(event);
            };
            searchableFieldLayoutHolder.autoCompleteTextView.setOnClickListener(listener);
            searchableFieldLayoutHolder.textInputLayout.setEndIconOnClickListener(listener);
        }
        searchableFieldLayoutHolder.textInputLayout.setHint(dynamicFormField.fieldName);
        searchableFieldLayoutHolder.autoCompleteTextView.setSingleLine(true);
        // Shows the printed selected value, as getInputValue does for this type.
        searchableFieldLayoutHolder.autoCompleteTextView.setText(getInputValue(dynamicFormField));
        searchableFieldLayoutHolder.autoCompleteTextView.setFocusable(false);
        searchableFieldLayoutHolder.autoCompleteTextView.setEnabled(dynamicFormField.editable);
    }

    private void onBindSwitch(RecyclerView.ViewHolder holder, DynamicFormField dynamicFormField) {
        DynamicFormSwitchHolderBinding switchHolderBinding = ((DynamicFormSwitchHolderBinding) holder);
        // A non-editable switch gets a null listener, so toggling reports nothing; the position is
        // read from the holder when the state changes.
        CompoundButton.OnCheckedChangeListener checkedChangeListener = dynamicFormField.editable ? (buttonView, isChecked) -> listener.onDynamicFormSwitchStateChanged(dynamicFormField.getFieldIdValue(), switchHolderBinding.getAdapterPosition(), isChecked) : null;
        switchHolderBinding.bind(dynamicFormField.fieldName, dynamicFormField.editable, dynamicFormField.checked, checkedChangeListener);
    }

    private void onBindDivisionText(RecyclerView.ViewHolder holder, DynamicFormDivisionText dynamicFormDivisionText) {
        ((DynamicFormTextDivisionHolderBinding) holder).bind(dynamicFormDivisionText, item -> {
            listener.onDynamicFormDivisionTextActionMenuClicked(dynamicFormDivisionText.getFieldIdValue(), item.getItemId());
            return true;
        });
    }

    /**
     * The button reports the position captured at bind time.
     */
    private void onBindDivisionButton(RecyclerView.ViewHolder holder, DynamicFormButtonField dynamicFormButtonField, int position) {
        ((DynamicFormButtonHolderBinding) holder).bind(dynamicFormButtonField,
                view -> listener.onDynamicFormButtonClicked(dynamicFormButtonField.getFieldIdValue(), position));
    }

    /**
     * isChecked is dropped, so unchecking a button reports its id the same way as checking it.
     */
    private void onBindButtonToggleGroupField(RecyclerView.ViewHolder holder, LayoutInflater inflater, DynamicFormButtonToggleGroup field) {
        ((DynamicFormButtonToggleGroupHolderBinding) holder).bind(inflater, field, (group, checkedId, isChecked) ->
                listener.onDynamicFormButtonToggleGroupStateChanged(field.getFieldIdValue(), checkedId));
    }

    private void onBindDivisionLineField(RecyclerView.ViewHolder holder, DynamicFormDivisionLine field) {
        ((DynamicFormLineDivisionHolderBinding) holder).bind(field);
    }

    private void onBindSeparatorField(RecyclerView.ViewHolder holder, DynamicFormSeparator field) {
        ((DynamicFormSeparatorHolderBinding) holder).bind(field);
    }

    @Override
    public int getItemCount() {
        // A null list gives an empty form rather than an exception.
        return mFields != null ? mFields.size() : 0;
    }

    // Standard text input view holder
    class DynamicFormTextInputLayoutHolder extends RecyclerView.ViewHolder {

        TextInputLayout textInputLayout;
        ImageButton endButton;

        DynamicFormTextInputLayoutHolder(View itemView) {
            super(itemView);
            textInputLayout = itemView.findViewById(R.id.dynamic_form_text_input_layout);
            endButton = itemView.findViewById(R.id.dynamic_form_text_input_layout_end_button);
        }
    }

    // Spinner view holder
    class DynamicFormSpinnerHolder extends RecyclerView.ViewHolder {

        Spinner spinner;
        TextView spinnerHint;

        DynamicFormSpinnerHolder(View itemView) {
            super(itemView);
            spinner = itemView.findViewById(R.id.dynamic_form_spinner);
            spinnerHint = itemView.findViewById(R.id.dynamic_form_spinner_hint_text_view);
        }

    }

    /**
     * Holder for searchable rows created from the searchable field layout.
     */
    class DynamicFormSearchableFieldLayoutHolder extends RecyclerView.ViewHolder {

        TextInputLayout textInputLayout;
        AutoCompleteTextView autoCompleteTextView;

        DynamicFormSearchableFieldLayoutHolder(View itemView) {
            super(itemView);
            textInputLayout = itemView.findViewById(R.id.dynamic_form_searchable_field_text_input);
            autoCompleteTextView = itemView.findViewById(R.id.dynamic_form_searchable_field_auto_complete_text_view);
        }

    }

    /**
     * Holder shared by auto-complete rows and values-list rows; its end icon serves as a calendar
     * button for date fields and as a clear button for values lists.
     */
    class DynamicFormAutoCompleteTextInputLayoutHolder extends RecyclerView.ViewHolder {

        TextInputLayout textInputLayout;
        AutoCompleteTextView autoCompleteTextView;
        ImageView autoCompleteEndIcon;

        DynamicFormAutoCompleteTextInputLayoutHolder(View itemView) {
            super(itemView);
            textInputLayout = itemView.findViewById(R.id.dynamic_form_auto_complete_text_input_layout);
            autoCompleteTextView = itemView.findViewById(R.id.dynamic_form_auto_complete_text_view);
            autoCompleteEndIcon = itemView.findViewById(R.id.dynamic_form_auto_complete_end_icon);
        }

    }

}

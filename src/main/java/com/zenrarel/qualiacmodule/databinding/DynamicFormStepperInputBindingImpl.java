/*
 * Applies the stepper input's four bindable values to its views. editable enables the edit text
 * and both buttons, fieldName becomes the hint of the text input layout, and the two listeners go
 * to the less and more buttons. Each setter writes its field, raises its own dirty bit and
 * requests a rebind. executeBindings then applies only the groups whose bit, or the full-rebind
 * bit 0x10, is set. No view is looked up by id, so mapBindings fills the five slots from the
 * binding tags in the layout.
 */
package com.zenrarel.qualiacmodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenrarel.qualiacmodule.BR;

public class DynamicFormStepperInputBindingImpl extends DynamicFormStepperInputBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DynamicFormStepperInputBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root LinearLayout in 0 and the four bound views in 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DynamicFormStepperInputBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots follow the layout order, not the parameter order. The edit text is in slot 3, the
        // less button in 1, the more button in 4 and the text input layout in 2.
        super(bindingComponent, root, 0
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (com.google.android.material.textfield.TextInputLayout) bindings[2]
            );
        // Each bound view's binding tag is cleared once the views have been mapped.
        this.dynamicFormStepperEditText.setTag(null);
        this.dynamicFormStepperLess.setTag(null);
        this.dynamicFormStepperMore.setTag(null);
        this.dynamicFormStepperTextInput.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root, where the static bind methods look it up.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is part of every mask in executeBindings, so the first pass applies all
                // four values, including a false editable.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Dispatches by BR id to the matching setter. A value of the wrong type makes the cast
        // throw ClassCastException.
        if (BR.editable == variableId) {
            // A null Boolean unboxes to false, which disables the field and both buttons.
            setEditable(androidx.databinding.ViewDataBinding.safeUnbox((java.lang.Boolean) variable));
        }
        else if (BR.fieldName == variableId) {
            setFieldName((java.lang.String) variable);
        }
        else if (BR.lessClickListener == variableId) {
            setLessClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BR.moreClickListener == variableId) {
            setMoreClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            // An unknown id changes nothing and reports false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEditable(boolean Editable) {
        this.mEditable = Editable;
        synchronized(this) {
            // Each setter owns one bit, so values set within the same frame add up until the next
            // pass.
            mDirtyFlags |= 0x1L;
        }
        // Observers are told at once, but the views only change when the scheduled pass runs.
        notifyPropertyChanged(BR.editable);
        super.requestRebind();
    }
    @Override
    public void setFieldName(@Nullable java.lang.String FieldName) {
        this.mFieldName = FieldName;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.fieldName);
        super.requestRebind();
    }
    @Override
    public void setLessClickListener(@Nullable android.view.View.OnClickListener LessClickListener) {
        this.mLessClickListener = LessClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.lessClickListener);
        super.requestRebind();
    }
    @Override
    public void setMoreClickListener(@Nullable android.view.View.OnClickListener MoreClickListener) {
        this.mMoreClickListener = MoreClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.moreClickListener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the flags under the lock means a setter that runs during the
            // pass raises a bit that leads to another pass.
            mDirtyFlags = 0;
        }
        boolean editable = mEditable;
        java.lang.String fieldName = mFieldName;
        android.view.View.OnClickListener lessClickListener = mLessClickListener;
        android.view.View.OnClickListener moreClickListener = mMoreClickListener;

        // Example: setEditable(false) then setFieldName with "Qty" leave 0x3. Both 0x3 & 0x11 and
        // 0x3 & 0x12 are nonzero, so the enabled state and the hint update. 0x3 & 0x14 and 0x3 &
        // 0x18 are 0, so the listeners stay as they were.
        if ((dirtyFlags & 0x11L) != 0) {

            // One flag drives all three views, so the buttons are disabled whenever the text is
            // not editable.
            this.dynamicFormStepperEditText.setEnabled(editable);
            this.dynamicFormStepperLess.setEnabled(editable);
            this.dynamicFormStepperMore.setEnabled(editable);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            // Set on the TextInputLayout, which shows it as the field's label; a null name clears
            // it.
            this.dynamicFormStepperTextInput.setHint(fieldName);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            // Runs when bit 0x4 or the full-rebind bit is set, so a null listener is applied too.
            this.dynamicFormStepperLess.setOnClickListener(lessClickListener);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // Runs when bit 0x8 or the full-rebind bit is set.
            this.dynamicFormStepperMore.setOnClickListener(moreClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): editable
        flag 1 (0x2L): fieldName
        flag 2 (0x4L): lessClickListener
        flag 3 (0x8L): moreClickListener
        flag 4 (0x10L): null
    flag mapping end*/
}

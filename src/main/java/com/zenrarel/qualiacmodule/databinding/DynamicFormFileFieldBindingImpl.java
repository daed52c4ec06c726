/*
 * Pushes the four variables of DynamicFormFileFieldBinding into the file row views. Each setter
 * stores its value, sets its own bit in mDirtyFlags under this object's lock and requests a
 * rebind. executeBindings then takes and clears those bits. It updates only the views whose bit
 * masks match, so changing one listener leaves the texts and visibility alone. A full invalidation
 * uses bit 0x10, which every mask includes.
 */
package com.zenrarel.qualiacmodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenrarel.qualiacmodule.BR;

public class DynamicFormFileFieldBindingImpl extends DynamicFormFileFieldBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No views are numbered by id: all five are found through binding tags in the layout.
        sViewsWithIds = null;
    }

    public DynamicFormFileFieldBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots, one for each tagged view, with the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DynamicFormFileFieldBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order is fixed by the layout tags: 0 is the row, 1 the field name, 2 the file name,
        // 3 the delete button and 4 the open button.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageButton) bindings[4]
            );
        // Clears the binding tags that mapBindings used to find each view, so those tags are free
        // afterwards.
        this.dynamicFormFile.setTag(null);
        this.dynamicFormFileDeleteButton.setTag(null);
        this.dynamicFormFileFieldFileName.setTag(null);
        this.dynamicFormFileFieldName.setTag(null);
        this.dynamicFormFileOpenButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 is part of every mask tested in executeBindings, so this one bit
                // rebinds all five views.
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
        // Maps each known variable id to its typed setter, and returns false for ids this layout
        // does not declare.
        boolean variableSet = true;
        if (BR.fieldName == variableId) {
            setFieldName((String) variable);
        }
        else if (BR.onRemoveClickListener == variableId) {
            setOnRemoveClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.zenrarel.qualiacmodule.model.DynamicFormFileField) variable);
        }
        else if (BR.fileClickListener == variableId) {
            setFileClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFieldName(@Nullable String FieldName) {
        this.mFieldName = FieldName;
        synchronized(this) {
            // Bits per variable: 0x1 field name, 0x2 remove listener, 0x4 view model, 0x8 file
            // listener. Setting the bit under the lock keeps it from being lost while a pass is
            // clearing the flags.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.fieldName);
        super.requestRebind();
    }
    @Override
    public void setOnRemoveClickListener(@Nullable android.view.View.OnClickListener OnRemoveClickListener) {
        this.mOnRemoveClickListener = OnRemoveClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.onRemoveClickListener);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.zenrarel.qualiacmodule.model.DynamicFormFileField ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public void setFileClickListener(@Nullable android.view.View.OnClickListener FileClickListener) {
        this.mFileClickListener = FileClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.fileClickListener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the local field count is 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and zeroes the flags in one locked step. Bits set by a setter during the rest
        // of the pass then trigger another pass instead of being dropped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String fieldName = mFieldName;
        android.view.View.OnClickListener onRemoveClickListener = mOnRemoveClickListener;
        com.zenrarel.qualiacmodule.model.DynamicFormFileField viewModel = mViewModel;
        int viewModelFileExistViewVISIBLEViewGONE = 0;
        java.lang.String viewModelPrintFileNameGetRootContext = null;
        boolean viewModelFileExist = false;
        android.view.View.OnClickListener fileClickListener = mFileClickListener;

        // Mask 0x14 is view model (0x4) or full invalidation (0x10); only then is the view model
        // read.
        if ((dirtyFlags & 0x14L) != 0) {



                // With a null view model the file name stays null and fileExist stays false, so
                // both buttons end up GONE.
                if (viewModel != null) {
                    // read viewModel.printFileName(getRoot().getContext())
                    viewModelPrintFileNameGetRootContext = viewModel.printFileName(getRoot().getContext());
                    // read viewModel.fileExist()
                    viewModelFileExist = viewModel.fileExist();
                }
            if((dirtyFlags & 0x14L) != 0) {
                if(viewModelFileExist) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read viewModel.fileExist() ? View.VISIBLE : View.GONE
                viewModelFileExistViewVISIBLEViewGONE = ((viewModelFileExist) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Mask 0x12: remove listener (0x2) or full invalidation. For example, a pass that starts
        // with only 0x8 set skips this block and runs only the 0x18 block below.
        if ((dirtyFlags & 0x12L) != 0) {

            this.dynamicFormFileDeleteButton.setOnClickListener(onRemoveClickListener);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            // The delete and open buttons share one visibility value, so they are always shown or
            // hidden together.
            this.dynamicFormFileDeleteButton.setVisibility(viewModelFileExistViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dynamicFormFileFieldFileName, viewModelPrintFileNameGetRootContext);
            this.dynamicFormFileOpenButton.setVisibility(viewModelFileExistViewVISIBLEViewGONE);
        }
        // Mask 0x18: file listener (0x8) or full invalidation; it updates both views that open the
        // file.
        if ((dirtyFlags & 0x18L) != 0) {

            this.dynamicFormFileFieldFileName.setOnClickListener(fileClickListener);
            this.dynamicFormFileOpenButton.setOnClickListener(fileClickListener);
        }
        // Mask 0x11: field name (0x1) or full invalidation.
        if ((dirtyFlags & 0x11L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dynamicFormFileFieldName, fieldName);
        }
    }
    /**
     * Starts with every bit set so the binding counts as pending before the constructor's first
     * invalidateAll.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fieldName
        flag 1 (0x2L): onRemoveClickListener
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): fileClickListener
        flag 4 (0x10L): null
        flag 5 (0x20L): viewModel.fileExist() ? View.VISIBLE : View.GONE
        flag 6 (0x40L): viewModel.fileExist() ? View.VISIBLE : View.GONE
    flag mapping end*/
}

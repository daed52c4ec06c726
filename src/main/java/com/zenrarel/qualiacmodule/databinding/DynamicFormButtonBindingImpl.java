/*
 * Connects four values to a single MaterialButton that is also the layout's root: a click
 * listener, an enabled state, a start icon resource and a text. Each setter stores its value, sets
 * its own dirty bit, notifies observers and requests a rebind. executeBindings then copies onto
 * the button only the values whose own bit, or the full-rebind bit 0x10, is set. setVariable lets
 * generic code reach the same setters by BR id.
 */
package com.zenrarel.qualiacmodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenrarel.qualiacmodule.BR;

public class DynamicFormButtonBindingImpl extends DynamicFormButtonBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is looked up by id, because the button is both the root and the only view.
        sViewsWithIds = null;
    }

    public DynamicFormButtonBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot is enough, since slot 0 is the button itself.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private DynamicFormButtonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[0]
            );
        // Clears the layout's binding tag on the button before setRootTag stores this binding on
        // the same view.
        this.dynamicFormButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-rebind bit, and every mask in executeBindings includes it. So
                // after invalidation all four values are applied, including nulls and false.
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
        if (BR.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BR.enabled == variableId) {
            // safeUnbox turns a null Boolean into false instead of throwing.
            setEnabled(androidx.databinding.ViewDataBinding.safeUnbox((java.lang.Boolean) variable));
        }
        else if (BR.startIcon == variableId) {
            setStartIcon((java.lang.Integer) variable);
        }
        else if (BR.text == variableId) {
            setText((java.lang.String) variable);
        }
        else {
            // An unknown id leaves the binding unchanged and reports false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        // The field is written before the bit is set, so the pass that sees the bit reads the new
        // value.
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged informs registered property callbacks. requestRebind schedules
        // executeBindings instead of running it now, so several setters called in a row lead to
        // one pass.
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }
    @Override
    public void setEnabled(boolean Enabled) {
        this.mEnabled = Enabled;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.enabled);
        super.requestRebind();
    }
    @Override
    public void setStartIcon(@Nullable java.lang.Integer StartIcon) {
        this.mStartIcon = StartIcon;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.startIcon);
        super.requestRebind();
    }
    @Override
    public void setText(@Nullable java.lang.String Text) {
        this.mText = Text;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.text);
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
            mDirtyFlags = 0;
        }
        // The values are copied into locals once the flags have been taken, and the checks below
        // use only those copies.
        android.view.View.OnClickListener clickListener = mClickListener;
        boolean enabled = mEnabled;
        java.lang.Integer startIcon = mStartIcon;
        java.lang.String text = mText;

        // Example: after setText alone, mDirtyFlags is 0x8. Since 0x8 & 0x11 is 0, the listener is
        // left alone; 0x8 & 0x18 is nonzero, so only the text block runs.
        if ((dirtyFlags & 0x11L) != 0) {

            this.dynamicFormButton.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            this.dynamicFormButton.setEnabled(enabled);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            // A null start icon removes the icon.
            if (startIcon != null) {
                // Passes the resource id to the button, which loads the drawable itself.
                this.dynamicFormButton.setIconResource(startIcon);
            }
            else {
                this.dynamicFormButton.setIcon(null);
            }
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // TextViewBindingAdapter.setText compares the new text with the current one and skips
            // the update when they are equal.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dynamicFormButton, text);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): enabled
        flag 2 (0x4L): startIcon
        flag 3 (0x8L): text
        flag 4 (0x10L): null
    flag mapping end*/
}

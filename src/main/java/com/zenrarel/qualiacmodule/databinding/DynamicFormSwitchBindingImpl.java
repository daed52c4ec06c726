/*
 * Binds four variables of the dynamic form switch layout to its single SwitchMaterial: the checked
 * state, its change listener, the enabled state and the label text. Each setter stores its value,
 * sets one bit in mDirtyFlags, notifies observers under its BR id and requests a rebind.
 * executeBindings later takes and clears all bits at once. It then writes only the view properties
 * whose bit, or the full-refresh bit 0x10, is set.
 */
package com.zenrarel.qualiacmodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenrarel.qualiacmodule.BR;

public class DynamicFormSwitchBindingImpl extends DynamicFormSwitchBinding  {

    /**
     * Both stay null because the layout has no included layouts and no views mapped by id, so
     * mapBindings finds the one bound view by itself.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public DynamicFormSwitchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and returns an array of one bound view; index 0, the root, is
        // the switch itself.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private DynamicFormSwitchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: none of these variables is observable, so onFieldChange never has
        // anything to track.
        super(bindingComponent, root, 0
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[0]
            );
        this.dynamicFormSwitch.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules a pass, so the first pass writes all three
        // properties.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the full-refresh bit is set; every mask in executeBindings includes 0x10,
                // so all three writes run.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is still set, from a setter or from invalidateAll, until
            // executeBindings clears them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An id not listed returns false, which tells the caller this binding has no such
        // variable; a value of the wrong type fails the cast. safeUnbox turns a null Boolean into
        // false for checked and enable.
        if (BR.checked == variableId) {
            setChecked(androidx.databinding.ViewDataBinding.safeUnbox((java.lang.Boolean) variable));
        }
        else if (BR.checkedChangeListener == variableId) {
            setCheckedChangeListener((android.widget.CompoundButton.OnCheckedChangeListener) variable);
        }
        else if (BR.enable == variableId) {
            setEnable(androidx.databinding.ViewDataBinding.safeUnbox((java.lang.Boolean) variable));
        }
        else if (BR.name == variableId) {
            setName((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setChecked(boolean Checked) {
        this.mChecked = Checked;
        synchronized(this) {
            // Bit 0x1 shares one block in executeBindings with the listener bit, since both are
            // written together.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.checked);
        super.requestRebind();
    }
    @Override
    public void setCheckedChangeListener(@Nullable android.widget.CompoundButton.OnCheckedChangeListener CheckedChangeListener) {
        this.mCheckedChangeListener = CheckedChangeListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.checkedChangeListener);
        super.requestRebind();
    }
    @Override
    public void setEnable(boolean Enable) {
        this.mEnable = Enable;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.enable);
        super.requestRebind();
    }
    @Override
    public void setName(@Nullable java.lang.String Name) {
        this.mName = Name;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.name);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are taken and cleared under the lock, so a setter that runs during the pass sets a
        // fresh bit and requests another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean checked = mChecked;
        android.widget.CompoundButton.OnCheckedChangeListener checkedChangeListener = mCheckedChangeListener;
        boolean enable = mEnable;
        java.lang.String name = mName;

        // 0x13 covers checked (0x1), listener (0x2) and full refresh (0x10). For example, a call
        // to setCheckedChangeListener alone gives dirtyFlags 0x2, and 0x2 & 0x13 = 0x2, so the
        // checked state is written again along with the new listener.
        if ((dirtyFlags & 0x13L) != 0) {

            // The listener is detached while the checked state is set, so neither the previous
            // listener nor the new one hears a state that the user did not choose.
            this.dynamicFormSwitch.setOnCheckedChangeListener(null);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.dynamicFormSwitch, checked);
            this.dynamicFormSwitch.setOnCheckedChangeListener(checkedChangeListener);
        }
        // 0x14 is the enable bit 0x4 plus full refresh.
        if ((dirtyFlags & 0x14L) != 0) {

            this.dynamicFormSwitch.setEnabled(enable);
        }
        // 0x18 is the name bit 0x8 plus full refresh; setName alone gives 0x8, which skips both
        // blocks above.
        if ((dirtyFlags & 0x18L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dynamicFormSwitch, name);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): checked
        flag 1 (0x2L): checkedChangeListener
        flag 2 (0x4L): enable
        flag 3 (0x8L): name
        flag 4 (0x10L): null
    flag mapping end*/
}

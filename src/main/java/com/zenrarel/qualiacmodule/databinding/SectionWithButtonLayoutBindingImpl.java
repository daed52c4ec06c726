/*
 * Pushes the section's title, button text, button icon and click listener into the views. Each
 * setter ORs a dirty bit (0x1 for the view model, 0x2 for the listener) and requests a rebind, and
 * invalidateAll sets 0x4 to cover everything. executeBindings takes and clears the bits under a
 * lock, then updates only the views whose mask matches. A new listener therefore leaves the texts
 * and icon untouched.
 */
package com.zenrarel.qualiacmodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenrarel.qualiacmodule.BR;

public class SectionWithButtonLayoutBindingImpl extends SectionWithButtonLayoutBinding  {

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
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public SectionWithButtonLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three tagged views are mapped: 0 is the ConstraintLayout root, 1 the title and 2 the
        // button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SectionWithButtonLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.sectionWithButtonButton.setTag(null);
        this.sectionWithButtonTitle.setTag(null);
        // The root has no field in the base class, so it is kept here, where the shown code uses
        // it only to clear its tag.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the flags to 0x4, which both binding masks (0x5 and 0x6) include, so the
                // next pass rewrites every view.
                mDirtyFlags = 0x4L;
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
        if (BR.viewModel == variableId) {
            setViewModel((com.zenrarel.qualiacmodule.holder.SectionWithButtonHolderBinding.SectionWithButtonHolderBindingViewModel) variable);
        }
        else if (BR.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            // Unknown ids fall through to false, so a caller can tell this layout lacks the
            // variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.zenrarel.qualiacmodule.holder.SectionWithButtonHolderBinding.SectionWithButtonHolderBindingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        // The model is not observed, so later changes to its title, button text or icon show only
        // after it is set again or the binding is invalidated.
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock lets a setter that runs mid-pass set a fresh
        // bit for another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTitle = null;
        java.lang.String viewModelButtonText = null;
        int viewModelIcon = 0;
        com.zenrarel.qualiacmodule.holder.SectionWithButtonHolderBinding.SectionWithButtonHolderBindingViewModel viewModel = mViewModel;
        android.view.View.OnClickListener clickListener = mClickListener;

        // Example: setClickListener alone leaves flags at 0x2. Since 0x2 & 0x5 is 0, this block is
        // skipped, while 0x2 & 0x6 is 2, so the listener block runs.
        if ((dirtyFlags & 0x5L) != 0) {

                // A null model leaves the title and button text null and the icon id 0.
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                    // read viewModel.buttonText
                    viewModelButtonText = viewModel.getButtonText();
                    // read viewModel.icon
                    viewModelIcon = viewModel.getIcon();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sectionWithButtonTitle, viewModelTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sectionWithButtonButton, viewModelButtonText);
            // An icon id of 0 leaves the button without icon.
            this.sectionWithButtonButton.setIconResource(viewModelIcon);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // A null listener removes the click handler. A non-null one also makes the button
            // clickable, as View.setOnClickListener does.
            this.sectionWithButtonButton.setOnClickListener(clickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): clickListener
        flag 2 (0x4L): null
    flag mapping end*/
}

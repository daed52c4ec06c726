/*
 * Fills the empty-state views from the view model. Setters record a dirty bit and request a
 * rebind. executeBindings later reads and clears the bits under a lock, then pushes the icon, the
 * texts and the secondary visibility into the views. Bit 0x1 marks a new view model and 0x2 a full
 * invalidation. The constructor ends by setting 0x2, so the first pass always runs.
 */
package com.zenrarel.qualiacmodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenrarel.qualiacmodule.BR;
import com.zenrarel.qualiacmodule.R;

/**
 * Without an icon id the view shows the default check icon; a null secondary text hides its view.
 */
public class QlcEmptyViewBindingImpl extends QlcEmptyViewBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public QlcEmptyViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the four tagged views into an array, with index 0 the root, 1 the
        // icon, 2 the main text and 3 the secondary text. The private constructor casts by these
        // indices.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private QlcEmptyViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            );
        // Clears the tags that mapBindings used to find these views, now that the views are held
        // in fields.
        this.emptyIcon.setTag(null);
        this.emptySecondaryText.setTag(null);
        this.emptyText.setTag(null);
        this.qlcEmptyViewRootId.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than ORing them. A pending view-model bit can be
                // dropped because 0x2 alone already passes the 0x3 mask.
                mDirtyFlags = 0x2L;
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
        // Returns false for any other id, so a caller setting variables by id can tell that this
        // layout lacks that variable.
        if (BR.viewModel == variableId) {
            setViewModel((com.zenrarel.qualiacmodule.holder.EmptyViewHolder.EmptyViewHolderViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.zenrarel.qualiacmodule.holder.EmptyViewHolder.EmptyViewHolderViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        // The model itself is not observed, so changes inside it show only after another
        // setViewModel or invalidateAll.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the count is 0), so no field change ever marks this
        // binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock means a setter that runs during this pass
        // sets a fresh bit and gets a pass of its own.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelEmptyIconId = R.drawable.ic_check_grey;
        java.lang.String viewModelEmptyText = null;
        java.lang.String viewModelEmptySecondaryText = null;
        int viewModelEmptySecondaryTextViewVISIBLEViewGONE = 0;
        com.zenrarel.qualiacmodule.holder.EmptyViewHolder.EmptyViewHolderViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null model every value keeps its default: the check icon, null texts and
                // the secondary text GONE.
                if (viewModel != null) {
                    // read viewModel.emptyText
                    viewModelEmptyText = viewModel.getEmptyText();
                    // read viewModel.emptySecondaryText
                    viewModelEmptySecondaryText = viewModel.getEmptySecondaryText();
                    // read viewModel.emptyIconId ?? @drawable/ic_check_grey
                    if (viewModel.getEmptyIconId() != null) {
                        viewModelEmptyIconId = viewModel.getEmptyIconId();
                    }
                }
                // Example: a secondary text of "Try later" gives VISIBLE, while null gives GONE so
                // the view takes no space.
                viewModelEmptySecondaryTextViewVISIBLEViewGONE = ((viewModelEmptySecondaryText != null) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.emptyIcon.setImageResource(viewModelEmptyIconId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emptyText, viewModelEmptyText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emptySecondaryText, viewModelEmptySecondaryText);
            this.emptySecondaryText.setVisibility(viewModelEmptySecondaryTextViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}

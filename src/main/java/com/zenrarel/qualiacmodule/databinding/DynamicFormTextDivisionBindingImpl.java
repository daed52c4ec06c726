/*
 * Keeps the division's title text and its more button in step with two variables. Setting
 * moreClickListener both attaches the listener and shows the button, while a null listener hides
 * it with GONE; setting text writes the title. Setters mark bits in mDirtyFlags and request a
 * rebind. executeBindings then applies only the blocks whose bits are set.
 */
package com.zenrarel.qualiacmodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenrarel.qualiacmodule.BR;

public class DynamicFormTextDivisionBindingImpl extends DynamicFormTextDivisionBinding  {

    /**
     * No includes and no views mapped by id; mapBindings finds all three bound views itself.
     */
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

    public DynamicFormTextDivisionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three views: index 0 is the ConstraintLayout root, 1 is the title and 2 is the more
        // button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DynamicFormTextDivisionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // The views are now held in fields, so their tags are cleared once captured.
        this.dynamicFormTextDivisionMore.setTag(null);
        this.dynamicFormTextDivisionText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit, and it is part of both masks in executeBindings.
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
        // Unknown ids return false; a value of the wrong type fails its cast.
        if (BR.moreClickListener == variableId) {
            setMoreClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BR.text == variableId) {
            setText((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMoreClickListener(@Nullable android.view.View.OnClickListener MoreClickListener) {
        this.mMoreClickListener = MoreClickListener;
        synchronized(this) {
            // The listener bit 0x1 drives both the click listener and the visibility.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.moreClickListener);
        super.requestRebind();
    }
    @Override
    public void setText(@Nullable java.lang.String Text) {
        this.mText = Text;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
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
        // Flags are taken and cleared under the lock so a setter during the pass starts a new one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener moreClickListener = mMoreClickListener;
        java.lang.String text = mText;

        // 0x5 is the listener bit 0x1 plus refresh 0x4. Visibility follows the listener: non-null
        // gives VISIBLE and null gives GONE, so the button takes no space when there is nothing to
        // click.
        if ((dirtyFlags & 0x5L) != 0) {

            this.dynamicFormTextDivisionMore.setOnClickListener(moreClickListener);
            this.dynamicFormTextDivisionMore.setVisibility(((moreClickListener != null) ? (android.view.View.VISIBLE) : (android.view.View.GONE)));
        }
        // 0x6 is the text bit 0x2 plus refresh 0x4; setText alone gives 0x2, which skips the
        // button block and rewrites only the title.
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dynamicFormTextDivisionText, text);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): moreClickListener
        flag 1 (0x2L): text
        flag 2 (0x4L): null
    flag mapping end*/
}

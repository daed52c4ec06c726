/*
 * Copies a three-line row's model and two listeners into the views. Setters OR one dirty bit each
 * (0x1 for the model, 0x2 for the row listener, 0x4 for the more listener) and request a rebind,
 * and invalidateAll sets 0x8, which every mask includes. executeBindings takes and clears the bits
 * under a lock, then runs one block per mask: 0x9 for texts, icons and badges, 0xa for the row
 * click, and 0xc for the more button. A new listener therefore leaves texts and icons untouched,
 * and a new model leaves the listeners as they were.
 */
package com.zenrarel.qualiacmodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenrarel.qualiacmodule.BR;

public class ThreeLineListItemBindingImpl extends ThreeLineListItemBinding  {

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

    public ThreeLineListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills ten slots: 0 the root, 1 the icon text, 2 the icon image, 3 the title,
        // 4 the content, 5 the badge row, 6 to 8 the three badges, and 9 the more button. The
        // casts below depend on this order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ThreeLineListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ImageButton) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            );
        this.threeLineListItemBadges.setTag(null);
        this.threeLineListItemButtonMore.setTag(null);
        this.threeLineListItemContent.setTag(null);
        this.threeLineListItemFirstBadge.setTag(null);
        this.threeLineListItemIconImage.setTag(null);
        this.threeLineListItemIconText.setTag(null);
        this.threeLineListItemSecondBadge.setTag(null);
        this.threeLineListItemThirdBadge.setTag(null);
        this.threeLineListItemTitle.setTag(null);
        // The root has no base-class field, so it is kept here to clear its tag and to receive the
        // row click listener.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites all bits with 0x8. Since 0x9, 0xa and 0xc all contain it, the next
                // pass rewrites every view.
                mDirtyFlags = 0x8L;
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
            setViewModel((com.zenrarel.qualiacmodule.holder.ThreeLinesListItemHolderBinding.ThreeLinesListItemHolderBindingViewModel) variable);
        }
        else if (BR.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BR.moreClickListener == variableId) {
            setMoreClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            // Any other id yields false, so a caller setting variables by id can tell this layout
            // lacks the variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.zenrarel.qualiacmodule.holder.ThreeLinesListItemHolderBinding.ThreeLinesListItemHolderBindingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        // The model itself is not observed (onFieldChange always returns false), so changes inside
        // it show only after it is set again or the binding is invalidated.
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
    public void setMoreClickListener(@Nullable android.view.View.OnClickListener MoreClickListener) {
        this.mMoreClickListener = MoreClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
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
        // Copying and zeroing the flags under the lock lets a setter that runs during this pass
        // set a fresh bit and get another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenrarel.qualiacmodule.holder.ThreeLinesListItemHolderBinding.ThreeLinesListItemHolderBindingViewModel viewModel = mViewModel;
        android.view.View.OnClickListener clickListener = mClickListener;
        android.view.View.OnClickListener moreClickListener = mMoreClickListener;
        java.lang.String viewModelTextViewIconText = null;
        java.lang.Integer viewModelTextViewIconColor = null;
        java.lang.Integer viewModelAvatarTextColor = null;
        java.lang.Integer viewModelImageIconId = null;
        java.lang.String viewModelTitle = null;
        java.lang.String viewModelContent = null;
        java.lang.String viewModelFirstBadge = null;
        java.lang.String viewModelSecondBadge = null;
        java.lang.String viewModelThirdBadge = null;
        boolean viewModelHasDisplayedBadges = false;

        if ((dirtyFlags & 0x9L) != 0) {

                // With a null model every value stays null or false. The icons, content, badge row
                // and badges all end up GONE and the title shows no text.
                if (viewModel != null) {
                    viewModelTextViewIconText = viewModel.getTextViewIconText();
                    viewModelTextViewIconColor = viewModel.getTextViewIconColor();
                    viewModelAvatarTextColor = viewModel.getAvatarTextColor();
                    viewModelImageIconId = viewModel.getImageIconId();
                    viewModelTitle = viewModel.getTitle();
                    viewModelContent = viewModel.getContent();
                    viewModelFirstBadge = viewModel.getFirstBadge();
                    viewModelSecondBadge = viewModel.getSecondBadge();
                    viewModelThirdBadge = viewModel.getThirdBadge();
                    viewModelHasDisplayedBadges = viewModel.hasDisplayedBadges();
                }
            // The context from the root resolves the two color resource ids below.
            android.content.Context context = getRoot().getContext();
            // The text icon wins over the image icon.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.threeLineListItemIconText, viewModelTextViewIconText);
            this.threeLineListItemIconText.setVisibility(((viewModelTextViewIconText != null) ? (android.view.View.VISIBLE) : (android.view.View.GONE)));
            // The value is a color resource id, resolved through ContextCompat. A null leaves the
            // previous background in place, since nothing resets it.
            if (viewModelTextViewIconColor != null) {
                this.threeLineListItemIconText.setBackgroundColor(androidx.core.content.ContextCompat.getColor(context, viewModelTextViewIconColor));
            }
            // The same applies to the text color: a null keeps the color set before, for example
            // by an earlier model on the same binding.
            if (viewModelAvatarTextColor != null) {
                this.threeLineListItemIconText.setTextColor(androidx.core.content.ContextCompat.getColor(context, viewModelAvatarTextColor));
            }
            // Example: icon text "AB" with an image id set hides the image, icon text null with an
            // image id set shows the image, and both null hides both.
            if (viewModelImageIconId != null && viewModelTextViewIconText == null) {
                this.threeLineListItemIconImage.setImageResource(viewModelImageIconId);
                this.threeLineListItemIconImage.setVisibility(android.view.View.VISIBLE);
            }
            else {
                // Clearing the drawable drops the earlier image instead of keeping it in the
                // hidden view.
                this.threeLineListItemIconImage.setImageDrawable(null);
                this.threeLineListItemIconImage.setVisibility(android.view.View.GONE);
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.threeLineListItemTitle, viewModelTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.threeLineListItemContent, viewModelContent);
            this.threeLineListItemContent.setVisibility(((viewModelContent != null) ? (android.view.View.VISIBLE) : (android.view.View.GONE)));
            // The row's visibility follows hasDisplayedBadges alone, whichever badges are
            // non-null. True with all three badges null shows an empty row, and false hides even
            // badges that are set.
            this.threeLineListItemBadges.setVisibility(((viewModelHasDisplayedBadges) ? (android.view.View.VISIBLE) : (android.view.View.GONE)));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.threeLineListItemFirstBadge, viewModelFirstBadge);
            // Each badge is hidden when null. With badges "New", null and "Sale", the row shows
            // two, and the second takes no space.
            this.threeLineListItemFirstBadge.setVisibility(((viewModelFirstBadge != null) ? (android.view.View.VISIBLE) : (android.view.View.GONE)));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.threeLineListItemSecondBadge, viewModelSecondBadge);
            this.threeLineListItemSecondBadge.setVisibility(((viewModelSecondBadge != null) ? (android.view.View.VISIBLE) : (android.view.View.GONE)));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.threeLineListItemThirdBadge, viewModelThirdBadge);
            this.threeLineListItemThirdBadge.setVisibility(((viewModelThirdBadge != null) ? (android.view.View.VISIBLE) : (android.view.View.GONE)));
        }
        if ((dirtyFlags & 0xaL) != 0) {

            this.mboundView0.setOnClickListener(clickListener);
            // setOnClickListener(null) does not reset clickability, so this line makes the row
            // unclickable when no listener is set.
            this.mboundView0.setClickable(clickListener != null);
        }
        // Example: if only setMoreClickListener ran, the flags are 0x4. Both 0x4 & 0x9 and 0x4 &
        // 0xa are 0, while 0x4 & 0xc is 4, so only this block runs.
        if ((dirtyFlags & 0xcL) != 0) {

            this.threeLineListItemButtonMore.setOnClickListener(moreClickListener);
            // A null listener both detaches the handler and collapses the button to GONE, so it
            // takes no space.
            this.threeLineListItemButtonMore.setVisibility(((moreClickListener != null) ? (android.view.View.VISIBLE) : (android.view.View.GONE)));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): clickListener
        flag 2 (0x4L): moreClickListener
        flag 3 (0x8L): null
    flag mapping end*/
}

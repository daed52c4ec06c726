/*
 * Fills the drawer header of burger_layout from a BurgerFragmentViewModel held as the headerInfo
 * variable. Setting that variable marks a dirty bit and requests a rebind. The later
 * executeBindings pass reads the app name, initials and user name, and derives the avatar colours
 * from the user name. mDirtyFlags is shared between the setter and executeBindings under this
 * object's lock. That lets a change made during a pass survive into the next pass.
 */
package com.zenrarel.qualiacmodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenrarel.qualiacmodule.BR;
import com.zenrarel.qualiacmodule.R;
import com.zenrarel.qualiacmodule.viewmodel.BurgerFragmentViewModel;

public class BurgerLayoutBindingImpl extends BurgerLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views with an id but no bound expression get fixed slots 4 to 7 in the bindings array;
        // slots 0 to 3 hold the root and the three header text views, which are found through
        // their binding tags.
        sViewsWithIds.put(R.id.bottom_navigation_drawer_recycler, 4);
        sViewsWithIds.put(R.id.bottom_burger_menu_header, 5);
        sViewsWithIds.put(R.id.close_imageview, 6);
        sViewsWithIds.put(R.id.view2, 7);
    }
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public BurgerLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 8 slots, one for each view numbered in sViewsWithIds plus the tagged root
        // and text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private BurgerLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order is fixed by the layout: 5 is the header container, 1 the initial, 3 the
        // subtitle, 2 the title, 4 the recycler, 6 the close image and 7 view2.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.view.View) bindings[7]
            );
        // Clears the binding tags that mapBindings used to locate these views, so the views' tags
        // are free for other use afterwards.
        this.bottomNavigationDrawerHeaderInitial.setTag(null);
        this.bottomNavigationDrawerHeaderSubtitle.setTag(null);
        this.bottomNavigationDrawerHeaderTitle.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Forces the first pass to bind everything even before headerInfo is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 stands for the whole layout. executeBindings tests with mask 0x3, so
                // this bit alone refreshes every header view.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still due, including the all-ones start value before the
            // constructor runs invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.headerInfo == variableId) {
            setHeaderInfo((BurgerFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHeaderInfo(@Nullable BurgerFragmentViewModel HeaderInfo) {
        this.mHeaderInfo = HeaderInfo;
        synchronized(this) {
            // The bit is set under the lock so it cannot be lost while executeBindings is taking
            // its snapshot and clearing the field.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.headerInfo);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The count of locally observed fields passed to the constructor is 0, so there are no
        // field changes to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes the flags in one locked step. A setter that runs during the rest of
        // this pass then sets bits for the next pass instead of having them wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String headerInfoAppName = null;
        java.lang.CharSequence headerInfoInitials = null;
        android.graphics.drawable.GradientDrawable headerInitialBackground = null;
        java.lang.String headerInfoUserName = null;
        int headerInfoUserNameColor = 0;
        int headerInitialTextColorRes = 0;
        int headerInitialTextColor = 0;
        com.zenrarel.qualiacmodule.viewmodel.BurgerFragmentViewModel headerInfo = mHeaderInfo;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null headerInfo the three strings stay null, and the header texts are set
                // to null on the following lines.
                if (headerInfo != null) {
                    // read headerInfo.appName
                    headerInfoAppName = headerInfo.getAppName();
                    // read headerInfo.initials
                    headerInfoInitials = headerInfo.getInitials();
                    // read headerInfo.userName
                    headerInfoUserName = headerInfo.getUserName();
                }


                // avatar colour derived from the user name
                headerInfoUserNameColor = com.zenrarel.qualiacmodule.utils.ui.AvatarManager.INSTANCE.getColor(headerInfoUserName);
                // colour resource for text that stays readable on the avatar colour
                headerInitialTextColorRes = com.zenrarel.qualiacmodule.utils.ui.AvatarManager.INSTANCE.getTextColorForBackground(headerInfoUserNameColor);
                // oval shape filled with the avatar colour
                headerInitialBackground = com.zenrarel.qualiacmodule.utils.ui.DrawableUtils.INSTANCE.getDrawableShape(getRoot().getContext(), android.graphics.drawable.GradientDrawable.OVAL, headerInfoUserNameColor);
                // Turns the colour resource id chosen for the text into an actual colour value,
                // using the root view's context.
                headerInitialTextColor = androidx.core.content.ContextCompat.getColor(getRoot().getContext(), headerInitialTextColorRes);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The initial gets both its oval background and its text colour from the same user
            // name colour, so the two always change together.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.bottomNavigationDrawerHeaderInitial, headerInitialBackground);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bottomNavigationDrawerHeaderInitial, headerInfoInitials);
            this.bottomNavigationDrawerHeaderInitial.setTextColor(headerInitialTextColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bottomNavigationDrawerHeaderSubtitle, headerInfoAppName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bottomNavigationDrawerHeaderTitle, headerInfoUserName);
        }
    }
    /**
     * Starts with every bit set so that a pass requested before invalidateAll still counts as
     * pending.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): headerInfo
        flag 1 (0x2L): null
    flag mapping end*/
}

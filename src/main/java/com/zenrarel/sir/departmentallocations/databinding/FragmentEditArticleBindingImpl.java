/*
 * Binds the article-edit screen to an ArticleEditionViewModel in both directions. The constructor
 * pulls 25 views out of the root and stores them. Change notifications from the view model
 * (registration slot 6) and from its six observable string fields (slots 0–5) become bits in
 * mDirtyFlags, and executeBindings later copies only the flagged values into text views. Two
 * inverse listeners send text typed into the quantity and requested-quantity inputs back into the
 * matching view-model fields. Bit 0x80 is set by invalidateAll and is part of every mask, so a
 * full invalidation refreshes every view and installs the text watchers.
 */
package com.zenrarel.sir.departmentallocations.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.zenrarel.sir.departmentallocations.BR;
import com.zenrarel.sir.departmentallocations.R;

public class FragmentEditArticleBindingImpl extends FragmentEditArticleBinding  {

    /**
     * No included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the ids of views that have no binding expression to slots 11–24 of the bindings
        // array; slots 0–10 are found through the views' binding tags, which the constructor then
        // clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.edit_article_form_layout, 11);
        sViewsWithIds.put(R.id.guideline_center, 12);
        sViewsWithIds.put(R.id.guideline_start, 13);
        sViewsWithIds.put(R.id.guideline_end, 14);
        sViewsWithIds.put(R.id.edit_article_label_location, 15);
        sViewsWithIds.put(R.id.edit_article_label_article_code, 16);
        sViewsWithIds.put(R.id.edit_article_label_article_label, 17);
        sViewsWithIds.put(R.id.edit_article_label_unity, 18);
        sViewsWithIds.put(R.id.edit_article_text_input_quantity, 19);
        sViewsWithIds.put(R.id.edit_article_text_input_requested_quantity, 20);
        sViewsWithIds.put(R.id.edit_article_label_missing_quantity, 21);
        sViewsWithIds.put(R.id.edit_article_label_restock_quantity, 22);
        sViewsWithIds.put(R.id.edit_article_label_dpt_alloc_quantity, 23);
        sViewsWithIds.put(R.id.edit_article_label_minimum_quantity, 24);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener editArticleEditQuantityandroidTextAttrChanged = new InverseBindingListener() {
        // Runs from the text watcher installed in executeBindings each time the quantity input's
        // text changes: it reads the current text and stores it in viewModel.inputQuantity, doing
        // nothing when the view model or that field is null.
        @Override
        public void onChange() {
            // Inverse of viewModel.inputQuantity.get()
            //         is viewModel.inputQuantity.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editArticleEditQuantity);
            // localize variables for thread safety
            // viewModel.inputQuantity
            androidx.databinding.ObservableField<java.lang.String> viewModelInputQuantity = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.zenrarel.sir.departmentallocations.viewmodels.ArticleEditionViewModel viewModel = mViewModel;
            // viewModel.inputQuantity != null
            boolean viewModelInputQuantityJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelInputQuantity = viewModel.getInputQuantity();

                viewModelInputQuantityJavaLangObjectNull = (viewModelInputQuantity) != (null);
                if (viewModelInputQuantityJavaLangObjectNull) {




                    // Setting the field makes it notify with BR._all, which sets bit 0x20 and
                    // schedules a rebind that writes the same text back;
                    // TextViewBindingAdapter.setText skips text that is unchanged, so the loop
                    // stops there.
                    viewModelInputQuantity.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener editArticleEditRequestedQuantityandroidTextAttrChanged = new InverseBindingListener() {
        // Same round trip as the quantity listener, but for the requested-quantity input and
        // viewModel.inputRequestedQuantity, whose notification sets bit 0x10.
        @Override
        public void onChange() {
            // Inverse of viewModel.inputRequestedQuantity.get()
            //         is viewModel.inputRequestedQuantity.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editArticleEditRequestedQuantity);
            // localize variables for thread safety
            // viewModel.inputRequestedQuantity
            androidx.databinding.ObservableField<java.lang.String> viewModelInputRequestedQuantity = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.zenrarel.sir.departmentallocations.viewmodels.ArticleEditionViewModel viewModel = mViewModel;
            // viewModel.inputRequestedQuantity != null
            boolean viewModelInputRequestedQuantityJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelInputRequestedQuantity = viewModel.getInputRequestedQuantity();

                viewModelInputRequestedQuantityJavaLangObjectNull = (viewModelInputRequestedQuantity) != (null);
                if (viewModelInputRequestedQuantityJavaLangObjectNull) {




                    viewModelInputRequestedQuantity.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * mapBindings walks the root once and fills a 25-slot array from the view tags and
     * sViewsWithIds, with index 24 the highest in use.
     */
    public FragmentEditArticleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private FragmentEditArticleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is the number of local observable slots, 0 to 6, used by updateRegistration; each
        // array index is cast to the view type the superclass expects in that parameter position,
        // e.g. slot 11 is the ScrollView and slots 12–14 are the guidelines.
        super(bindingComponent, root, 7
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (com.google.android.material.textfield.TextInputEditText) bindings[6]
            , (android.widget.ScrollView) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (com.google.android.material.textfield.TextInputLayout) bindings[19]
            , (com.google.android.material.textfield.TextInputLayout) bindings[20]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[12]
            , (androidx.constraintlayout.widget.Guideline) bindings[14]
            , (androidx.constraintlayout.widget.Guideline) bindings[13]
            );
        // The tags were only needed by mapBindings to locate these views, so they are cleared once
        // each view is stored in its field.
        this.editArticleArticleCode.setTag(null);
        this.editArticleDptAllocQuantity.setTag(null);
        this.editArticleEditQuantity.setTag(null);
        this.editArticleEditRequestedQuantity.setTag(null);
        this.editArticleLabel.setTag(null);
        this.editArticleLocation.setTag(null);
        this.editArticleMinimumQuantity.setTag(null);
        this.editArticleMissingQuantity.setTag(null);
        this.editArticleRestockQuantity.setTag(null);
        this.editArticleUnity.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Attaches this binding to the root view so a later lookup on that view can return it.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pass fills every view and attaches
        // both text watchers.
        invalidateAll();
    }

    /**
     * Sets mDirtyFlags to exactly 0x80 rather than OR-ing it in; since each mask in
     * executeBindings contains 0x80, every read and write block runs anyway.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is pending. The field starts as all ones, so this also reports true
     * before the constructor's invalidateAll.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only BR.viewModel is accepted; any other id leaves the binding unchanged and returns false,
     * so the caller can tell the variable does not belong to this layout.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.zenrarel.sir.departmentallocations.viewmodels.ArticleEditionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * updateRegistration(6, ...) drops the observer on the previous view model and observes the
     * new one, so its notifications arrive through onFieldChange case 6. Bit 0x40 is in every
     * field mask, e.g. 0x40 & 0xc1 is non-zero, so a new view model rereads all fields. The
     * watcher block needs 0x80, so it does not run again here.
     */
    @Override
    public void setViewModel(@Nullable com.zenrarel.sir.departmentallocations.viewmodels.ArticleEditionViewModel ViewModel) {
        updateRegistration(6, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        // Notifies anything observing this binding that its viewModel property changed.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Maps a registration slot to its dirty-bit handler. A true result tells the base class a
     * rebind is needed; unknown slots return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMissingQuantity((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelRestockQuantity((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelMinimumQuantity((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelDepartmentAllocationQuantity((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelInputRequestedQuantity((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelInputQuantity((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModel((com.zenrarel.sir.departmentallocations.viewmodels.ArticleEditionViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Each field handler reacts only to BR._all, the id an ObservableField sends on set; any other
     * property id returns false and sets no bit.
     */
    private boolean onChangeViewModelMissingQuantity(androidx.databinding.ObservableField<java.lang.String> ViewModelMissingQuantity, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRestockQuantity(androidx.databinding.ObservableField<java.lang.String> ViewModelRestockQuantity, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMinimumQuantity(androidx.databinding.ObservableField<java.lang.String> ViewModelMinimumQuantity, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDepartmentAllocationQuantity(androidx.databinding.ObservableField<java.lang.String> ViewModelDepartmentAllocationQuantity, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelInputRequestedQuantity(androidx.databinding.ObservableField<java.lang.String> ViewModelInputRequestedQuantity, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelInputQuantity(androidx.databinding.ObservableField<java.lang.String> ViewModelInputQuantity, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Only a whole-object change (BR._all) marks the view model dirty; notifications for specific
     * properties are ignored, so those properties do not trigger a rebind through this path.
     */
    private boolean onChangeViewModel(com.zenrarel.sir.departmentallocations.viewmodels.ArticleEditionViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a change that arrives during this
        // pass sets a new bit for the next pass instead of being lost. The method first reads the
        // flagged values and then writes them to views.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelRestockQuantityGet = null;
        java.lang.String viewModelMinimumQuantityGet = null;
        java.lang.String viewModelMissingQuantityGet = null;
        java.lang.String viewModelDepartmentAllocationQuantityGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelInputRequestedQuantity = null;
        java.lang.String viewModelArticleUnitDescription = null;
        java.lang.String viewModelInputRequestedQuantityGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelMissingQuantity = null;
        java.lang.String viewModelInputQuantityGet = null;
        java.lang.String viewModelArticleDescription = null;
        com.zenrarel.sir.departmentallocations.model.SirArticle viewModelArticle = null;
        java.lang.String viewModelArticlePrintLocation = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelDepartmentAllocationQuantity = null;
        com.zenrarel.sir.departmentallocations.viewmodels.ArticleEditionViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelMinimumQuantity = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelRestockQuantity = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelInputQuantity = null;
        java.lang.String viewModelArticleCode = null;

        // 0xff covers all eight bits; when none is set, the whole read phase is skipped.
        if ((dirtyFlags & 0xffL) != 0) {


            // The article texts are reread only on a new view model or a full invalidation (0xc0).
            // The article itself is never registered as an observable, so changes inside it show
            // up only after one of those.
            if ((dirtyFlags & 0xc0L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.article
                        viewModelArticle = viewModel.getMArticle();
                    }


                    // A null view model or article leaves all four strings null, and the views are
                    // then set to null. The location uses printLocation with the no_location
                    // string as its fallback.
                    if (viewModelArticle != null) {
                        // read viewModel.article.unitDescription
                        viewModelArticleUnitDescription = viewModelArticle.getUnitDescription();
                        // read viewModel.article.code
                        viewModelArticleCode = viewModelArticle.getCode();
                        // read viewModel.article.printLocation(@string/no_location)
                        viewModelArticlePrintLocation = viewModelArticle.printLocation(editArticleLocation.getResources().getString(R.string.no_location));
                        // read viewModel.article.description
                        viewModelArticleDescription = viewModelArticle.getDescription();
                    }
            }
            // Each field block uses 0xc0 plus that field's own bit, e.g. 0xc1 for missingQuantity:
            // a set on the field (0x1), a new view model (0x40) or invalidateAll (0x80) causes a
            // reread.
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.missingQuantity
                        viewModelMissingQuantity = viewModel.getMissingQuantity();
                    }
                    // Moves the slot-0 observer from the previously registered field to the
                    // current one, or removes it when the field is null, so fields of a replaced
                    // view model stop triggering rebinds.
                    updateRegistration(0, viewModelMissingQuantity);


                    if (viewModelMissingQuantity != null) {
                        // read viewModel.missingQuantity.get()
                        viewModelMissingQuantityGet = viewModelMissingQuantity.get();
                    }
            }
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.restockQuantity
                        viewModelRestockQuantity = viewModel.getRestockQuantity();
                    }
                    // Slot 1, bit 0x2: same re-registration for restockQuantity.
                    updateRegistration(1, viewModelRestockQuantity);


                    if (viewModelRestockQuantity != null) {
                        // read viewModel.restockQuantity.get()
                        viewModelRestockQuantityGet = viewModelRestockQuantity.get();
                    }
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.minimumQuantity
                        viewModelMinimumQuantity = viewModel.getMinimumQuantity();
                    }
                    // Slot 2, bit 0x4: same for minimumQuantity.
                    updateRegistration(2, viewModelMinimumQuantity);


                    if (viewModelMinimumQuantity != null) {
                        // read viewModel.minimumQuantity.get()
                        viewModelMinimumQuantityGet = viewModelMinimumQuantity.get();
                    }
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.departmentAllocationQuantity
                        viewModelDepartmentAllocationQuantity = viewModel.getDepartmentAllocationQuantity();
                    }
                    // Slot 3, bit 0x8: same for departmentAllocationQuantity.
                    updateRegistration(3, viewModelDepartmentAllocationQuantity);


                    if (viewModelDepartmentAllocationQuantity != null) {
                        // read viewModel.departmentAllocationQuantity.get()
                        viewModelDepartmentAllocationQuantityGet = viewModelDepartmentAllocationQuantity.get();
                    }
            }
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.inputRequestedQuantity
                        viewModelInputRequestedQuantity = viewModel.getInputRequestedQuantity();
                    }
                    // Slot 4, bit 0x10: the field edited through the requested-quantity inverse
                    // listener.
                    updateRegistration(4, viewModelInputRequestedQuantity);


                    if (viewModelInputRequestedQuantity != null) {
                        // read viewModel.inputRequestedQuantity.get()
                        viewModelInputRequestedQuantityGet = viewModelInputRequestedQuantity.get();
                    }
            }
            if ((dirtyFlags & 0xe0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.inputQuantity
                        viewModelInputQuantity = viewModel.getInputQuantity();
                    }
                    // Slot 5, bit 0x20: the field edited through the quantity inverse listener.
                    updateRegistration(5, viewModelInputQuantity);


                    if (viewModelInputQuantity != null) {
                        // read viewModel.inputQuantity.get()
                        viewModelInputQuantityGet = viewModelInputQuantity.get();
                    }
            }
        }
        // The write phase uses the same masks as the read phase, so a view is written only when
        // its value was just reread; otherwise the null locals would blank it.
        if ((dirtyFlags & 0xc0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editArticleArticleCode, viewModelArticleCode);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editArticleLabel, viewModelArticleDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editArticleLocation, viewModelArticlePrintLocation);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editArticleUnity, viewModelArticleUnitDescription);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editArticleDptAllocQuantity, viewModelDepartmentAllocationQuantityGet);
        }
        // Writing this input changes its text only when the value differs. That change fires the
        // text watcher, which then stores the identical string back into inputQuantity.
        if ((dirtyFlags & 0xe0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editArticleEditQuantity, viewModelInputQuantityGet);
        }
        // Watchers are attached only when 0x80 is set, that is at construction or after
        // invalidateAll, not on every rebind; setTextWatcher replaces the watcher it added
        // earlier, so repeated invalidations do not stack listeners.
        if ((dirtyFlags & 0x80L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editArticleEditQuantity, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editArticleEditQuantityandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editArticleEditRequestedQuantity, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editArticleEditRequestedQuantityandroidTextAttrChanged);
        }
        // Requested quantity is written only for bits 0x10, 0x40 or 0x80, mirroring the read at
        // the 0xd0 block.
        if ((dirtyFlags & 0xd0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editArticleEditRequestedQuantity, viewModelInputRequestedQuantityGet);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editArticleMinimumQuantity, viewModelMinimumQuantityGet);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editArticleMissingQuantity, viewModelMissingQuantityGet);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editArticleRestockQuantity, viewModelRestockQuantityGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.missingQuantity
        flag 1 (0x2L): viewModel.restockQuantity
        flag 2 (0x4L): viewModel.minimumQuantity
        flag 3 (0x8L): viewModel.departmentAllocationQuantity
        flag 4 (0x10L): viewModel.inputRequestedQuantity
        flag 5 (0x20L): viewModel.inputQuantity
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
    flag mapping end*/
}

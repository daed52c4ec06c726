/*
 * Keeps the create-article form and an ArticleCreationViewModel in step in both directions. Edits
 * to the code and quantity fields flow through two InverseBindingListeners into the model's
 * ObservableFields, while changes to those fields, to the created article or to the model itself
 * set bits in mDirtyFlags through onFieldChange or setViewModel. requestRebind later runs
 * executeBindings, which takes and clears the bits under the object's lock, refreshes only the
 * views whose mask matches, then lets the included toolbar binding run its own pass. Every read
 * and write of mDirtyFlags happens inside synchronized(this), since change notifications can
 * arrive while a binding pass is running.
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

public class ActivityCreateArticleBindingImpl extends ActivityCreateArticleBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Include table sized for the 19 binding slots: slot 9 holds the tool_bar layout included
        // in the root view at slot 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        sIncludes.setIncludes(0, 
            new String[] {"tool_bar"},
            new int[] {9},
            new int[] {R.layout.tool_bar});
        // Maps layout ids of views with no binding expressions to slots 10 to 18; views with
        // expressions take slots 1 to 8 from their layout tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.create_article_btn_save_and_create, 10);
        sViewsWithIds.put(R.id.create_article_btn_save, 11);
        sViewsWithIds.put(R.id.scrollView2, 12);
        sViewsWithIds.put(R.id.guideline_scroolview, 13);
        sViewsWithIds.put(R.id.create_article_label_unity, 14);
        sViewsWithIds.put(R.id.create_article_layout_label, 15);
        sViewsWithIds.put(R.id.create_article_label_article_code, 16);
        sViewsWithIds.put(R.id.create_article_input_code, 17);
        sViewsWithIds.put(R.id.guideline_center, 18);
    }
    /**
     * Root ConstraintLayout of the layout, slot 0, kept so its binding tag can be cleared.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // Inverse Binding Event Handlers
    private InverseBindingListener createArticleEditCodeandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.articleCode.get()
            //         is viewModel.articleCode.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(createArticleEditCode);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.articleCode
            androidx.databinding.ObservableField<java.lang.String> viewModelArticleCode = null;
            // viewModel.articleCode != null
            boolean viewModelArticleCodeJavaLangObjectNull = false;
            // viewModel
            com.zenrarel.sir.departmentallocations.viewmodels.ArticleCreationViewModel viewModel = mViewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelArticleCode = viewModel.getArticleCode();

                viewModelArticleCodeJavaLangObjectNull = (viewModelArticleCode) != (null);
                if (viewModelArticleCodeJavaLangObjectNull) {

                    viewModelArticleCode.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same two-way path for the quantity field, writing the raw text into viewModel.inputQuantity
     * with no parsing, so any string the field accepts, including an empty one, reaches the model.
     */
    private InverseBindingListener createArticleEditQuantityandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.inputQuantity.get()
            //         is viewModel.inputQuantity.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(createArticleEditQuantity);
            // localize variables for thread safety
            // viewModel
            com.zenrarel.sir.departmentallocations.viewmodels.ArticleCreationViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.inputQuantity
            androidx.databinding.ObservableField<java.lang.String> viewModelInputQuantity = null;
            // viewModel.inputQuantity != null
            boolean viewModelInputQuantityJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelInputQuantity = viewModel.getInputQuantity();

                viewModelInputQuantityJavaLangObjectNull = (viewModelInputQuantity) != (null);
                if (viewModelInputQuantityJavaLangObjectNull) {

                    viewModelInputQuantity.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Pending work as bits: 0x1 articleCode, 0x2 inputQuantity, 0x4 createdArticle, 0x8 the model,
     * 0x10 the toolbar binding, 0x20 full invalidation. Starting at -1L sets every bit, so
     * hasPendingBindings is true even before the constructor's invalidateAll replaces the value
     * with 0x20.
     */
    private long mDirtyFlags = -1L;
    public ActivityCreateArticleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills a 19-entry array of views by slot,
        // guided by sIncludes and sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityCreateArticleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 reserves observable slots 0 to 4, matching the cases in onFieldChange; each cast
        // takes the slot mapBindings filled for that view.
        super(bindingComponent, root, 5
            , (com.google.android.material.button.MaterialButton) bindings[11]
            , (com.google.android.material.button.MaterialButton) bindings[10]
            , (com.google.android.material.textfield.TextInputEditText) bindings[8]
            , (com.google.android.material.textfield.TextInputEditText) bindings[7]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[17]
            , (com.google.android.material.textfield.TextInputLayout) bindings[6]
            , (com.google.android.material.textfield.TextInputLayout) bindings[1]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[18]
            , (androidx.constraintlayout.widget.Guideline) bindings[13]
            , (android.widget.ScrollView) bindings[12]
            , (com.zenrarel.qualiacmodule.databinding.ToolBarBinding) bindings[9]
            );
        // Clears the binding tags mapBindings used to find these views.
        this.createArticleEditCode.setTag(null);
        this.createArticleEditLocation.setTag(null);
        this.createArticleEditQuantity.setTag(null);
        this.createArticleInputLocation.setTag(null);
        this.createArticleInputQuantity.setTag(null);
        this.createArticleValueArticleCode.setTag(null);
        this.createArticleValueLabel.setTag(null);
        this.createArticleValueUnity.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers the toolbar as a child binding so its pending work and lifecycle owner follow
        // this one.
        setContainedBinding(this.toolCreate);
        setRootTag(root);
        // Schedules the first pass with the full-invalidation bit, so every view is written and
        // the text watchers are installed.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than OR-ed: 0x20 is part of every mask tested in
                // executeBindings, so on its own it triggers a complete refresh.
                mDirtyFlags = 0x20L;
        }
        toolCreate.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending if any local bit is set or the included toolbar still has work of its own.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolCreate.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is known; any other id returns false so the caller can tell
        // nothing was applied.
        if (BR.viewModel == variableId) {
            setViewModel((com.zenrarel.sir.departmentallocations.viewmodels.ArticleCreationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.zenrarel.sir.departmentallocations.viewmodels.ArticleCreationViewModel ViewModel) {
        // Slot 3 observes the model as a whole, so a notifyChange on it marks 0x8 through
        // onChangeViewModel; a null model drops the previous registration.
        updateRegistration(3, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 is in masks 0x28, 0x29, 0x2a and 0x2c, so a new model refreshes every bound
            // view, but without 0x20 the text watchers are not reinstalled.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included toolbar observes LiveData with the same owner.
        toolCreate.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; an unknown slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelArticleCode((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelInputQuantity((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelCreatedArticle((androidx.databinding.ObservableField<com.zenrarel.sir.departmentallocations.model.SirArticle>) object, fieldId);
            case 3 :
                return onChangeViewModel((com.zenrarel.sir.departmentallocations.viewmodels.ArticleCreationViewModel) object, fieldId);
            case 4 :
                return onChangeToolCreate((com.zenrarel.qualiacmodule.databinding.ToolBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelArticleCode(androidx.databinding.ObservableField<java.lang.String> ViewModelArticleCode, int fieldId) {
        // Only a whole-object change (BR._all, which ObservableField.set sends) counts; any other
        // property id returns false and causes no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelInputQuantity(androidx.databinding.ObservableField<java.lang.String> ViewModelInputQuantity, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCreatedArticle(androidx.databinding.ObservableField<com.zenrarel.sir.departmentallocations.model.SirArticle> ViewModelCreatedArticle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.zenrarel.sir.departmentallocations.viewmodels.ArticleCreationViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolCreate(com.zenrarel.qualiacmodule.databinding.ToolBarBinding ToolCreate, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // 0x10 falls outside every mask in executeBindings, so a toolbar change only
                    // leads to executeBindingsOn for the toolbar.
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and zeroes the flags under the lock, so changes that arrive while views are being
        // written set fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel
        com.zenrarel.sir.departmentallocations.viewmodels.ArticleCreationViewModel viewModel = mViewModel;
        // viewModel.articleCode
        androidx.databinding.ObservableField<java.lang.String> viewModelArticleCode = null;
        // viewModel.articleCode.get()
        java.lang.String viewModelArticleCodeGet = null;
        // viewModel.inputQuantity
        androidx.databinding.ObservableField<java.lang.String> viewModelInputQuantity = null;
        // viewModel.inputQuantity.get()
        java.lang.String viewModelInputQuantityGet = null;
        // viewModel.createdArticle
        androidx.databinding.ObservableField<com.zenrarel.sir.departmentallocations.model.SirArticle> viewModelCreatedArticle = null;
        // viewModel.createdArticle.get()
        com.zenrarel.sir.departmentallocations.model.SirArticle viewModelCreatedArticleGet = null;
        // viewModel.createdArticle.get() != null
        boolean viewModelCreatedArticleGetJavaLangObjectNull = false;
        // viewModel.locationCode
        java.lang.String viewModelLocationCode = null;
        // viewModel.locationCode == null
        boolean viewModelLocationCodeJavaLangObjectNull = false;
        // viewModel.printQuantityHint()
        java.lang.String viewModelPrintQuantityHint = null;
        // viewModel.printLocation()
        java.lang.String viewModelPrintLocation = null;
        // viewModel.createdArticle.get().getCode()
        java.lang.String viewModelCreatedArticleGetCode = null;
        // viewModel.createdArticle.get().getDescription()
        java.lang.String viewModelCreatedArticleGetDescription = null;
        // viewModel.createdArticle.get().printUnit()
        java.lang.String viewModelCreatedArticleGetPrintUnit = null;
        // viewModelCreatedArticleGetJavaLangObjectNull ? viewModelCreatedArticleGetCode : null
        java.lang.String viewModelCreatedArticleCodeText = null;
        // viewModelCreatedArticleGetJavaLangObjectNull ? viewModelCreatedArticleGetDescription : null
        java.lang.String viewModelCreatedArticleDescriptionText = null;
        // viewModelCreatedArticleGetJavaLangObjectNull ? viewModelCreatedArticleGetPrintUnit : null
        java.lang.String viewModelCreatedArticleUnitText = null;

        // 0x2f combines full invalidation, the model and the three observed fields; a toolbar-only
        // change (0x10) skips every read.
        if ((dirtyFlags & 0x2fL) != 0) {

            // Location text, its enabled state and the quantity hint come from plain getters, so
            // only a new model, a whole-model change or full invalidation (0x28) rereads them.
            if ((dirtyFlags & 0x28L) != 0) {

                if (viewModel != null) {
                    // read viewModel.locationCode
                    viewModelLocationCode = viewModel.getLocationCode();
                    // read viewModel.printQuantityHint()
                    viewModelPrintQuantityHint = viewModel.printQuantityHint();
                    // read viewModel.printLocation()
                    viewModelPrintLocation = viewModel.printLocation();
                }

                // the location can only be edited while no location code is set
                viewModelLocationCodeJavaLangObjectNull = (viewModelLocationCode) == (null);
            }
            if ((dirtyFlags & 0x29L) != 0) {

                if (viewModel != null) {
                    // read viewModel.articleCode
                    viewModelArticleCode = viewModel.getArticleCode();
                }
                // Re-registering slot 0 each pass moves observation to the current field instance;
                // with a null model it unregisters, so an old field stops triggering rebinds.
                updateRegistration(0, viewModelArticleCode);

                if (viewModelArticleCode != null) {
                    // read viewModel.articleCode.get()
                    viewModelArticleCodeGet = viewModelArticleCode.get();
                }
            }
            if ((dirtyFlags & 0x2aL) != 0) {

                if (viewModel != null) {
                    // read viewModel.inputQuantity
                    viewModelInputQuantity = viewModel.getInputQuantity();
                }
                // Slot 1 follows the current inputQuantity field the same way.
                updateRegistration(1, viewModelInputQuantity);

                if (viewModelInputQuantity != null) {
                    // read viewModel.inputQuantity.get()
                    viewModelInputQuantityGet = viewModelInputQuantity.get();
                }
            }
            if ((dirtyFlags & 0x2cL) != 0) {

                if (viewModel != null) {
                    // read viewModel.createdArticle
                    viewModelCreatedArticle = viewModel.getCreatedArticle();
                }
                // Slot 2 follows the current createdArticle field the same way.
                updateRegistration(2, viewModelCreatedArticle);

                if (viewModelCreatedArticle != null) {
                    // read viewModel.createdArticle.get()
                    viewModelCreatedArticleGet = viewModelCreatedArticle.get();
                }

                // read viewModel.createdArticle.get() != null
                viewModelCreatedArticleGetJavaLangObjectNull = (viewModelCreatedArticleGet) != (null);
                // Adds derived bits for this pass only: with an article, 0x200, 0x800 and 0x80
                // request its code, description and unit below; without one the other three bits
                // are set, so those getters are skipped.
                if (viewModelCreatedArticleGetJavaLangObjectNull) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                }
            }
        }
        if ((dirtyFlags & 0x200L) != 0) {

                if (viewModelCreatedArticleGet != null) {
                    // read viewModel.createdArticle.get().getCode()
                    viewModelCreatedArticleGetCode = viewModelCreatedArticleGet.getCode();
                }
        }
        if ((dirtyFlags & 0x800L) != 0) {

                if (viewModelCreatedArticleGet != null) {
                    // read viewModel.createdArticle.get().getDescription()
                    viewModelCreatedArticleGetDescription = viewModelCreatedArticleGet.getDescription();
                }
        }
        // The unit comes from printUnit() on the article rather than a stored field, and is read
        // only when an article exists.
        if ((dirtyFlags & 0x80L) != 0) {

                if (viewModelCreatedArticleGet != null) {
                    // read viewModel.createdArticle.get().printUnit()
                    viewModelCreatedArticleGetPrintUnit = viewModelCreatedArticleGet.printUnit();
                }
        }

        // When createdArticle holds null, the derived bits skip every getter and all three texts
        // become null, clearing the code, description and unit labels.
        if ((dirtyFlags & 0x2cL) != 0) {

                viewModelCreatedArticleCodeText = ((viewModelCreatedArticleGetJavaLangObjectNull) ? (viewModelCreatedArticleGetCode) : (null));
                viewModelCreatedArticleDescriptionText = ((viewModelCreatedArticleGetJavaLangObjectNull) ? (viewModelCreatedArticleGetDescription) : (null));
                viewModelCreatedArticleUnitText = ((viewModelCreatedArticleGetJavaLangObjectNull) ? (viewModelCreatedArticleGetPrintUnit) : (null));
        }

        if ((0x29L & dirtyFlags) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.createArticleEditCode, viewModelArticleCodeGet);
        }
        // Only full invalidation installs the watchers, so they are attached once per
        // invalidateAll rather than on every model change.
        if ((0x20L & dirtyFlags) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.createArticleEditCode, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, createArticleEditCodeandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.createArticleEditQuantity, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, createArticleEditQuantityandroidTextAttrChanged);
        }
        if ((0x28L & dirtyFlags) != 0) {

            // A null location code enables both the EditText and its TextInputLayout; any non-null
            // code disables both.
            this.createArticleEditLocation.setEnabled(viewModelLocationCodeJavaLangObjectNull);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.createArticleEditLocation, viewModelPrintLocation);
            this.createArticleInputLocation.setEnabled(viewModelLocationCodeJavaLangObjectNull);
            this.createArticleInputQuantity.setHint(viewModelPrintQuantityHint);
        }
        if ((0x2aL & dirtyFlags) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.createArticleEditQuantity, viewModelInputQuantityGet);
        }
        if ((0x2cL & dirtyFlags) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.createArticleValueArticleCode, viewModelCreatedArticleCodeText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.createArticleValueLabel, viewModelCreatedArticleDescriptionText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.createArticleValueUnity, viewModelCreatedArticleUnitText);
        }
        // Runs whatever the flags, so the toolbar applies its own pending changes within this
        // pass.
        executeBindingsOn(toolCreate);
    }
}

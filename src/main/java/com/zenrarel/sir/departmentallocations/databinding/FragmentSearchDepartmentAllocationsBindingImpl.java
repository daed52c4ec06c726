/*
 * Keeps a search form's widgets and a SearchDptAllocationFormViewModel in step in both directions.
 * Setters and observer callbacks set bits in mDirtyFlags and request a rebind. executeBindings
 * later takes those bits, reads the view model, and writes code, location, formatted date, three
 * switches and the search button's enabled state onto the views. In the other direction, text
 * watchers and checked-change listeners attached during a full binding push user edits back
 * through the view model's setters. An included auto-complete layout is held as a nested binding,
 * and invalidation, pending state, lifecycle owner and execution are all forwarded to it.
 */
package com.zenrarel.sir.departmentallocations.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenrarel.qualiacmodule.utils.DateTimeUtils;
import com.zenrarel.sir.departmentallocations.BR;
import com.zenrarel.sir.departmentallocations.R;

public class FragmentSearchDepartmentAllocationsBindingImpl extends FragmentSearchDepartmentAllocationsBinding  {

    /**
     * Tells mapBindings which included layouts to bind as nested bindings; it is sized for the
     * same 13 slots as the bindings array.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids that have no binding expressions to their slots so mapBindings still collects
     * them; the three TextInputLayouts end up at slots 10, 11 and 12.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(13);
        // Slot 1 (the LinearLayout) contains the included auto-complete layout, whose binding
        // lands at slot 9 and is passed to the superclass as mainDepartmentAllocationSpinner.
        sIncludes.setIncludes(1, 
            new String[] {"dynamic_form_auto_complete_text_input_layout"},
            new int[] {9},
            new int[] {R.layout.dynamic_form_auto_complete_text_input_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.main_text_input_code, 10);
        sViewsWithIds.put(R.id.main_text_input_localization, 11);
        sViewsWithIds.put(R.id.main_text_input_date, 12);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    /**
     * Root and inner container are used only in the constructor, where their binding tags are
     * cleared.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener mainEditDepartmentAllocationCodeandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when the code field's text changes; the text is read first and written to the view
        // model only if one is set, so edits made before setSearchViewModel are dropped.
        @Override
        public void onChange() {
            // Inverse of viewModel.code
            //         is viewModel.setCode((java.lang.String) callbackArg_0)
            String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mainEditDepartmentAllocationCode);
            // localize variables for thread safety
            // viewModel
            com.zenrarel.sir.departmentallocations.viewmodels.SearchDptAllocationFormViewModel viewModel = mSearchViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModel.setCode(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Same pattern for the location field: the current text goes to setLocation, and nothing
     * happens while no view model is attached.
     */
    private androidx.databinding.InverseBindingListener mainEditLocationandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.location
            //         is viewModel.setLocation((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mainEditLocation);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.zenrarel.sir.departmentallocations.viewmodels.SearchDptAllocationFormViewModel viewModel = mSearchViewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModel.setLocation(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Pushes the kanban switch's checked state into setKanban; this listener only fires after
     * executeBindings has attached it under bit 0x8.
     */
    private androidx.databinding.InverseBindingListener mainSwitchKanbanandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.kanban
            //         is viewModel.setKanban((boolean) callbackArg_0)
            boolean callbackArg_0 = mainSwitchKanban.isChecked();
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.zenrarel.sir.departmentallocations.viewmodels.SearchDptAllocationFormViewModel viewModel = mSearchViewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModel.setKanban(callbackArg_0);
            }
        }
    };
    /**
     * Checked state of the percent switch goes to setPercentage, skipped when the view model is
     * null.
     */
    private androidx.databinding.InverseBindingListener mainSwitchPercentandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.percentage
            //         is viewModel.setPercentage((boolean) callbackArg_0)
            boolean callbackArg_0 = mainSwitchPercent.isChecked();
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.zenrarel.sir.departmentallocations.viewmodels.SearchDptAllocationFormViewModel viewModel = mSearchViewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModel.setPercentage(callbackArg_0);
            }
        }
    };
    /**
     * Checked state of the quantity switch goes to setQuantity, with the same null guard.
     */
    private androidx.databinding.InverseBindingListener mainSwitchQuantityandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.quantity
            //         is viewModel.setQuantity((boolean) callbackArg_0)
            boolean callbackArg_0 = mainSwitchQuantity.isChecked();
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.zenrarel.sir.departmentallocations.viewmodels.SearchDptAllocationFormViewModel viewModel = mSearchViewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModel.setQuantity(callbackArg_0);
            }
        }
    };

    /**
     * Public entry point: mapBindings walks the root's hierarchy and fills a 13-slot array using
     * sIncludes and sViewsWithIds, which the private constructor then unpacks.
     */
    public FragmentSearchDepartmentAllocationsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentSearchDepartmentAllocationsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of local observable slots this binding tracks, matching the two
        // cases in onFieldChange (0 for searchable, 1 for the included layout).
        super(bindingComponent, root, 2
            , (com.zenrarel.qualiacmodule.databinding.DynamicFormAutoCompleteTextInputLayoutBinding) bindings[9]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (android.widget.Switch) bindings[7]
            , (android.widget.Switch) bindings[6]
            , (android.widget.Switch) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[10]
            , (com.google.android.material.textfield.TextInputLayout) bindings[12]
            , (com.google.android.material.textfield.TextInputLayout) bindings[11]
            , (com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton) bindings[8]
            );
        // Marks the included binding as contained in this one, so its rebind requests are routed
        // through this binding.
        setContainedBinding(this.mainDepartmentAllocationSpinner);
        // Clears the tags the layout used to locate bound views, now that mapBindings has consumed
        // them.
        this.mainEditDate.setTag(null);
        this.mainEditDepartmentAllocationCode.setTag(null);
        this.mainEditLocation.setTag(null);
        this.mainSwitchKanban.setTag(null);
        this.mainSwitchPercent.setTag(null);
        this.mainSwitchQuantity.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.searchDptAllocationButtonSearch.setTag(null);
        // Tags the root with this binding so the binding can be found from the view later.
        setRootTag(root);
        // Schedules the first full binding; until then mDirtyFlags still holds all bits set from
        // its initializer.
        invalidateAll();
    }

    /**
     * Assigns exactly 0x8 instead of OR-ing, dropping other pending bits; because 0x8 & 0xc and
     * 0x8 & 0xd are both nonzero, every block in executeBindings runs, including listener
     * attachment.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        // The included layout keeps its own dirty state, so it is invalidated separately.
        mainDepartmentAllocationSpinner.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this binding has any dirty bit or the included binding still has
     * pending bindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mainDepartmentAllocationSpinner.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Routes a generic variable by BR id; only searchViewModel is accepted, and a value of the
     * wrong type for it throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false so the caller knows the variable was not accepted.
        if (BR.searchViewModel == variableId) {
            setSearchViewModel((com.zenrarel.sir.departmentallocations.viewmodels.SearchDptAllocationFormViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the new view model, which may be null, before marking it dirty, so the next
     * executeBindings reads it.
     */
    @Override
    public void setSearchViewModel(@Nullable com.zenrarel.sir.departmentallocations.viewmodels.SearchDptAllocationFormViewModel SearchViewModel) {
        this.mSearchViewModel = SearchViewModel;
        synchronized(this) {
            // Bit 0x4 falls inside both masks 0xc and 0xd, so fields, switches, date and the
            // search button are all refreshed, while listener setup under 0x8 is not repeated.
            mDirtyFlags |= 0x4L;
        }
        // Notifies observers of this binding itself that the searchViewModel variable changed.
        notifyPropertyChanged(BR.searchViewModel);
        super.requestRebind();
    }

    /**
     * Forwards the lifecycle owner so the included binding is tied to the same lifecycle as this
     * one.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mainDepartmentAllocationSpinner.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Dispatches change callbacks by local slot: 0 is the searchable ObservableBoolean registered
     * in executeBindings, 1 is the included binding; a true result asks for a rebind, and any
     * other slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSearchViewModelSearchable((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeMainDepartmentAllocationSpinner((com.zenrarel.qualiacmodule.databinding.DynamicFormAutoCompleteTextInputLayoutBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only a BR._all notification counts; it sets bit 0x1, which lies only in mask 0xd, so the
     * next pass re-reads searchable and the button's enabled state and leaves the form fields
     * alone.
     */
    private boolean onChangeSearchViewModelSearchable(androidx.databinding.ObservableBoolean SearchViewModelSearchable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x2 on a BR._all change; no mask in executeBindings includes 0x2, so the only
     * effect is a rebind pass that ends with executeBindingsOn for the included layout.
     */
    private boolean onChangeMainDepartmentAllocationSpinner(com.zenrarel.qualiacmodule.databinding.DynamicFormAutoCompleteTextInputLayoutBinding MainDepartmentAllocationSpinner, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Each block is gated by a mask of dirty bits: 0xc for view model values, 0xd for the
     * searchable state, 0x8 for listener attachment.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and zeroed under the lock, so bits set while this pass runs lead to
        // another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String SearchViewModelLocation = null;
        boolean SearchViewModelKanban = false;
        java.lang.String SearchViewModelDateJavaLangString = null;
        java.lang.String SearchViewModelGetToEditDateFormatDateTimeUtilsGetFormatDateFromTimeMillisDeprecatedDateTimeUtilsGetFormatDateFromTimeMillisSearchViewModelDate = null;
        boolean SearchViewModelPercentage = false;
        boolean SearchViewModelSearchableGet = false;
        java.lang.String SearchViewModelCode = null;
        long SearchViewModelDate = 0;
        boolean SearchViewModelQuantity = false;
        com.zenrarel.sir.departmentallocations.viewmodels.SearchDptAllocationFormViewModel SearchViewModel = mSearchViewModel;
        androidx.databinding.ObservableBoolean SearchViewModelSearchable = null;

        // Runs for bit 0x4 or 0x8. With no view model the locals keep their defaults (null text,
        // false switches, date 0), and date 0 still goes through both DateTimeUtils conversions.
        if ((dirtyFlags & 0xcL) != 0) {

                // read SearchViewModel != null
                boolean searchViewModelJavaLangObjectNull = (SearchViewModel) != (null);

                if (searchViewModelJavaLangObjectNull) {

                    // read SearchViewModel.kanban
                    SearchViewModelKanban = SearchViewModel.getKanban();
                    // read SearchViewModel.Date
                    SearchViewModelDate = SearchViewModel.getDate();
                    // read SearchViewModel.quantity
                    SearchViewModelQuantity = SearchViewModel.getQuantity();
                    // read SearchViewModel.code
                    SearchViewModelCode = SearchViewModel.getCode();
                    // read SearchViewModel.percentage
                    SearchViewModelPercentage = SearchViewModel.getPercentage();
                    // read SearchViewModel.location
                    SearchViewModelLocation = SearchViewModel.getLocation();
                }
                // read DateTimeUtils.getFormatDateFromTimeMillis(SearchViewModel.Date)
                SearchViewModelDateJavaLangString = DateTimeUtils.INSTANCE.getFormatDateFromTimeMillis(SearchViewModelDate);
                // read DateTimeUtils.getToEditDateFormat(DateTimeUtils.getFormatDateFromTimeMillis(SearchViewModel.Date))
                SearchViewModelGetToEditDateFormatDateTimeUtilsGetFormatDateFromTimeMillisDeprecatedDateTimeUtilsGetFormatDateFromTimeMillisSearchViewModelDate = DateTimeUtils.INSTANCE.getToEditDateFormat(SearchViewModelDateJavaLangString);
        }

        // Runs for bits 0x1, 0x4 or 0x8: a new view model can bring a new searchable object, and a
        // change inside the current one needs re-reading.
        if ((dirtyFlags & 0xdL) != 0) {

                if (SearchViewModel != null) {
                    // read SearchViewModel.searchable
                    SearchViewModelSearchable = SearchViewModel.getSearchable();
                }
            // Moves the observer on local slot 0 to the current searchable object, so later
            // changes to it arrive through onFieldChange case 0.
            updateRegistration(0, SearchViewModelSearchable);

                // The button ends up disabled whenever the view model or its searchable object is
                // null, because the flag keeps its default false.
                if (SearchViewModelSearchable != null) {
                    // read SearchViewModel.searchable.get()
                    SearchViewModelSearchableGet = SearchViewModelSearchable.get();
                }
        }
        // Writes values even when they came from a null view model, so detaching the view model
        // empties the code and location fields and unchecks all three switches.
        if ((dirtyFlags & 0xcL) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mainSwitchKanban, SearchViewModelKanban);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mainSwitchPercent, SearchViewModelPercentage);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mainSwitchQuantity, SearchViewModelQuantity);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mainEditDate, SearchViewModelGetToEditDateFormatDateTimeUtilsGetFormatDateFromTimeMillisDeprecatedDateTimeUtilsGetFormatDateFromTimeMillisSearchViewModelDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mainEditDepartmentAllocationCode, SearchViewModelCode);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mainEditLocation, SearchViewModelLocation);
        }
        // Listener attachment needs bit 0x8, which only invalidateAll and the initial all-ones
        // value provide, so it happens on full invalidation rather than on every model change.
        if ((dirtyFlags & 0x8L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mainEditDepartmentAllocationCode, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mainEditDepartmentAllocationCodeandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mainEditLocation, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mainEditLocationandroidTextAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mainSwitchKanban, (android.widget.CompoundButton.OnCheckedChangeListener)null, mainSwitchKanbanandroidCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mainSwitchPercent, (android.widget.CompoundButton.OnCheckedChangeListener)null, mainSwitchPercentandroidCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mainSwitchQuantity, (android.widget.CompoundButton.OnCheckedChangeListener)null, mainSwitchQuantityandroidCheckedAttrChanged);
        }
        // Enabled state follows searchable alone, so the search button reacts to that single
        // observable without rewriting the form fields.
        if ((dirtyFlags & 0xdL) != 0) {
            this.searchDptAllocationButtonSearch.setEnabled(SearchViewModelSearchableGet);
        }
        // Runs unconditionally so the included layout applies its own pending bindings in the same
        // pass, after this binding's views are set.
        executeBindingsOn(mainDepartmentAllocationSpinner);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): searchViewModel.searchable
        flag 1 (0x2L): mainDepartmentAllocationSpinner
        flag 2 (0x4L): searchViewModel
        flag 3 (0x8L): null
    flag mapping end*/
}

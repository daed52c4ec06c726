/*
 * Declares the typed view handles for the department-allocation search layout: ten views, one
 * nested binding for an autocomplete input, and a bindable SearchDptAllocationFormViewModel. Every
 * static inflate and bind overload passes R.layout.fragment_search_department_allocations to
 * ViewDataBinding, and overloads without a component use DataBindingUtil.getDefaultComponent().
 * Setting the view model is left abstract for a subclass.
 */
package com.zenrarel.sir.departmentallocations.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zenrarel.qualiacmodule.databinding.DynamicFormAutoCompleteTextInputLayoutBinding;
import com.zenrarel.sir.departmentallocations.R;
import com.zenrarel.sir.departmentallocations.viewmodels.SearchDptAllocationFormViewModel;

public abstract class FragmentSearchDepartmentAllocationsBinding extends ViewDataBinding {
  /**
   * A nested binding object for the input layout, not a view; reach its views through this
   * binding.
   */
  @NonNull
  public final DynamicFormAutoCompleteTextInputLayoutBinding mainDepartmentAllocationSpinner;

  @NonNull
  public final TextInputEditText mainEditDate;

  @NonNull
  public final TextInputEditText mainEditDepartmentAllocationCode;

  @NonNull
  public final TextInputEditText mainEditLocation;

  @NonNull
  public final Switch mainSwitchKanban;

  @NonNull
  public final Switch mainSwitchPercent;

  @NonNull
  public final Switch mainSwitchQuantity;

  @NonNull
  public final TextInputLayout mainTextInputCode;

  @NonNull
  public final TextInputLayout mainTextInputDate;

  @NonNull
  public final TextInputLayout mainTextInputLocalization;

  /**
   * getSearchViewModel returns this field as is, so it is null until a view model has been stored.
   */
  @Bindable
  protected SearchDptAllocationFormViewModel mSearchViewModel;

  @NonNull
  public final ExtendedFloatingActionButton searchDptAllocationButtonSearch;

  /**
   * _localFieldCount is handed to ViewDataBinding to size its observable registration slots; the
   * view handles are assigned once here and are final afterwards.
   */
  protected FragmentSearchDepartmentAllocationsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, DynamicFormAutoCompleteTextInputLayoutBinding mainDepartmentAllocationSpinner,
      TextInputEditText mainEditDate, TextInputEditText mainEditDepartmentAllocationCode,
      TextInputEditText mainEditLocation, Switch mainSwitchKanban, Switch mainSwitchPercent,
      Switch mainSwitchQuantity, TextInputLayout mainTextInputCode, TextInputLayout mainTextInputDate,
      TextInputLayout mainTextInputLocalization, ExtendedFloatingActionButton searchDptAllocationButtonSearch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mainDepartmentAllocationSpinner = mainDepartmentAllocationSpinner;
    this.mainEditDate = mainEditDate;
    this.mainEditDepartmentAllocationCode = mainEditDepartmentAllocationCode;
    this.mainEditLocation = mainEditLocation;
    this.mainSwitchKanban = mainSwitchKanban;
    this.mainSwitchPercent = mainSwitchPercent;
    this.mainSwitchQuantity = mainSwitchQuantity;
    this.mainTextInputCode = mainTextInputCode;
    this.mainTextInputDate = mainTextInputDate;
    this.mainTextInputLocalization = mainTextInputLocalization;
    this.searchDptAllocationButtonSearch = searchDptAllocationButtonSearch;
  }

  public abstract void setSearchViewModel(@Nullable SearchDptAllocationFormViewModel searchViewModel);

  @Nullable
  public SearchDptAllocationFormViewModel getSearchViewModel() {
    return mSearchViewModel;
  }

  /**
   * Delegates with the default component; root and attachToRoot mean what they do in
   * LayoutInflater.inflate.
   */
  @NonNull
  public static FragmentSearchDepartmentAllocationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentSearchDepartmentAllocationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout and builds the binding for it.
    return ViewDataBinding.<FragmentSearchDepartmentAllocationsBinding>inflateInternal(inflater, R.layout.fragment_search_department_allocations, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the layout's root layout_ attributes are not
   * resolved against any container.
   */
  @NonNull
  public static FragmentSearchDepartmentAllocationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentSearchDepartmentAllocationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSearchDepartmentAllocationsBinding>inflateInternal(inflater, R.layout.fragment_search_department_allocations, null, false, component);
  }

  /**
   * The view must already be the root of this layout; no inflation happens here.
   */
  public static FragmentSearchDepartmentAllocationsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static FragmentSearchDepartmentAllocationsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast depends on this layout id resolving to this binding type.
    return (FragmentSearchDepartmentAllocationsBinding)bind(component, view, R.layout.fragment_search_department_allocations);
  }
}

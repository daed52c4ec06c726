/*
 * Declares the typed data-binding contract for the department-allocations list layout. It exposes
 * the title, an empty-state stub proxy, the root, the list view, the refresh container and the
 * toolbar, plus a bindable view-model slot. Subclasses supply setViewModel and the binding logic.
 * The static inflate and bind overloads either use the default binding component or accept one
 * explicitly, and all of them go through ViewDataBinding's inflateInternal or bind with this
 * layout's resource id.
 */
package com.zenrarel.sir.departmentallocations.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.zenrarel.qualiacmodule.ui.EmptyRecyclerView;
import com.zenrarel.sir.departmentallocations.R;
import com.zenrarel.sir.departmentallocations.viewmodels.DepartmentAllocationListViewModel;

/**
 * Abstract so that a concrete subclass can implement the view-model setter and binding logic.
 */
public abstract class FragmentDeptAllocationsListLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView fragmentDeptAllocationTitle;

  /**
   * Wraps the empty-state ViewStub so that its inflated content can be reached after inflation
   * through the proxy.
   */
  @NonNull
  public final ViewStubProxy fragmentDeptAllocationsEmpty;

  /**
   * The layout's root ConstraintLayout, which carries this id.
   */
  @NonNull
  public final ConstraintLayout fragmentDeptAllocationsLayoutId;

  @NonNull
  public final EmptyRecyclerView fragmentDeptAllocationsRecycler;

  @NonNull
  public final SwipeRefreshLayout fragmentDeptAllocationsSwipeRefresh;

  @NonNull
  public final MaterialToolbar toolDepartmentAllocationsList;

  /**
   * Holds whatever was last passed to setViewModel; it is null until then.
   */
  @Bindable
  protected DepartmentAllocationListViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; the subclass passes
   * 0.
   */
  protected FragmentDeptAllocationsListLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView fragmentDeptAllocationTitle,
      ViewStubProxy fragmentDeptAllocationsEmpty, ConstraintLayout fragmentDeptAllocationsLayoutId,
      EmptyRecyclerView fragmentDeptAllocationsRecycler,
      SwipeRefreshLayout fragmentDeptAllocationsSwipeRefresh,
      MaterialToolbar toolDepartmentAllocationsList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentDeptAllocationTitle = fragmentDeptAllocationTitle;
    this.fragmentDeptAllocationsEmpty = fragmentDeptAllocationsEmpty;
    this.fragmentDeptAllocationsLayoutId = fragmentDeptAllocationsLayoutId;
    this.fragmentDeptAllocationsRecycler = fragmentDeptAllocationsRecycler;
    this.fragmentDeptAllocationsSwipeRefresh = fragmentDeptAllocationsSwipeRefresh;
    this.toolDepartmentAllocationsList = toolDepartmentAllocationsList;
  }

  /**
   * Stores the view model used by the layout's bindings; null is accepted.
   */
  public abstract void setViewModel(@Nullable DepartmentAllocationListViewModel viewModel);

  @Nullable
  public DepartmentAllocationListViewModel getViewModel() {
    // Returns the stored model and does not check it, so it may be null.
    return mViewModel;
  }

  @NonNull
  public static FragmentDeptAllocationsListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component from DataBindingUtil's global default.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDeptAllocationsListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The two explicit-component overloads are marked deprecated; both inflate this layout through
    // inflateInternal, which casts the result to this type.
    return ViewDataBinding.<FragmentDeptAllocationsListLayoutBinding>inflateInternal(inflater, R.layout.fragment_dept_allocations_list_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDeptAllocationsListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the result is not attached and the caller adds getRoot() itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDeptAllocationsListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the parent-taking overload with the parent fixed to null and attach to false.
    return ViewDataBinding.<FragmentDeptAllocationsListLayoutBinding>inflateInternal(inflater, R.layout.fragment_dept_allocations_list_layout, null, false, component);
  }

  @NonNull
  public static FragmentDeptAllocationsListLayoutBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDeptAllocationsListLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast expects the view to have been inflated from this layout, whose id is passed along.
    return (FragmentDeptAllocationsListLayoutBinding)bind(component, view, R.layout.fragment_dept_allocations_list_layout);
  }
}

/*
 * Implements the department-allocations list binding. A static table maps five view ids to slots
 * that mapBindings fills, with the root in slot 0, and the constructor hands those slots to the
 * base class as typed views. A single dirty-flag word, guarded by synchronizing on this, records
 * pending work. executeBindings clears the flag and forwards to the empty-state stub's binding
 * once that stub has been inflated; the view-model setter only stores the reference.
 */
package com.zenrarel.sir.departmentallocations.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.zenrarel.qualiacmodule.ui.EmptyRecyclerView;
import com.zenrarel.sir.departmentallocations.BR;
import com.zenrarel.sir.departmentallocations.R;
import com.zenrarel.sir.departmentallocations.viewmodels.DepartmentAllocationListViewModel;

public class FragmentDeptAllocationsListLayoutBindingImpl extends FragmentDeptAllocationsListLayoutBinding {
  /**
   * No included layouts are declared, so mapBindings gets null for them.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its index in the bindings array; index 0 is left for the root, giving 6
   * slots in all.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.tool_department_allocations_list, 1);
    sViewsWithIds.put(R.id.fragment_dept_allocation_title, 2);
    sViewsWithIds.put(R.id.fragment_dept_allocations_swipe_refresh, 3);
    sViewsWithIds.put(R.id.fragment_dept_allocations_recycler, 4);
    sViewsWithIds.put(R.id.fragment_dept_allocations_empty, 5);
  }
  /**
   * Starts with every bit set; the constructor then replaces this through invalidateAll.
   */
  private long mDirtyFlags = -1L;

  public FragmentDeptAllocationsListLayoutBindingImpl(
      @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The 6 matches the root plus the five ids in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private FragmentDeptAllocationsListLayoutBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Each slot is cast to its view type following the id table, for example index 3 to the
    // SwipeRefreshLayout; the 0 means no observable fields are tracked.
    super(bindingComponent, root, 0
      , (TextView) bindings[2]
      , new ViewStubProxy((ViewStub) bindings[5])
      , (ConstraintLayout) bindings[0]
      , (EmptyRecyclerView) bindings[4]
      , (SwipeRefreshLayout) bindings[3]
      , (MaterialToolbar) bindings[1]
      );
    // Links the stub proxy to this binding so its content can be attached to it once inflated.
    this.fragmentDeptAllocationsEmpty.setContainingBinding(this);
    // Clears the root's tag before setRootTag stores this binding's own tag on it.
    this.fragmentDeptAllocationsLayoutId.setTag(null);
    setRootTag(root);
    // Marks everything dirty so the first rebind runs executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets the one flag used here, meaning a full rebind is due.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any nonzero flag counts as pending; executeBindings sets it back to 0.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only the viewModel id is accepted; any other id returns false without storing anything.
    if (BR.viewModel == variableId) {
      setViewModel((DepartmentAllocationListViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable DepartmentAllocationListViewModel ViewModel) {
    // Sets no dirty flag and requests no rebind, so assigning a model does not on its own schedule
    // executeBindings.
    this.mViewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No fields are observed, so a change notification never triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Flags are cleared under the lock before the work runs, so a request made meanwhile sets
      // them again.
      mDirtyFlags = 0;
    }
    // The stub's binding exists only after the ViewStub has been inflated, so until then nothing
    // is forwarded.
    if (this.fragmentDeptAllocationsEmpty.getBinding() != null) {
      executeBindingsOn(this.fragmentDeptAllocationsEmpty.getBinding());
    }
  }
}

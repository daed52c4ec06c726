/*
 * Gives typed access to the master layout, a LinearLayout holding a TextView and an
 * EmptyRecyclerView, so a fragment can fill both without looking them up each time. Calls run from
 * inflate to bind to the private constructor. inflate builds the view tree from
 * fragment_dpt_allocation_master, and bind checks that each required child exists before creating
 * the object. A missing child is reported as a NullPointerException that carries the id's resource
 * name, and getRoot exposes the LinearLayout for display.
 */
package com.zenrarel.sir.departmentallocations.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrarel.qualiacmodule.ui.EmptyRecyclerView;
import com.zenrarel.sir.departmentallocations.R;

public final class FragmentDptAllocationMasterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView fragmentDptAllocationDetailProcessedNumber;

  @NonNull
  public final EmptyRecyclerView fragmentDptAllocationDetailRecycler;

  /**
   * Only reachable from bind, so each field holds a view that was found under rootView.
   */
  private FragmentDptAllocationMasterBinding(@NonNull LinearLayout rootView,
      @NonNull TextView fragmentDptAllocationDetailProcessedNumber,
      @NonNull EmptyRecyclerView fragmentDptAllocationDetailRecycler) {
    this.rootView = rootView;
    this.fragmentDptAllocationDetailProcessedNumber = fragmentDptAllocationDetailProcessedNumber;
    this.fragmentDptAllocationDetailRecycler = fragmentDptAllocationDetailRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDptAllocationMasterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the returned root is detached and its XML layout parameters are
    // dropped until a parent applies its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDptAllocationMasterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflater returns the layout's own root, and adding
    // it afterwards keeps root pointing at that layout when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_dpt_allocation_master, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDptAllocationMasterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.fragment_dpt_allocation_detail_processed_number;
      // The two lookups run in order, so if both views are absent the exception names the
      // processed-number TextView, not the recycler.
      TextView fragmentDptAllocationDetailProcessedNumber = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDptAllocationDetailProcessedNumber == null) {
        break missingId;
      }

      id = R.id.fragment_dpt_allocation_detail_recycler;
      EmptyRecyclerView fragmentDptAllocationDetailRecycler = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDptAllocationDetailRecycler == null) {
        break missingId;
      }

      // Succeeds only when the layout's root element is a LinearLayout, otherwise the cast throws
      // ClassCastException.
      return new FragmentDptAllocationMasterBinding((LinearLayout) rootView,
          fragmentDptAllocationDetailProcessedNumber, fragmentDptAllocationDetailRecycler);
    }
    // Reached only through a break, with id still holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

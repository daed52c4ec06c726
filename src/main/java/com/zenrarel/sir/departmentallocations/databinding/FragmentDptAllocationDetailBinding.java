/*
 * Wraps the inflated detail layout, a ConstraintLayout holding a TabLayout and a ViewPager2, so
 * callers reach both views through typed fields instead of repeated id lookups. Both inflate
 * overloads inflate the layout and hand its root to bind. bind resolves each child by id and
 * builds an instance only when both are found, otherwise it throws with the missing id's name.
 * getRoot then returns the layout root for a fragment to show.
 */
package com.zenrarel.sir.departmentallocations.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.zenrarel.sir.departmentallocations.R;

public final class FragmentDptAllocationDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout fgtDptAllocDetailTabLayout;

  @NonNull
  public final ViewPager2 fgtDptAllocDetailViewPager;

  /**
   * Private, so bind is the only caller, and bind only calls it once both lookups have succeeded.
   */
  private FragmentDptAllocationDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout fgtDptAllocDetailTabLayout,
      @NonNull ViewPager2 fgtDptAllocDetailViewPager) {
    this.rootView = rootView;
    this.fgtDptAllocDetailTabLayout = fgtDptAllocDetailTabLayout;
    this.fgtDptAllocDetailViewPager = fgtDptAllocDetailViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDptAllocationDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's own layout parameters from the XML are not applied,
    // and the caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDptAllocationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the view separately, so root stays the inflated
    // layout rather than the parent that the inflater would return when attaching, while the
    // parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_dpt_allocation_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDptAllocationDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.fgt_dpt_alloc_detail_tab_layout;
      // The search covers only descendants of rootView, so binding a view from another layout
      // fails at this first lookup.
      TabLayout fgtDptAllocDetailTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (fgtDptAllocDetailTabLayout == null) {
        break missingId;
      }

      id = R.id.fgt_dpt_alloc_detail_view_pager;
      ViewPager2 fgtDptAllocDetailViewPager = ViewBindings.findChildViewById(rootView, id);
      if (fgtDptAllocDetailViewPager == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout, otherwise it throws
      // ClassCastException.
      return new FragmentDptAllocationDetailBinding((ConstraintLayout) rootView,
          fgtDptAllocDetailTabLayout, fgtDptAllocDetailViewPager);
    }
    // Turns the int id into its full resource name, such as a package, type and entry name, so the
    // message points at the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

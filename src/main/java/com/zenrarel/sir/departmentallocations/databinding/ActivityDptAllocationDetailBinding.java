/*
 * Binds the views of the department-allocation detail screen layout to typed fields, either by
 * inflating that layout or by wrapping an already inflated root. Both inflate overloads end in
 * bind, which looks up each child by resource id and assembles the binding through the private
 * constructor. The container fragment and the fragments row may be missing and stay null, while
 * the detail container, search line and toolbar must exist. If a required view is missing, bind
 * throws a NullPointerException naming that view's resource.
 */
package com.zenrarel.sir.departmentallocations.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrarel.qualiacmodule.databinding.ToolBarBinding;
import com.zenrarel.sir.departmentallocations.R;

/**
 * ActivityDptAllocationDetailBinding class, where binding for activity_dpt_allocation_detail.xml is done
 */
public final class ActivityDptAllocationDetailBinding implements ViewBinding {
  /**
   * The inflated ConstraintLayout itself, returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Null when the layout being bound has no view with this id, so callers must check it before
   * use.
   */
  @Nullable
  public final FrameLayout dptAllocationContainerFragment;

  @NonNull
  public final FrameLayout dptAllocationContainerFragmentDetail;

  @Nullable
  public final LinearLayout dptAllocationDetailFragments;

  /**
   * Refers to the same object as rootView, because bind casts the root rather than looking it up.
   */
  @NonNull
  public final ConstraintLayout dptAllocationDetailLayout;

  /**
   * Wraps the included search layout's own binding, so its inner views are reached through this
   * field.
   */
  @NonNull
  public final SearchArticleLocationLayoutBinding dptAllocationDetailSearchLine;

  /**
   * Nested binding for the included toolbar layout.
   */
  @NonNull
  public final ToolBarBinding toolDptAllocationDetail;

  private ActivityDptAllocationDetailBinding(@NonNull ConstraintLayout rootView,
      @Nullable FrameLayout dptAllocationContainerFragment,
      @NonNull FrameLayout dptAllocationContainerFragmentDetail,
      @Nullable LinearLayout dptAllocationDetailFragments,
      @NonNull ConstraintLayout dptAllocationDetailLayout,
      @NonNull SearchArticleLocationLayoutBinding dptAllocationDetailSearchLine,
      @NonNull ToolBarBinding toolDptAllocationDetail) {
    this.rootView = rootView;
    this.dptAllocationContainerFragment = dptAllocationContainerFragment;
    this.dptAllocationContainerFragmentDetail = dptAllocationContainerFragmentDetail;
    this.dptAllocationDetailFragments = dptAllocationDetailFragments;
    this.dptAllocationDetailLayout = dptAllocationDetailLayout;
    this.dptAllocationDetailSearchLine = dptAllocationDetailSearchLine;
    this.toolDptAllocationDetail = toolDptAllocationDetail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDptAllocationDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root is left detached and its layout params come from no
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDptAllocationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the root can be bound before an optional addView; parent must
    // be non-null whenever attachToParent is true, otherwise addView fails on a null reference.
    View root = inflater.inflate(R.layout.activity_dpt_allocation_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDptAllocationDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each required lookup that comes back null breaks out of this block with id still holding the
    // id that failed, which the code after the block turns into the error message.
    missingId: {
      // Optional view, may be absent in some layout variants
      id = R.id.dpt_allocation_container_fragment;
      FrameLayout dptAllocationContainerFragment = ViewBindings.findChildViewById(rootView, id);

      id = R.id.dpt_allocation_container_fragment_detail;
      FrameLayout dptAllocationContainerFragmentDetail = ViewBindings.findChildViewById(rootView, id);
      // A missing detail container breaks out at once, so later views are not looked up.
      if (dptAllocationContainerFragmentDetail == null) {
        break missingId;
      }

      // Optional view, may be absent in some layout variants
      id = R.id.dpt_allocation_detail_fragments;
      LinearLayout dptAllocationDetailFragments = ViewBindings.findChildViewById(rootView, id);

      // findChildViewById searches only below the view it is given, so the root itself is obtained
      // by casting instead.
      ConstraintLayout dptAllocationDetailLayout = (ConstraintLayout) rootView;

      id = R.id.dpt_allocation_detail_search_line;
      View dptAllocationDetailSearchLine = ViewBindings.findChildViewById(rootView, id);
      if (dptAllocationDetailSearchLine == null) {
        break missingId;
      }
      // The child binding is built only after the null check, so its bind always receives a real
      // view.
      SearchArticleLocationLayoutBinding binding_dptAllocationDetailSearchLine = SearchArticleLocationLayoutBinding.bind(dptAllocationDetailSearchLine);

      id = R.id.tool_dpt_allocation_detail;
      View toolDptAllocationDetail = ViewBindings.findChildViewById(rootView, id);
      if (toolDptAllocationDetail == null) {
        break missingId;
      }
      ToolBarBinding binding_toolDptAllocationDetail = ToolBarBinding.bind(toolDptAllocationDetail);

      return new ActivityDptAllocationDetailBinding((ConstraintLayout) rootView,
          dptAllocationContainerFragment, dptAllocationContainerFragmentDetail,
          dptAllocationDetailFragments, dptAllocationDetailLayout,
          binding_dptAllocationDetailSearchLine, binding_toolDptAllocationDetail);
    }
    // Reached only through a break, so id names the first required view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

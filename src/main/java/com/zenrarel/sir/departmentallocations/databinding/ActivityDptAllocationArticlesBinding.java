/*
 * Looks up the views of the activity_dpt_allocation_articles layout once and exposes them as final
 * fields, with the search line and toolbar wrapped in the bindings of their included layouts.
 * inflate builds the view tree and passes its root to bind, which stops with the resource name of
 * the first required view it cannot find. Nothing is observed or rebound; the object only holds
 * views.
 */
package com.zenrarel.sir.departmentallocations.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrarel.qualiacmodule.databinding.ToolBarBinding;
import com.zenrarel.sir.departmentallocations.R;

public final class ActivityDptAllocationArticlesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout dptAllocationArticlesFragment;

  /**
   * Same object as rootView: the root ConstraintLayout itself is exposed under this name.
   */
  @NonNull
  public final ConstraintLayout dptAllocationDetailLayout;

  @NonNull
  public final SearchArticleLocationLayoutBinding dptAllocationDetailSearchLine;

  @NonNull
  public final ToolBarBinding toolDptAllocationArticles;

  private ActivityDptAllocationArticlesBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout dptAllocationArticlesFragment,
      @NonNull ConstraintLayout dptAllocationDetailLayout,
      @NonNull SearchArticleLocationLayoutBinding dptAllocationDetailSearchLine,
      @NonNull ToolBarBinding toolDptAllocationArticles) {
    this.rootView = rootView;
    this.dptAllocationArticlesFragment = dptAllocationArticlesFragment;
    this.dptAllocationDetailLayout = dptAllocationDetailLayout;
    this.dptAllocationDetailSearchLine = dptAllocationDetailSearchLine;
    this.toolDptAllocationArticles = toolDptAllocationArticles;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDptAllocationArticlesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout parameters are not applied and the caller attaches the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDptAllocationArticlesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so parent only supplies layout parameters, then adds the
    // root by hand below; attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_dpt_allocation_articles, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDptAllocationArticlesBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so breaking out of this block leaves id naming
    // the view that was missing.
    missingId: {
      id = R.id.dpt_allocation_articles_fragment;
      // findChildViewById searches the descendants of rootView for the id.
      FrameLayout dptAllocationArticlesFragment = ViewBindings.findChildViewById(rootView, id);
      if (dptAllocationArticlesFragment == null) {
        break missingId;
      }

      ConstraintLayout dptAllocationDetailLayout = (ConstraintLayout) rootView;

      id = R.id.dpt_allocation_detail_search_line;
      View dptAllocationDetailSearchLine = ViewBindings.findChildViewById(rootView, id);
      if (dptAllocationDetailSearchLine == null) {
        break missingId;
      }
      // Wraps the included layout's root in its own binding class, so its inner views are reached
      // through that binding.
      SearchArticleLocationLayoutBinding binding_dptAllocationDetailSearchLine = SearchArticleLocationLayoutBinding.bind(dptAllocationDetailSearchLine);

      id = R.id.tool_dpt_allocation_articles;
      View toolDptAllocationArticles = ViewBindings.findChildViewById(rootView, id);
      if (toolDptAllocationArticles == null) {
        break missingId;
      }
      ToolBarBinding binding_toolDptAllocationArticles = ToolBarBinding.bind(toolDptAllocationArticles);

      return new ActivityDptAllocationArticlesBinding((ConstraintLayout) rootView,
          dptAllocationArticlesFragment, dptAllocationDetailLayout,
          binding_dptAllocationDetailSearchLine, binding_toolDptAllocationArticles);
    }
    // Turns the id into its full resource name, such as package:id/tool_dpt_allocation_articles,
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

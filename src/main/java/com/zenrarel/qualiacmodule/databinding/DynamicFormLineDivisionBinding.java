/*
 * Gives typed access to the line view inside the divider layout through view binding; it holds no
 * data binding state. inflate builds the tree from the layout resource and can add it to a parent.
 * It then passes the tree to bind, which looks up the one required child and wraps it together
 * with the root.
 */
package com.zenrarel.qualiacmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrarel.qualiacmodule.R;

/**
 * Holds the views of dynamic_form_line_division, a horizontal line between form fields.
 */
public final class DynamicFormLineDivisionBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View dynamicFormLineDivision;

  private DynamicFormLineDivisionBinding(@NonNull FrameLayout rootView,
      @NonNull View dynamicFormLineDivision) {
    this.rootView = rootView;
    this.dynamicFormLineDivision = dynamicFormLineDivision;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DynamicFormLineDivisionBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached tree that the caller adds to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DynamicFormLineDivisionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false and added by hand, so bind receives the layout's own root and
    // never the parent.
    View root = inflater.inflate(R.layout.dynamic_form_line_division, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true, or this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DynamicFormLineDivisionBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block is left early when the view is missing, so both paths share one error
    // exit; id keeps the id that was searched for.
    missingId: {
      id = R.id.dynamic_form_line_division;
      View dynamicFormLineDivision = ViewBindings.findChildViewById(rootView, id);
      if (dynamicFormLineDivision == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a FrameLayout; any other view type throws
      // ClassCastException.
      return new DynamicFormLineDivisionBinding((FrameLayout) rootView, dynamicFormLineDivision);
    }
    // getResourceName turns the numeric id into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

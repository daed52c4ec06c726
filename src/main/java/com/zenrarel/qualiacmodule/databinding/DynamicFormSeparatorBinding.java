/*
 * Gives typed access to the centre view of the spacing layout through view binding, with no data
 * binding state. inflate builds the tree from the layout resource and can add it to a parent. It
 * then calls bind, which requires the centre child and throws if that child is missing.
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
 * Holds the views of dynamic_form_separator, an empty space between form fields.
 */
public final class DynamicFormSeparatorBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View dynamicFormSeparatorCenter;

  private DynamicFormSeparatorBinding(@NonNull FrameLayout rootView,
      @NonNull View dynamicFormSeparatorCenter) {
    this.rootView = rootView;
    this.dynamicFormSeparatorCenter = dynamicFormSeparatorCenter;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DynamicFormSeparatorBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached tree, with no parent for layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DynamicFormSeparatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here so that bind receives the separator's root and not the parent.
    View root = inflater.inflate(R.layout.dynamic_form_separator, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException at this point.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DynamicFormSeparatorBinding bind(@NonNull View rootView) {
    int id;
    // Both the lookup and the error path use id, so the message names the view that was missing.
    missingId: {
      id = R.id.dynamic_form_separator_center;
      View dynamicFormSeparatorCenter = ViewBindings.findChildViewById(rootView, id);
      if (dynamicFormSeparatorCenter == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails this cast with ClassCastException.
      return new DynamicFormSeparatorBinding((FrameLayout) rootView, dynamicFormSeparatorCenter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The library's NullPointerException type is kept for the missing-view case, and the message
    // carries the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

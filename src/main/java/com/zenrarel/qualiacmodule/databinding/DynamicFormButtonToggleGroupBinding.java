/*
 * Wraps the dynamic_form_button_toggle_group layout, whose root is a MaterialButtonToggleGroup.
 * The layout binds no children, so bind only checks and casts the root. getRoot and the public
 * field then expose that one object.
 */
package com.zenrarel.qualiacmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.zenrarel.qualiacmodule.R;

public final class DynamicFormButtonToggleGroupBinding implements ViewBinding {
  @NonNull
  private final MaterialButtonToggleGroup rootView;

  @NonNull
  public final MaterialButtonToggleGroup dynamicFormButtonToggleGroup;

  private DynamicFormButtonToggleGroupBinding(@NonNull MaterialButtonToggleGroup rootView,
      @NonNull MaterialButtonToggleGroup dynamicFormButtonToggleGroup) {
    this.rootView = rootView;
    this.dynamicFormButtonToggleGroup = dynamicFormButtonToggleGroup;
  }

  @Override
  @NonNull
  public MaterialButtonToggleGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static DynamicFormButtonToggleGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DynamicFormButtonToggleGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dynamic_form_button_toggle_group, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DynamicFormButtonToggleGroupBinding bind(@NonNull View rootView) {
    // A null root fails at once with a message naming rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here, before the binding is built.
    MaterialButtonToggleGroup dynamicFormButtonToggleGroup = (MaterialButtonToggleGroup) rootView;

    return new DynamicFormButtonToggleGroupBinding((MaterialButtonToggleGroup) rootView,
        dynamicFormButtonToggleGroup);
  }
}

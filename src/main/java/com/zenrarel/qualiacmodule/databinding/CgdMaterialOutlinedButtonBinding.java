/*
 * Wraps the cgd_material_outlined_button layout, whose only view is a MaterialButton that is also
 * its root. inflate creates the button and bind wraps it, with no child lookups.
 */
package com.zenrarel.qualiacmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.zenrarel.qualiacmodule.R;

public final class CgdMaterialOutlinedButtonBinding implements ViewBinding {
  @NonNull
  private final MaterialButton rootView;

  private CgdMaterialOutlinedButtonBinding(@NonNull MaterialButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MaterialButton getRoot() {
    return rootView;
  }

  @NonNull
  public static CgdMaterialOutlinedButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CgdMaterialOutlinedButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cgd_material_outlined_button, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CgdMaterialOutlinedButtonBinding bind(@NonNull View rootView) {
    // Fails fast with a message naming rootView instead of wrapping null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a MaterialButton throws ClassCastException here.
    return new CgdMaterialOutlinedButtonBinding((MaterialButton) rootView);
  }
}

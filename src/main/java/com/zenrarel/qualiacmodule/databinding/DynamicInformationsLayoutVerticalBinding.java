/*
 * Declares the typed binding for dynamic_informations_layout_vertical, which exposes no views and
 * no variables. Static factories inflate the layout or bind a view already inflated from it, using
 * the default component unless one is passed.
 */
package com.zenrarel.qualiacmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenrarel.qualiacmodule.R;

/**
 * Binding of dynamic_informations_layout_vertical, a vertical list of informations. No code binds a
 * variable to it.
 */
public abstract class DynamicInformationsLayoutVerticalBinding extends ViewDataBinding {
  /**
   * No views are passed up; the subclass keeps the root LinearLayout privately.
   */
  protected DynamicInformationsLayoutVerticalBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * attachToRoot true adds the inflated view to root; the default component is used.
   */
  @NonNull
  public static DynamicInformationsLayoutVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component goes to the library as is; the non-deprecated overloads supply the default one.
   */
  @NonNull
  @Deprecated
  public static DynamicInformationsLayoutVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DynamicInformationsLayoutVerticalBinding>inflateInternal(inflater, R.layout.dynamic_informations_layout_vertical, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent and without attaching, so the root gets no layout params from a
   * container.
   */
  @NonNull
  public static DynamicInformationsLayoutVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DynamicInformationsLayoutVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DynamicInformationsLayoutVerticalBinding>inflateInternal(inflater, R.layout.dynamic_informations_layout_vertical, null, false, component);
  }

  /**
   * The view must come from this layout for the cast in the two-argument bind to hold.
   */
  @NonNull
  public static DynamicInformationsLayoutVerticalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DynamicInformationsLayoutVerticalBinding bind(@NonNull View view, @Nullable Object component) {
    return (DynamicInformationsLayoutVerticalBinding)bind(component, view, R.layout.dynamic_informations_layout_vertical);
  }
}

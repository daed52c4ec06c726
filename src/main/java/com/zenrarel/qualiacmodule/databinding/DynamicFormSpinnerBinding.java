/*
 * Gives typed access to the spinner and to its hint text view in the spinner layout. The inflate
 * methods build the tree through ViewDataBinding.inflateInternal with this layout's resource id,
 * and the bind methods attach to an existing tree. The concrete subclass's constructor passes the
 * views it found to the protected constructor here. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent() on.
 */
package com.zenrarel.qualiacmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenrarel.qualiacmodule.R;

/**
 * Binding of dynamic_form_spinner: a hint text above a spinner. It has no variables.
 */
public abstract class DynamicFormSpinnerBinding extends ViewDataBinding {
  /**
   * Callers set the spinner's adapter and selection listener on this view directly.
   */
  @NonNull
  public final Spinner dynamicFormSpinner;

  /**
   * Callers fill this view's text themselves, because there is no variable to bind it.
   */
  @NonNull
  public final TextView dynamicFormSpinnerHintTextView;

  /**
   * The views arrive already found and cast by the subclass; this constructor only stores them.
   */
  protected DynamicFormSpinnerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Spinner dynamicFormSpinner, TextView dynamicFormSpinnerHintTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dynamicFormSpinner = dynamicFormSpinner;
    this.dynamicFormSpinnerHintTextView = dynamicFormSpinnerHintTextView;
  }

  @NonNull
  public static DynamicFormSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. With attachToRoot false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DynamicFormSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding that belongs to its root.
    return ViewDataBinding.<DynamicFormSpinnerBinding>inflateInternal(inflater, R.layout.dynamic_form_spinner, root, attachToRoot, component);
  }

  @NonNull
  public static DynamicFormSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    // A detached tree is created, and the caller must add it to a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DynamicFormSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the root gets no layout parameters from a parent.
    return ViewDataBinding.<DynamicFormSpinnerBinding>inflateInternal(inflater, R.layout.dynamic_form_spinner, null, false, component);
  }

  @NonNull
  public static DynamicFormSpinnerBinding bind(@NonNull View view) {
    // Wraps an existing tree inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DynamicFormSpinnerBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a ViewDataBinding, so it is cast to this type.
    return (DynamicFormSpinnerBinding)bind(component, view, R.layout.dynamic_form_spinner);
  }
}

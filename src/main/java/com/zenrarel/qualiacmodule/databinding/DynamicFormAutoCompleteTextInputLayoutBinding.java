/*
 * Gives typed access to the three views of the auto-complete input layout. The static inflate
 * methods build the view tree through ViewDataBinding.inflateInternal with this layout's resource
 * id, and the bind methods attach to a tree that already exists. Either way the concrete subclass
 * does the work: its constructor hands the views it found to the protected constructor here.
 * Overloads without a component pass DataBindingUtil.getDefaultComponent() on to the overloads
 * that take one.
 */
package com.zenrarel.qualiacmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.zenrarel.qualiacmodule.R;

/**
 * Binding of dynamic_form_auto_complete_text_input_layout: a text input holding an auto-complete
 * field, with an end icon beside it. It has no variables; callers fill the views.
 */
public abstract class DynamicFormAutoCompleteTextInputLayoutBinding extends ViewDataBinding {
  /**
   * Final and public, so callers set the icon's image or listeners on this view directly.
   */
  @NonNull
  public final ImageView dynamicFormAutoCompleteEndIcon;

  @NonNull
  public final TextInputLayout dynamicFormAutoCompleteTextInputLayout;

  @NonNull
  public final AutoCompleteTextView dynamicFormAutoCompleteTextView;

  /**
   * Receives the views found in the layout. _localFieldCount is the number of observable fields
   * the subclass watches, and it goes straight to ViewDataBinding.
   */
  protected DynamicFormAutoCompleteTextInputLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView dynamicFormAutoCompleteEndIcon,
      TextInputLayout dynamicFormAutoCompleteTextInputLayout,
      AutoCompleteTextView dynamicFormAutoCompleteTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dynamicFormAutoCompleteEndIcon = dynamicFormAutoCompleteEndIcon;
    this.dynamicFormAutoCompleteTextInputLayout = dynamicFormAutoCompleteTextInputLayout;
    this.dynamicFormAutoCompleteTextView = dynamicFormAutoCompleteTextView;
  }

  /**
   * Inflates with the default component. When attachToRoot is false, root only supplies layout
   * parameters and the new tree is not added to it.
   */
  @NonNull
  public static DynamicFormAutoCompleteTextInputLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * component supplies the binding adapters the layout's expressions use; null is accepted.
   */
  @NonNull
  @Deprecated
  public static DynamicFormAutoCompleteTextInputLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The type argument lets inflateInternal return this binding type without a cast at the call
    // site.
    return ViewDataBinding.<DynamicFormAutoCompleteTextInputLayoutBinding>inflateInternal(inflater, R.layout.dynamic_form_auto_complete_text_input_layout, root, attachToRoot, component);
  }

  /**
   * Inflates a detached tree with the default component.
   */
  @NonNull
  public static DynamicFormAutoCompleteTextInputLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DynamicFormAutoCompleteTextInputLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach false gives a tree that the caller must add to a parent itself.
    return ViewDataBinding.<DynamicFormAutoCompleteTextInputLayoutBinding>inflateInternal(inflater, R.layout.dynamic_form_auto_complete_text_input_layout, null, false, component);
  }

  /**
   * Wraps a view tree that was already inflated from this layout, using the default component.
   */
  @NonNull
  public static DynamicFormAutoCompleteTextInputLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DynamicFormAutoCompleteTextInputLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind finds or creates the binding for this view and layout id; the cast is needed
    // because it returns the general ViewDataBinding type.
    return (DynamicFormAutoCompleteTextInputLayoutBinding)bind(component, view, R.layout.dynamic_form_auto_complete_text_input_layout);
  }
}

/*
 * Declares the data binding surface of dynamic_form_button: a single MaterialButton plus four
 * bindable variables for its click listener, enabled state, start icon and text. The getters
 * return the stored fields. The setters are abstract, so the concrete binding stores each value
 * and schedules a rebind that pushes it onto the button. The static inflate and bind overloads
 * without a component argument pass DataBindingUtil's default component on to the deprecated
 * overloads that take one.
 */
package com.zenrarel.qualiacmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.zenrarel.qualiacmodule.R;

public abstract class DynamicFormButtonBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton dynamicFormButton;

  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * Being a primitive, this reads false until setEnabled is called.
   */
  @Bindable
  protected boolean mEnabled;

  /**
   * Being a nullable Integer, this can hold "no start icon" as null, separately from any numeric
   * value.
   */
  @Bindable
  protected Integer mStartIcon;

  @Bindable
  protected String mText;

  protected DynamicFormButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton dynamicFormButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dynamicFormButton = dynamicFormButton;
  }

  /**
   * Setting a value here records it for the next binding pass; the button itself changes only when
   * that pass runs.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  public abstract void setEnabled(boolean enabled);

  public boolean getEnabled() {
    return mEnabled;
  }

  public abstract void setStartIcon(@Nullable Integer startIcon);

  @Nullable
  public Integer getStartIcon() {
    return mStartIcon;
  }

  public abstract void setText(@Nullable String text);

  @Nullable
  public String getText() {
    return mText;
  }

  @NonNull
  public static DynamicFormButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default binding component, so callers need no component of their own.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DynamicFormButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns it typed as this binding, attaching it to
    // root only when attachToRoot is true.
    return ViewDataBinding.<DynamicFormButtonBinding>inflateInternal(inflater, R.layout.dynamic_form_button, root, attachToRoot, component);
  }

  @NonNull
  public static DynamicFormButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DynamicFormButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DynamicFormButtonBinding>inflateInternal(inflater, R.layout.dynamic_form_button, null, false, component);
  }

  @NonNull
  public static DynamicFormButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DynamicFormButtonBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from dynamic_form_button; bind is told this layout id
    // so it can build the matching binding.
    return (DynamicFormButtonBinding)bind(component, view, R.layout.dynamic_form_button);
  }
}

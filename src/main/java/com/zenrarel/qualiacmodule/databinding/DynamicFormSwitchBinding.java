/*
 * Declares the switch binding: one SwitchMaterial view and four bindable values, which are the
 * checked state, the change listener, the enabled state and the label. The setters are abstract
 * and the getters return the protected fields, so a value read back is whatever a subclass has
 * stored. The inflate and bind methods create the view tree, or attach to an existing one, through
 * ViewDataBinding with this layout's resource id. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.zenrarel.qualiacmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.zenrarel.qualiacmodule.R;
import java.lang.String;

/**
 * Binding of dynamic_form_switch: a switch labelled name, enabled by enable, checked by checked,
 * whose changes go to checkedChangeListener.
 */
public abstract class DynamicFormSwitchBinding extends ViewDataBinding {
  /**
   * The only view held; all four values concern this switch.
   */
  @NonNull
  public final SwitchMaterial dynamicFormSwitch;

  @Bindable
  protected boolean mChecked;

  /**
   * Starts null; getCheckedChangeListener returns whatever is stored here.
   */
  @Bindable
  protected CompoundButton.OnCheckedChangeListener mCheckedChangeListener;

  /**
   * Starts false; it is read back through getEnable.
   */
  @Bindable
  protected boolean mEnable;

  /**
   * Starts null; it is read back through getName.
   */
  @Bindable
  protected String mName;

  /**
   * Stores the switch that the subclass found in the layout.
   */
  protected DynamicFormSwitchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwitchMaterial dynamicFormSwitch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dynamicFormSwitch = dynamicFormSwitch;
  }

  /**
   * Abstract; a subclass decides how the value reaches the switch.
   */
  public abstract void setChecked(boolean checked);

  /**
   * Returns the field, not the switch's current state, so the two can differ after the user
   * toggles it.
   */
  public boolean getChecked() {
    return mChecked;
  }

  /**
   * Abstract; the getter below returns mCheckedChangeListener, not anything read from the view.
   */
  public abstract void setCheckedChangeListener(@Nullable CompoundButton.OnCheckedChangeListener checkedChangeListener);

  @Nullable
  public CompoundButton.OnCheckedChangeListener getCheckedChangeListener() {
    return mCheckedChangeListener;
  }

  /**
   * Abstract; getEnable reads only the stored field.
   */
  public abstract void setEnable(boolean enable);

  public boolean getEnable() {
    return mEnable;
  }

  /**
   * Abstract; getName reads only the stored field.
   */
  public abstract void setName(@Nullable String name);

  @Nullable
  public String getName() {
    return mName;
  }

  @NonNull
  public static DynamicFormSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. With attachToRoot false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DynamicFormSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding that belongs to its root.
    return ViewDataBinding.<DynamicFormSwitchBinding>inflateInternal(inflater, R.layout.dynamic_form_switch, root, attachToRoot, component);
  }

  @NonNull
  public static DynamicFormSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DynamicFormSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A detached tree; the caller adds it to a parent.
    return ViewDataBinding.<DynamicFormSwitchBinding>inflateInternal(inflater, R.layout.dynamic_form_switch, null, false, component);
  }

  @NonNull
  public static DynamicFormSwitchBinding bind(@NonNull View view) {
    // Wraps an existing tree inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DynamicFormSwitchBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a ViewDataBinding, so it is cast to this type.
    return (DynamicFormSwitchBinding)bind(component, view, R.layout.dynamic_form_switch);
  }
}

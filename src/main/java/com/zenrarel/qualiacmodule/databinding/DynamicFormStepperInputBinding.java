/*
 * Declares the stepper input binding: four views found in the layout, and four bindable values
 * that the concrete subclass applies to them. The values live in protected fields. The subclass's
 * setters write them and the getters here read them back, so a getter returns the last value set
 * even before the views have been updated. The inflate and bind methods delegate to
 * ViewDataBinding with this layout's resource id, and overloads without a component use
 * DataBindingUtil.getDefaultComponent().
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
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zenrarel.qualiacmodule.R;
import java.lang.String;

/**
 * Binding of dynamic_form_stepper_input: a number input named fieldName between a "-" button
 * (lessClickListener) and a "+" button (moreClickListener); editable enables the three.
 */
public abstract class DynamicFormStepperInputBinding extends ViewDataBinding {
  /**
   * The number input; its enabled state follows editable.
   */
  @NonNull
  public final TextInputEditText dynamicFormStepperEditText;

  /**
   * The decrement button; it receives lessClickListener, and editable controls whether it is
   * enabled.
   */
  @NonNull
  public final MaterialButton dynamicFormStepperLess;

  /**
   * The increment button; it receives moreClickListener, and editable controls whether it is
   * enabled.
   */
  @NonNull
  public final MaterialButton dynamicFormStepperMore;

  /**
   * Holds fieldName as its hint.
   */
  @NonNull
  public final TextInputLayout dynamicFormStepperTextInput;

  @Bindable
  protected boolean mEditable;

  /**
   * Starts null. It is shown as the hint of the text input layout.
   */
  @Bindable
  protected String mFieldName;

  /**
   * Attached to the less button when bindings run; a null value clears its listener.
   */
  @Bindable
  protected View.OnClickListener mLessClickListener;

  /**
   * Attached to the more button when bindings run; a null value clears its listener.
   */
  @Bindable
  protected View.OnClickListener mMoreClickListener;

  /**
   * The subclass passes the views it found by their slot in the layout, and this constructor
   * stores them in these final fields.
   */
  protected DynamicFormStepperInputBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextInputEditText dynamicFormStepperEditText,
      MaterialButton dynamicFormStepperLess, MaterialButton dynamicFormStepperMore,
      TextInputLayout dynamicFormStepperTextInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dynamicFormStepperEditText = dynamicFormStepperEditText;
    this.dynamicFormStepperLess = dynamicFormStepperLess;
    this.dynamicFormStepperMore = dynamicFormStepperMore;
    this.dynamicFormStepperTextInput = dynamicFormStepperTextInput;
  }

  /**
   * Implemented by the subclass, which writes mEditable, marks it dirty and requests a rebind.
   */
  public abstract void setEditable(boolean editable);

  /**
   * Reads the stored field and never looks at the views.
   */
  public boolean getEditable() {
    return mEditable;
  }

  /**
   * The subclass stores the name and later sets it as the hint.
   */
  public abstract void setFieldName(@Nullable String fieldName);

  @Nullable
  public String getFieldName() {
    return mFieldName;
  }

  /**
   * The subclass stores the listener for the less button and schedules a rebind.
   */
  public abstract void setLessClickListener(@Nullable View.OnClickListener lessClickListener);

  @Nullable
  public View.OnClickListener getLessClickListener() {
    return mLessClickListener;
  }

  /**
   * The subclass stores the listener for the more button and schedules a rebind.
   */
  public abstract void setMoreClickListener(@Nullable View.OnClickListener moreClickListener);

  @Nullable
  public View.OnClickListener getMoreClickListener() {
    return mMoreClickListener;
  }

  @NonNull
  public static DynamicFormStepperInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. With attachToRoot false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DynamicFormStepperInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding that belongs to its root.
    return ViewDataBinding.<DynamicFormStepperInputBinding>inflateInternal(inflater, R.layout.dynamic_form_stepper_input, root, attachToRoot, component);
  }

  @NonNull
  public static DynamicFormStepperInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DynamicFormStepperInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A detached tree; the caller adds it to a parent.
    return ViewDataBinding.<DynamicFormStepperInputBinding>inflateInternal(inflater, R.layout.dynamic_form_stepper_input, null, false, component);
  }

  @NonNull
  public static DynamicFormStepperInputBinding bind(@NonNull View view) {
    // Wraps an existing tree inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DynamicFormStepperInputBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a ViewDataBinding, so it is cast to this type.
    return (DynamicFormStepperInputBinding)bind(component, view, R.layout.dynamic_form_stepper_input);
  }
}

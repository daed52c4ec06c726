/*
 * Declares the data binding surface of dynamic_form_file_field, a ConstraintLayout row with a
 * field name label, a file name text, an open button and a delete button. Four bindable variables
 * feed it: the field name, a DynamicFormFileField view model, a click listener for opening the
 * file, and one for removing it. The getters return the stored fields. The abstract setters are
 * implemented by the concrete binding, which marks what changed and rebinds only the affected
 * views. The static overloads without a component argument pass DataBindingUtil's default
 * component on to the deprecated overloads that take one.
 */
package com.zenrarel.qualiacmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenrarel.qualiacmodule.R;
import com.zenrarel.qualiacmodule.model.DynamicFormFileField;

public abstract class DynamicFormFileFieldBinding extends ViewDataBinding {
  /**
   * The row's root layout, exposed directly so callers can reach the row as a whole.
   */
  @NonNull
  public final ConstraintLayout dynamicFormFile;

  @NonNull
  public final ImageButton dynamicFormFileDeleteButton;

  @NonNull
  public final TextView dynamicFormFileFieldFileName;

  @NonNull
  public final TextView dynamicFormFileFieldName;

  @NonNull
  public final ImageButton dynamicFormFileOpenButton;

  @Bindable
  protected String mFieldName;

  @Bindable
  protected View.OnClickListener mFileClickListener;

  @Bindable
  protected View.OnClickListener mOnRemoveClickListener;

  @Bindable
  protected DynamicFormFileField mViewModel;

  protected DynamicFormFileFieldBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout dynamicFormFile, ImageButton dynamicFormFileDeleteButton,
      TextView dynamicFormFileFieldFileName, TextView dynamicFormFileFieldName,
      ImageButton dynamicFormFileOpenButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dynamicFormFile = dynamicFormFile;
    this.dynamicFormFileDeleteButton = dynamicFormFileDeleteButton;
    this.dynamicFormFileFieldFileName = dynamicFormFileFieldFileName;
    this.dynamicFormFileFieldName = dynamicFormFileFieldName;
    this.dynamicFormFileOpenButton = dynamicFormFileOpenButton;
  }

  public abstract void setFieldName(@Nullable String fieldName);

  @Nullable
  public String getFieldName() {
    return mFieldName;
  }

  /**
   * Setting a view model refreshes the file name and the visibility of both buttons, but neither
   * listener.
   */
  public abstract void setViewModel(@Nullable DynamicFormFileField viewModel);

  @Nullable
  public DynamicFormFileField getViewModel() {
    return mViewModel;
  }

  public abstract void setFileClickListener(@Nullable View.OnClickListener fileClickListener);

  @Nullable
  public View.OnClickListener getFileClickListener() {
    return mFileClickListener;
  }

  public abstract void setOnRemoveClickListener(@Nullable View.OnClickListener onRemoveClickListener);

  @Nullable
  public View.OnClickListener getOnRemoveClickListener() {
    return mOnRemoveClickListener;
  }

  @NonNull
  public static DynamicFormFileFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DynamicFormFileFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the row and returns it typed as this binding, attaching it to root
    // only when attachToRoot is true.
    return ViewDataBinding.<DynamicFormFileFieldBinding>inflateInternal(inflater, R.layout.dynamic_form_file_field, root, attachToRoot, component);
  }

  @NonNull
  public static DynamicFormFileFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DynamicFormFileFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DynamicFormFileFieldBinding>inflateInternal(inflater, R.layout.dynamic_form_file_field, null, false, component);
  }

  @NonNull
  public static DynamicFormFileFieldBinding bind(@NonNull View view) {
    // Uses the default component so plain callers need not supply one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DynamicFormFileFieldBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from dynamic_form_file_field.
    return (DynamicFormFileFieldBinding)bind(component, view, R.layout.dynamic_form_file_field);
  }
}

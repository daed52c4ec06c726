/*
 * Abstract data-binding type for activity_difficulty that adds no fields or variables of its own;
 * every inflate and bind overload ends in a ViewDataBinding helper called with this layout's id.
 * Overloads without a component argument supply DataBindingUtil.getDefaultComponent(), so the
 * deprecated ones taking a component are the only way to pass a different one.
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
 * Binding of activity_difficulty. No code binds a variable to it.
 */
public abstract class ActivityDifficultyBinding extends ViewDataBinding {
  protected ActivityDifficultyBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityDifficultyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDifficultyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Unlike the view-binding classes, attachToRoot goes straight to inflateInternal, which does
    // any attaching during inflation instead of through a separate addView.
    return ViewDataBinding.<ActivityDifficultyBinding>inflateInternal(inflater, R.layout.activity_difficulty, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDifficultyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDifficultyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityDifficultyBinding>inflateInternal(inflater, R.layout.activity_difficulty, null, false, component);
  }

  @NonNull
  public static ActivityDifficultyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDifficultyBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts what the shared ViewDataBinding.bind helper returns when looked up by this layout's
    // id.
    return (ActivityDifficultyBinding)bind(component, view, R.layout.activity_difficulty);
  }
}

/*
 * Typed handle to single_line_list_item that exposes no views or variables, only the static
 * inflate and bind entry points. Each shortcut passes DataBindingUtil's default component on to a
 * deprecated overload, which hands R.layout.single_line_list_item to ViewDataBinding.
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
 * Binding of single_line_list_item, a one-line list row. No code binds a variable to it.
 */
public abstract class SingleLineListItemBinding extends ViewDataBinding {
  /**
   * The field count is the number of observable fields the base class tracks.
   */
  protected SingleLineListItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static SingleLineListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SingleLineListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the row to root. With false, root is used only to build layout params
    // for the row.
    return ViewDataBinding.<SingleLineListItemBinding>inflateInternal(inflater, R.layout.single_line_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static SingleLineListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SingleLineListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the layout_ attributes of the row's root are not applied.
    return ViewDataBinding.<SingleLineListItemBinding>inflateInternal(inflater, R.layout.single_line_list_item, null, false, component);
  }

  @NonNull
  public static SingleLineListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SingleLineListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of this layout, because the binding found for it is cast to this
    // type.
    return (SingleLineListItemBinding)bind(component, view, R.layout.single_line_list_item);
  }
}

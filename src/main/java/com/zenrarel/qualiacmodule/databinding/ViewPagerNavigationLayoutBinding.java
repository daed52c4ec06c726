/*
 * Gives typed access to the view_pager_navigation_layout layout: inflate builds a new view tree
 * from its layout id, and bind wraps a view already inflated from it. The overloads that take no
 * component pass DataBindingUtil.getDefaultComponent() to the deprecated ones. Those call
 * ViewDataBinding and cast the result to this type.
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
 * Binding of view_pager_navigation_layout. No code binds a variable to it.
 */
public abstract class ViewPagerNavigationLayoutBinding extends ViewDataBinding {
  /**
   * Reachable only from subclasses; _localFieldCount is the number of observable fields they
   * watch.
   */
  protected ViewPagerNavigationLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ViewPagerNavigationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewPagerNavigationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewPagerNavigationLayoutBinding>inflateInternal(inflater, R.layout.view_pager_navigation_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ViewPagerNavigationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewPagerNavigationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root's layout_ attributes are not applied and the view is not
    // attached anywhere.
    return ViewDataBinding.<ViewPagerNavigationLayoutBinding>inflateInternal(inflater, R.layout.view_pager_navigation_layout, null, false, component);
  }

  @NonNull
  public static ViewPagerNavigationLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewPagerNavigationLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a view_pager_navigation_layout layout.
    return (ViewPagerNavigationLayoutBinding)bind(component, view, R.layout.view_pager_navigation_layout);
  }
}

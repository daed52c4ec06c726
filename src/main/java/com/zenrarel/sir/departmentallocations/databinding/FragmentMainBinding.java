/*
 * Gives typed access to the views of the fragment_main layout. Every static inflate and bind
 * overload ends in ViewDataBinding's inflateInternal or bind with R.layout.fragment_main. The
 * overloads without a component argument pass DataBindingUtil's default component. A concrete
 * subclass supplies the three view references through the protected constructor.
 */
package com.zenrarel.sir.departmentallocations.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zenrarel.sir.departmentallocations.R;

/**
 * Binding of fragment_main: the toolbar, the inner navigation host (search form and in-progress
 * list) and the bottom navigation that switches between them. It has no variables.
 */
public abstract class FragmentMainBinding extends ViewDataBinding {
  @NonNull
  public final BottomNavigationView mainBottomNavigationView;

  @NonNull
  public final FragmentContainerView navHostContainer;

  @NonNull
  public final MaterialToolbar toolFragmentMain;

  protected FragmentMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BottomNavigationView mainBottomNavigationView, FragmentContainerView navHostContainer,
      MaterialToolbar toolFragmentMain) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mainBottomNavigationView = mainBottomNavigationView;
    this.navHostContainer = navHostContainer;
    this.toolFragmentMain = toolFragmentMain;
  }

  /**
   * root supplies layout parameters for the inflated view; when attachToRoot is true, the inflated
   * tree is also added to root.
   */
  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMainBinding>inflateInternal(inflater, R.layout.fragment_main, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This overload has no parent and does not attach, so the root view gets no layout parameters
    // from a container.
    return ViewDataBinding.<FragmentMainBinding>inflateInternal(inflater, R.layout.fragment_main, null, false, component);
  }

  @NonNull
  public static FragmentMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is matched against R.layout.fragment_main and the result is cast to this binding
    // type, so the view should be the root of a fragment_main inflation.
    return (FragmentMainBinding)bind(component, view, R.layout.fragment_main);
  }
}

/*
 * Abstract data-binding type for burger_layout that exposes seven typed views and one @Bindable
 * BurgerFragmentViewModel variable, headerInfo, whose setter is left to a concrete subclass. All
 * inflate and bind overloads end in a ViewDataBinding helper called with the burger_layout id,
 * supplying DataBindingUtil.getDefaultComponent() when no component is given.
 */
package com.zenrarel.qualiacmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrarel.qualiacmodule.R;
import com.zenrarel.qualiacmodule.viewmodel.BurgerFragmentViewModel;

/**
 * Binding of burger_layout, the burger sheet: a header with the user's initial, name and the
 * application name (from headerInfo), a close button, and the list of navigation items.
 */
public abstract class BurgerLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout bottomBurgerMenuHeader;

  @NonNull
  public final TextView bottomNavigationDrawerHeaderInitial;

  @NonNull
  public final TextView bottomNavigationDrawerHeaderSubtitle;

  @NonNull
  public final TextView bottomNavigationDrawerHeaderTitle;

  @NonNull
  public final RecyclerView bottomNavigationDrawerRecycler;

  @NonNull
  public final ImageView closeImageview;

  @NonNull
  public final View view2;

  /**
   * Null until something assigns it; getHeaderInfo returns the field directly, so a setHeaderInfo
   * implementation has to store its argument here for the getter to see it.
   */
  @Bindable
  protected BurgerFragmentViewModel mHeaderInfo;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields the concrete binding tracks;
   * the seven views arrive already found by that subclass.
   */
  protected BurgerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout bottomBurgerMenuHeader, TextView bottomNavigationDrawerHeaderInitial,
      TextView bottomNavigationDrawerHeaderSubtitle, TextView bottomNavigationDrawerHeaderTitle,
      RecyclerView bottomNavigationDrawerRecycler, ImageView closeImageview, View view2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomBurgerMenuHeader = bottomBurgerMenuHeader;
    this.bottomNavigationDrawerHeaderInitial = bottomNavigationDrawerHeaderInitial;
    this.bottomNavigationDrawerHeaderSubtitle = bottomNavigationDrawerHeaderSubtitle;
    this.bottomNavigationDrawerHeaderTitle = bottomNavigationDrawerHeaderTitle;
    this.bottomNavigationDrawerRecycler = bottomNavigationDrawerRecycler;
    this.closeImageview = closeImageview;
    this.view2 = view2;
  }

  public abstract void setHeaderInfo(@Nullable BurgerFragmentViewModel headerInfo);

  @Nullable
  public BurgerFragmentViewModel getHeaderInfo() {
    return mHeaderInfo;
  }

  @NonNull
  public static BurgerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BurgerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot goes straight to inflateInternal, which does any attaching during inflation,
    // unlike the view-binding classes that call addView themselves.
    return ViewDataBinding.<BurgerLayoutBinding>inflateInternal(inflater, R.layout.burger_layout, root, attachToRoot, component);
  }

  @NonNull
  public static BurgerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not turned into layout parameters until the
    // caller adds it to a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BurgerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BurgerLayoutBinding>inflateInternal(inflater, R.layout.burger_layout, null, false, component);
  }

  @NonNull
  public static BurgerLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BurgerLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of the shared bind helper for the burger_layout id; the no-component
    // overload above routes here with the default component.
    return (BurgerLayoutBinding)bind(component, view, R.layout.burger_layout);
  }
}

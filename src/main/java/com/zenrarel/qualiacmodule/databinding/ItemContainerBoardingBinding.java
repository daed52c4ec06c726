/*
 * Declares the typed binding for item_container_boarding, which exposes the page image and holds
 * one OnBoardingItem as its bindable viewModel. Static factories inflate the layout or bind an
 * inflated view of it, and the concrete subclass supplies setViewModel.
 */
package com.zenrarel.qualiacmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenrarel.qualiacmodule.R;
import com.zenrarel.qualiacmodule.utils.ui.onboarding.OnBoardingItem;

/**
 * Binding of item_container_boarding, one onboarding page. The adapter sets the page's image;
 * viewModel holds the page's OnBoardingItem.
 */
public abstract class ItemContainerBoardingBinding extends ViewDataBinding {
  /**
   * Final and set once by the constructor from the mapped views.
   */
  @NonNull
  public final ImageView onBoardingItemImage;

  /**
   * Stored by setViewModel, which reports the change under BR.viewModel; the getter returns
   * whatever was last set, null included.
   */
  @Bindable
  protected OnBoardingItem mViewModel;

  /**
   * _localFieldCount counts the observable fields the subclass tracks; the image arrives already
   * mapped.
   */
  protected ItemContainerBoardingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView onBoardingItemImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.onBoardingItemImage = onBoardingItemImage;
  }

  public abstract void setViewModel(@Nullable OnBoardingItem viewModel);

  @Nullable
  public OnBoardingItem getViewModel() {
    return mViewModel;
  }

  /**
   * attachToRoot true adds the inflated view to root; the default component is used.
   */
  @NonNull
  public static ItemContainerBoardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemContainerBoardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemContainerBoardingBinding>inflateInternal(inflater, R.layout.item_container_boarding, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent and without attaching, so the root gets no layout params from a
   * container.
   */
  @NonNull
  public static ItemContainerBoardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemContainerBoardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemContainerBoardingBinding>inflateInternal(inflater, R.layout.item_container_boarding, null, false, component);
  }

  /**
   * The view must come from item_container_boarding for the cast in the two-argument bind to hold.
   */
  @NonNull
  public static ItemContainerBoardingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemContainerBoardingBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemContainerBoardingBinding)bind(component, view, R.layout.item_container_boarding);
  }
}

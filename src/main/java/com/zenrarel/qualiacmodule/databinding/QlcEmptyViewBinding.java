/*
 * Typed handle to the qlc_empty_view layout, holding its four views as final fields plus the bound
 * view model, with static inflate and bind entry points. Each shortcut factory passes
 * DataBindingUtil's default component to a deprecated overload, which hands the layout id to
 * ViewDataBinding. Callers inflate or bind first, then set the view model. The values appear in
 * the views after the next binding pass.
 */
package com.zenrarel.qualiacmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenrarel.qualiacmodule.R;
import com.zenrarel.qualiacmodule.holder.EmptyViewHolder;

/**
 * Binding of qlc_empty_view, the view a list shows while it is empty: an icon, a text and an
 * optional secondary text, all read from an EmptyViewHolder.EmptyViewHolderViewModel.
 */
public abstract class QlcEmptyViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView emptyIcon;

  @NonNull
  public final TextView emptySecondaryText;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final LinearLayout qlcEmptyViewRootId;

  @Bindable
  protected EmptyViewHolder.EmptyViewHolderViewModel mViewModel;

  /**
   * Takes views the subclass has already found in the inflated tree, and none may be null. The
   * field count is the number of observable fields the base class tracks.
   */
  protected QlcEmptyViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView emptyIcon, TextView emptySecondaryText, TextView emptyText,
      LinearLayout qlcEmptyViewRootId) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyIcon = emptyIcon;
    this.emptySecondaryText = emptySecondaryText;
    this.emptyText = emptyText;
    this.qlcEmptyViewRootId = qlcEmptyViewRootId;
  }

  public abstract void setViewModel(@Nullable EmptyViewHolder.EmptyViewHolderViewModel viewModel);

  @Nullable
  public EmptyViewHolder.EmptyViewHolderViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static QlcEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static QlcEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new tree is added to root. With false, root only supplies layout
    // params for the layout's own root view.
    return ViewDataBinding.<QlcEmptyViewBinding>inflateInternal(inflater, R.layout.qlc_empty_view, root, attachToRoot, component);
  }

  @NonNull
  public static QlcEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static QlcEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the layout_ attributes on the layout's root view are not applied.
    return ViewDataBinding.<QlcEmptyViewBinding>inflateInternal(inflater, R.layout.qlc_empty_view, null, false, component);
  }

  @NonNull
  public static QlcEmptyViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static QlcEmptyViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated qlc_empty_view, because the binding found for it is
    // cast to this type.
    return (QlcEmptyViewBinding)bind(component, view, R.layout.qlc_empty_view);
  }
}

/*
 * Typed handle to three_line_list_item. It holds nine views as final fields: the icon text and
 * icon image, the title, the content, a badge row with three badges, and a more button. It also
 * holds three bound variables: a view model, a row click listener and a more-button listener.
 * Static inflate and bind methods hand R.layout.three_line_list_item and a binding component to
 * ViewDataBinding. The subclass implements the setters and the pass that copies these values into
 * the views. The three variables are independent and may be set in any order.
 */
package com.zenrarel.qualiacmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenrarel.qualiacmodule.R;
import com.zenrarel.qualiacmodule.holder.ThreeLinesListItemHolderBinding;

/**
 * Binding of three_line_list_item: a text or image icon, a title, a content line, up to three
 * badges and a "more" button shown only when it has a listener.
 */
public abstract class ThreeLineListItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout threeLineListItemBadges;

  @NonNull
  public final ImageButton threeLineListItemButtonMore;

  @NonNull
  public final TextView threeLineListItemContent;

  @NonNull
  public final TextView threeLineListItemFirstBadge;

  @NonNull
  public final ImageView threeLineListItemIconImage;

  @NonNull
  public final TextView threeLineListItemIconText;

  @NonNull
  public final TextView threeLineListItemSecondBadge;

  @NonNull
  public final TextView threeLineListItemThirdBadge;

  @NonNull
  public final TextView threeLineListItemTitle;

  /**
   * Last model given to setViewModel, null until then. Its values reach the views only in the
   * binding pass.
   */
  @Bindable
  protected ThreeLinesListItemHolderBinding.ThreeLinesListItemHolderBindingViewModel mViewModel;

  @Bindable
  protected View.OnClickListener mClickListener;

  @Bindable
  protected View.OnClickListener mMoreClickListener;

  /**
   * Views come from the subclass in a fixed order and must all be non-null. The field count is the
   * number of observable fields the base class tracks.
   */
  protected ThreeLineListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout threeLineListItemBadges, ImageButton threeLineListItemButtonMore,
      TextView threeLineListItemContent, TextView threeLineListItemFirstBadge,
      ImageView threeLineListItemIconImage, TextView threeLineListItemIconText,
      TextView threeLineListItemSecondBadge, TextView threeLineListItemThirdBadge,
      TextView threeLineListItemTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.threeLineListItemBadges = threeLineListItemBadges;
    this.threeLineListItemButtonMore = threeLineListItemButtonMore;
    this.threeLineListItemContent = threeLineListItemContent;
    this.threeLineListItemFirstBadge = threeLineListItemFirstBadge;
    this.threeLineListItemIconImage = threeLineListItemIconImage;
    this.threeLineListItemIconText = threeLineListItemIconText;
    this.threeLineListItemSecondBadge = threeLineListItemSecondBadge;
    this.threeLineListItemThirdBadge = threeLineListItemThirdBadge;
    this.threeLineListItemTitle = threeLineListItemTitle;
  }

  public abstract void setViewModel(@Nullable ThreeLinesListItemHolderBinding.ThreeLinesListItemHolderBindingViewModel viewModel);

  @Nullable
  public ThreeLinesListItemHolderBinding.ThreeLinesListItemHolderBindingViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  public abstract void setMoreClickListener(@Nullable View.OnClickListener moreClickListener);

  @Nullable
  public View.OnClickListener getMoreClickListener() {
    return mMoreClickListener;
  }

  @NonNull
  public static ThreeLineListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ThreeLineListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the row to root. With false, root is used only to build layout params
    // for the row's root view.
    return ViewDataBinding.<ThreeLineListItemBinding>inflateInternal(inflater, R.layout.three_line_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static ThreeLineListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ThreeLineListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the layout_ attributes of the row's root are not applied.
    return ViewDataBinding.<ThreeLineListItemBinding>inflateInternal(inflater, R.layout.three_line_list_item, null, false, component);
  }

  @NonNull
  public static ThreeLineListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ThreeLineListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of this layout, because the binding found for it is cast to this
    // type.
    return (ThreeLineListItemBinding)bind(component, view, R.layout.three_line_list_item);
  }
}

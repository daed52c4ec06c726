/*
 * Typed handle to section_with_button_layout. It holds the title and the Material button as final
 * fields, plus two bound variables: a view model for the texts and icon, and a click listener. The
 * static inflate and bind methods hand R.layout.section_with_button_layout and a binding component
 * to ViewDataBinding. The subclass implements both setters and the binding pass. Either variable
 * may be set first, since each marks only its own part of the view for the next pass.
 */
package com.zenrarel.qualiacmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.zenrarel.qualiacmodule.R;
import com.zenrarel.qualiacmodule.holder.SectionWithButtonHolderBinding;

/**
 * Binding of section_with_button_layout: a section title with a button on its right (text and
 * icon from the view model), whose click goes to clickListener.
 */
public abstract class SectionWithButtonLayoutBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton sectionWithButtonButton;

  @NonNull
  public final TextView sectionWithButtonTitle;

  @Bindable
  protected SectionWithButtonHolderBinding.SectionWithButtonHolderBindingViewModel mViewModel;

  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * Views come from the subclass, which finds them in the inflated tree, and both must be
   * non-null.
   */
  protected SectionWithButtonLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton sectionWithButtonButton,
      TextView sectionWithButtonTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sectionWithButtonButton = sectionWithButtonButton;
    this.sectionWithButtonTitle = sectionWithButtonTitle;
  }

  public abstract void setViewModel(@Nullable SectionWithButtonHolderBinding.SectionWithButtonHolderBindingViewModel viewModel);

  @Nullable
  public SectionWithButtonHolderBinding.SectionWithButtonHolderBindingViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  @NonNull
  public static SectionWithButtonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SectionWithButtonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the tree to root. With false, root is used only to build layout
    // params for the layout's root view.
    return ViewDataBinding.<SectionWithButtonLayoutBinding>inflateInternal(inflater, R.layout.section_with_button_layout, root, attachToRoot, component);
  }

  @NonNull
  public static SectionWithButtonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SectionWithButtonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the layout_ attributes of the root view are not applied.
    return ViewDataBinding.<SectionWithButtonLayoutBinding>inflateInternal(inflater, R.layout.section_with_button_layout, null, false, component);
  }

  @NonNull
  public static SectionWithButtonLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SectionWithButtonLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding found for the view, so the view must be the root of this layout.
    return (SectionWithButtonLayoutBinding)bind(component, view, R.layout.section_with_button_layout);
  }
}

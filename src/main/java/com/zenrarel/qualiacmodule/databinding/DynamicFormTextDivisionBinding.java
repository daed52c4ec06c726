/*
 * Declares the typed binding for the dynamic_form_text_division layout: the two views it exposes,
 * the two bindable variables, and static factories that inflate or bind that layout. The setters
 * are abstract, and the getters return the protected fields that a subclass setter fills. The view
 * fields are final and are set once from views the subclass has already mapped.
 */
package com.zenrarel.qualiacmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenrarel.qualiacmodule.R;
import java.lang.String;

/**
 * Binding of dynamic_form_text_division: a division title, and a "more" button shown only when
 * moreClickListener is set.
 */
public abstract class DynamicFormTextDivisionBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton dynamicFormTextDivisionMore;

  @NonNull
  public final TextView dynamicFormTextDivisionText;

  @Bindable
  protected View.OnClickListener mMoreClickListener;

  @Bindable
  protected String mText;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; the views arrive
   * already mapped from the layout.
   */
  protected DynamicFormTextDivisionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton dynamicFormTextDivisionMore,
      TextView dynamicFormTextDivisionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dynamicFormTextDivisionMore = dynamicFormTextDivisionMore;
    this.dynamicFormTextDivisionText = dynamicFormTextDivisionText;
  }

  public abstract void setMoreClickListener(@Nullable View.OnClickListener moreClickListener);

  @Nullable
  public View.OnClickListener getMoreClickListener() {
    return mMoreClickListener;
  }

  public abstract void setText(@Nullable String text);

  @Nullable
  public String getText() {
    return mText;
  }

  /**
   * Uses the library's default component; with attachToRoot true the inflated view is added to
   * root.
   */
  @NonNull
  public static DynamicFormTextDivisionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is handed to the library as is; the other overloads supply the default one.
   */
  @NonNull
  @Deprecated
  public static DynamicFormTextDivisionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DynamicFormTextDivisionBinding>inflateInternal(inflater, R.layout.dynamic_form_text_division, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the root view gets no layout params from a
   * container.
   */
  @NonNull
  public static DynamicFormTextDivisionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DynamicFormTextDivisionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DynamicFormTextDivisionBinding>inflateInternal(inflater, R.layout.dynamic_form_text_division, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout; the cast holds only if the view came from
   * dynamic_form_text_division.
   */
  @NonNull
  public static DynamicFormTextDivisionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DynamicFormTextDivisionBinding bind(@NonNull View view, @Nullable Object component) {
    return (DynamicFormTextDivisionBinding)bind(component, view, R.layout.dynamic_form_text_division);
  }
}

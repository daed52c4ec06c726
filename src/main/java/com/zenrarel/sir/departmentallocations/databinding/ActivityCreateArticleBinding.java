/*
 * Gives typed access to the views of the activity_create_article layout and to the
 * ArticleCreationViewModel bound to it. The static inflate and bind factories hand the layout id
 * to ViewDataBinding, which creates the concrete subclass and runs the constructor here to store
 * each view. setViewModel is left abstract so that subclass can observe the model and schedule a
 * rebind. Callers inflate or bind first, then set the view model before the views show any data.
 */
package com.zenrarel.sir.departmentallocations.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zenrarel.qualiacmodule.databinding.ToolBarBinding;
import com.zenrarel.sir.departmentallocations.R;
import com.zenrarel.sir.departmentallocations.viewmodels.ArticleCreationViewModel;

public abstract class ActivityCreateArticleBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton createArticleBtnSave;

  @NonNull
  public final MaterialButton createArticleBtnSaveAndCreate;

  @NonNull
  public final TextInputEditText createArticleEditCode;

  @NonNull
  public final TextInputEditText createArticleEditLocation;

  @NonNull
  public final TextInputEditText createArticleEditQuantity;

  @NonNull
  public final TextInputLayout createArticleInputCode;

  @NonNull
  public final TextInputLayout createArticleInputLocation;

  @NonNull
  public final TextInputLayout createArticleInputQuantity;

  @NonNull
  public final TextView createArticleLabelArticleCode;

  @NonNull
  public final TextView createArticleLabelUnity;

  @NonNull
  public final TextView createArticleLayoutLabel;

  @NonNull
  public final TextView createArticleValueArticleCode;

  @NonNull
  public final TextView createArticleValueLabel;

  @NonNull
  public final TextView createArticleValueUnity;

  @NonNull
  public final Guideline guidelineCenter;

  @NonNull
  public final Guideline guidelineScroolview;

  @NonNull
  public final ScrollView scrollView2;

  /**
   * Binding of the included tool_bar layout rather than a plain view; its rebinds are driven by
   * the subclass that owns this binding.
   */
  @NonNull
  public final ToolBarBinding toolCreate;

  @Bindable
  protected ArticleCreationViewModel mViewModel;

  /**
   * _localFieldCount tells ViewDataBinding how many observable slots to reserve for change
   * tracking; every view argument is stored unchanged in the matching final field.
   */
  protected ActivityCreateArticleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton createArticleBtnSave, MaterialButton createArticleBtnSaveAndCreate,
      TextInputEditText createArticleEditCode, TextInputEditText createArticleEditLocation,
      TextInputEditText createArticleEditQuantity, TextInputLayout createArticleInputCode,
      TextInputLayout createArticleInputLocation, TextInputLayout createArticleInputQuantity,
      TextView createArticleLabelArticleCode, TextView createArticleLabelUnity,
      TextView createArticleLayoutLabel, TextView createArticleValueArticleCode,
      TextView createArticleValueLabel, TextView createArticleValueUnity, Guideline guidelineCenter,
      Guideline guidelineScroolview, ScrollView scrollView2, ToolBarBinding toolCreate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.createArticleBtnSave = createArticleBtnSave;
    this.createArticleBtnSaveAndCreate = createArticleBtnSaveAndCreate;
    this.createArticleEditCode = createArticleEditCode;
    this.createArticleEditLocation = createArticleEditLocation;
    this.createArticleEditQuantity = createArticleEditQuantity;
    this.createArticleInputCode = createArticleInputCode;
    this.createArticleInputLocation = createArticleInputLocation;
    this.createArticleInputQuantity = createArticleInputQuantity;
    this.createArticleLabelArticleCode = createArticleLabelArticleCode;
    this.createArticleLabelUnity = createArticleLabelUnity;
    this.createArticleLayoutLabel = createArticleLayoutLabel;
    this.createArticleValueArticleCode = createArticleValueArticleCode;
    this.createArticleValueLabel = createArticleValueLabel;
    this.createArticleValueUnity = createArticleValueUnity;
    this.guidelineCenter = guidelineCenter;
    this.guidelineScroolview = guidelineScroolview;
    this.scrollView2 = scrollView2;
    this.toolCreate = toolCreate;
  }

  /**
   * Implemented by the generated subclass, which must register the new model and mark its bindings
   * dirty; with null the views are bound to null values.
   */
  public abstract void setViewModel(@Nullable ArticleCreationViewModel viewModel);

  @Nullable
  public ArticleCreationViewModel getViewModel() {
    // Returns the stored field directly, so it is null before the first setViewModel call.
    return mViewModel;
  }

  @NonNull
  public static ActivityCreateArticleBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the process-wide default DataBindingComponent and, through the overload below, inflates
    // with no parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCreateArticleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCreateArticleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_create_article and returns the binding created
    // for it; with attachToRoot true the new view is added to root.
    return ViewDataBinding.<ActivityCreateArticleBinding>inflateInternal(inflater, R.layout.activity_create_article, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityCreateArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root element's layout parameters are not resolved against a container,
    // and the caller must attach the returned root view itself.
    return ViewDataBinding.<ActivityCreateArticleBinding>inflateInternal(inflater, R.layout.activity_create_article, null, false, component);
  }

  public static ActivityCreateArticleBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCreateArticleBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind looks up or creates the binding for this view and layout id; the cast
    // holds because the id is this class's layout.
    return (ActivityCreateArticleBinding)bind(component, view, R.layout.activity_create_article);
  }
}

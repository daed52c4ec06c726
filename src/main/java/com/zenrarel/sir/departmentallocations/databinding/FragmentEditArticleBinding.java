/*
 * Declares the typed handle for the article edition form, with one final field per view that has
 * an id and a bindable slot for an ArticleEditionViewModel. The class is abstract. The inflate and
 * bind factories go through ViewDataBinding's inflateInternal and bind helpers, which return the
 * concrete binding for R.layout.fragment_edit_article. A concrete subclass supplies setViewModel,
 * and getViewModel reads back whatever was stored in mViewModel. Overloads without a component
 * argument pass DataBindingUtil.getDefaultComponent(), while the overloads taking a component
 * explicitly are marked deprecated.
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zenrarel.sir.departmentallocations.R;
import com.zenrarel.sir.departmentallocations.viewmodels.ArticleEditionViewModel;

public abstract class FragmentEditArticleBinding extends ViewDataBinding {
  @NonNull
  public final TextView editArticleArticleCode;

  @NonNull
  public final TextView editArticleDptAllocQuantity;

  @NonNull
  public final TextInputEditText editArticleEditQuantity;

  @NonNull
  public final TextInputEditText editArticleEditRequestedQuantity;

  @NonNull
  public final ScrollView editArticleFormLayout;

  @NonNull
  public final TextView editArticleLabel;

  @NonNull
  public final TextView editArticleLabelArticleCode;

  @NonNull
  public final TextView editArticleLabelArticleLabel;

  @NonNull
  public final TextView editArticleLabelDptAllocQuantity;

  @NonNull
  public final TextView editArticleLabelLocation;

  @NonNull
  public final TextView editArticleLabelMinimumQuantity;

  @NonNull
  public final TextView editArticleLabelMissingQuantity;

  @NonNull
  public final TextView editArticleLabelRestockQuantity;

  @NonNull
  public final TextView editArticleLabelUnity;

  @NonNull
  public final TextView editArticleLocation;

  @NonNull
  public final TextView editArticleMinimumQuantity;

  @NonNull
  public final TextView editArticleMissingQuantity;

  @NonNull
  public final TextView editArticleRestockQuantity;

  @NonNull
  public final TextInputLayout editArticleTextInputQuantity;

  @NonNull
  public final TextInputLayout editArticleTextInputRequestedQuantity;

  @NonNull
  public final TextView editArticleUnity;

  /**
   * The three Guideline fields are invisible ConstraintLayout helpers that only position other
   * views, and they appear here because they carry ids in the layout.
   */
  @NonNull
  public final Guideline guidelineCenter;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @Bindable
  protected ArticleEditionViewModel mViewModel;

  /**
   * Receives every view already resolved by ViewDataBinding's inflation path and assigns each to a
   * final field once, so the view references never change for the life of the binding.
   */
  protected FragmentEditArticleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView editArticleArticleCode,
      TextView editArticleDptAllocQuantity, TextInputEditText editArticleEditQuantity,
      TextInputEditText editArticleEditRequestedQuantity, ScrollView editArticleFormLayout,
      TextView editArticleLabel, TextView editArticleLabelArticleCode,
      TextView editArticleLabelArticleLabel, TextView editArticleLabelDptAllocQuantity,
      TextView editArticleLabelLocation, TextView editArticleLabelMinimumQuantity,
      TextView editArticleLabelMissingQuantity, TextView editArticleLabelRestockQuantity,
      TextView editArticleLabelUnity, TextView editArticleLocation,
      TextView editArticleMinimumQuantity, TextView editArticleMissingQuantity,
      TextView editArticleRestockQuantity, TextInputLayout editArticleTextInputQuantity,
      TextInputLayout editArticleTextInputRequestedQuantity, TextView editArticleUnity,
      Guideline guidelineCenter, Guideline guidelineEnd, Guideline guidelineStart) {
    // The binding component, root view and local field count go unchanged to ViewDataBinding,
    // which owns them from here on.
    super(_bindingComponent, _root, _localFieldCount);
    this.editArticleArticleCode = editArticleArticleCode;
    this.editArticleDptAllocQuantity = editArticleDptAllocQuantity;
    this.editArticleEditQuantity = editArticleEditQuantity;
    this.editArticleEditRequestedQuantity = editArticleEditRequestedQuantity;
    this.editArticleFormLayout = editArticleFormLayout;
    this.editArticleLabel = editArticleLabel;
    this.editArticleLabelArticleCode = editArticleLabelArticleCode;
    this.editArticleLabelArticleLabel = editArticleLabelArticleLabel;
    this.editArticleLabelDptAllocQuantity = editArticleLabelDptAllocQuantity;
    this.editArticleLabelLocation = editArticleLabelLocation;
    this.editArticleLabelMinimumQuantity = editArticleLabelMinimumQuantity;
    this.editArticleLabelMissingQuantity = editArticleLabelMissingQuantity;
    this.editArticleLabelRestockQuantity = editArticleLabelRestockQuantity;
    this.editArticleLabelUnity = editArticleLabelUnity;
    this.editArticleLocation = editArticleLocation;
    this.editArticleMinimumQuantity = editArticleMinimumQuantity;
    this.editArticleMissingQuantity = editArticleMissingQuantity;
    this.editArticleRestockQuantity = editArticleRestockQuantity;
    this.editArticleTextInputQuantity = editArticleTextInputQuantity;
    this.editArticleTextInputRequestedQuantity = editArticleTextInputRequestedQuantity;
    this.editArticleUnity = editArticleUnity;
    this.guidelineCenter = guidelineCenter;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
  }

  /**
   * Abstract, so the behaviour of storing the model and refreshing the bound expressions belongs
   * to the concrete subclass.
   */
  public abstract void setViewModel(@Nullable ArticleEditionViewModel viewModel);

  @Nullable
  public ArticleEditionViewModel getViewModel() {
    // Returns null until setViewModel has been called with a non-null model.
    return mViewModel;
  }

  @NonNull
  public static FragmentEditArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the component-taking overload with the process-wide default component, which
    // stays null unless DataBindingUtil.setDefaultComponent was called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEditArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type witness lets inflateInternal's generic result be returned as this class
    // without a cast, and attachToRoot is passed through to the inflater unchanged.
    return ViewDataBinding.<FragmentEditArticleBinding>inflateInternal(inflater, R.layout.fragment_edit_article, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEditArticleBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form resolves the component here so the caller does not deal with it,
    // and it always produces a detached view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEditArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false flag mean the root is not attached and its XML layout parameters
    // are not applied.
    return ViewDataBinding.<FragmentEditArticleBinding>inflateInternal(inflater, R.layout.fragment_edit_article, null, false, component);
  }

  @NonNull
  public static FragmentEditArticleBinding bind(@NonNull View view) {
    // Use this for a view that was already inflated from this layout, for example one returned by
    // the fragment's inflater.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEditArticleBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding's protected static bind looks up the binding for this layout id and returns
    // a ViewDataBinding, so the cast narrows it to this class.
    return (FragmentEditArticleBinding)bind(component, view, R.layout.fragment_edit_article);
  }
}

/*
 * Declares the typed binding for files_layout: the add button, the empty-view stub proxy, the
 * recycler, the refresh layout and the bindable EntityDocumentViewModel. Static factories inflate
 * the layout or bind an existing view of it. The concrete subclass implements setViewModel.
 */
package com.zenrarel.qualiacmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.zenrarel.qualiacmodule.R;
import com.zenrarel.qualiacmodule.ui.EmptyRecyclerView;
import com.zenrarel.qualiacmodule.viewmodel.EntityDocumentViewModel;

/**
 * Binding of files_layout, a documents list: a refreshable list, its empty view stub, and an add
 * button shown while the view model is in edition.
 */
public abstract class FilesLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ExtendedFloatingActionButton documentsBtnAdd;

  /**
   * A ViewStubProxy rather than a view: the stub is replaced once inflated, and the proxy keeps
   * the inflated view and any binding it gets.
   */
  @NonNull
  public final ViewStubProxy documentsEmptyView;

  @NonNull
  public final EmptyRecyclerView documentsRecycler;

  @NonNull
  public final SwipeRefreshLayout documentsRefreshView;

  /**
   * Stored by setViewModel, which then notifies observers under BR.viewModel; the getter returns
   * it as last set, null included.
   */
  @Bindable
  protected EntityDocumentViewModel mViewModel;

  /**
   * All four views arrive already mapped from the layout; _localFieldCount counts the observable
   * fields the subclass tracks.
   */
  protected FilesLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ExtendedFloatingActionButton documentsBtnAdd, ViewStubProxy documentsEmptyView,
      EmptyRecyclerView documentsRecycler, SwipeRefreshLayout documentsRefreshView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.documentsBtnAdd = documentsBtnAdd;
    this.documentsEmptyView = documentsEmptyView;
    this.documentsRecycler = documentsRecycler;
    this.documentsRefreshView = documentsRefreshView;
  }

  public abstract void setViewModel(@Nullable EntityDocumentViewModel viewModel);

  @Nullable
  public EntityDocumentViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * attachToRoot true adds the inflated view to root; the default component is used.
   */
  @NonNull
  public static FilesLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FilesLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FilesLayoutBinding>inflateInternal(inflater, R.layout.files_layout, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent and without attaching.
   */
  @NonNull
  public static FilesLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FilesLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FilesLayoutBinding>inflateInternal(inflater, R.layout.files_layout, null, false, component);
  }

  /**
   * The view must come from files_layout for the cast in the two-argument bind to hold.
   */
  @NonNull
  public static FilesLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FilesLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (FilesLayoutBinding)bind(component, view, R.layout.files_layout);
  }
}

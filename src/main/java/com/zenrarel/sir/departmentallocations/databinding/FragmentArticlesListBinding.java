/*
 * Binds the article list fragment layout to typed fields. It holds a swipe-to-refresh container, a
 * placeholder stub for the empty state, an included title section and a list view. Each inflate
 * path ends in bind, which checks all four children in a fixed order and wraps the title section
 * in its own binding. The first missing child stops binding with a NullPointerException naming its
 * resource.
 */
package com.zenrarel.sir.departmentallocations.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrarel.qualiacmodule.databinding.SectionWithButtonLayoutBinding;
import com.zenrarel.qualiacmodule.ui.EmptyRecyclerView;
import com.zenrarel.sir.departmentallocations.R;

/**
 * FragmentArticlesListBinding class, where binding for fragment_articles_list.xml is done
 */
public final class FragmentArticlesListBinding implements ViewBinding {
  /**
   * Root ConstraintLayout returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The pull-to-refresh container around the list.
   */
  @NonNull
  public final SwipeRefreshLayout fragmentArticleListSwipeRefresh;

  /**
   * Holds the ViewStub itself; once the stub is inflated it is replaced in the hierarchy, so this
   * field does not point to the inflated empty-state view.
   */
  @NonNull
  public final ViewStub fragmentArticlesEmpty;

  /**
   * Nested binding for the included title section, so its inner views are reached through this
   * field.
   */
  @NonNull
  public final SectionWithButtonLayoutBinding fragmentArticlesListTitleLayout;

  /**
   * The list view, bound last and required like the others.
   */
  @NonNull
  public final EmptyRecyclerView fragmentArticlesRecycler;

  private FragmentArticlesListBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwipeRefreshLayout fragmentArticleListSwipeRefresh,
      @NonNull ViewStub fragmentArticlesEmpty,
      @NonNull SectionWithButtonLayoutBinding fragmentArticlesListTitleLayout,
      @NonNull EmptyRecyclerView fragmentArticlesRecycler) {
    this.rootView = rootView;
    this.fragmentArticleListSwipeRefresh = fragmentArticleListSwipeRefresh;
    this.fragmentArticlesEmpty = fragmentArticlesEmpty;
    this.fragmentArticlesListTitleLayout = fragmentArticlesListTitleLayout;
    this.fragmentArticlesRecycler = fragmentArticlesRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentArticlesListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attach set to false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentArticlesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so binding happens before any addView; attachToParent set to true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_articles_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentArticlesListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookups run in this order, so with several views missing the refresh layout's id is
      // the one reported.
      id = R.id.fragment_article_list_swipe_refresh;
      SwipeRefreshLayout fragmentArticleListSwipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (fragmentArticleListSwipeRefresh == null) {
        break missingId;
      }

      // A ViewStub still in place is found by id like any other view, so a layout where it has
      // already been inflated would fail here.
      id = R.id.fragment_articles_empty;
      ViewStub fragmentArticlesEmpty = ViewBindings.findChildViewById(rootView, id);
      if (fragmentArticlesEmpty == null) {
        break missingId;
      }

      id = R.id.fragment_articles_list_title_layout;
      View fragmentArticlesListTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentArticlesListTitleLayout == null) {
        break missingId;
      }
      // The title view is converted to its binding only after the null check.
      SectionWithButtonLayoutBinding binding_fragmentArticlesListTitleLayout = SectionWithButtonLayoutBinding.bind(fragmentArticlesListTitleLayout);

      id = R.id.fragment_articles_recycler;
      EmptyRecyclerView fragmentArticlesRecycler = ViewBindings.findChildViewById(rootView, id);
      if (fragmentArticlesRecycler == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so this binding fits only layouts with that root
      // type.
      return new FragmentArticlesListBinding((ConstraintLayout) rootView,
          fragmentArticleListSwipeRefresh, fragmentArticlesEmpty,
          binding_fragmentArticlesListTitleLayout, fragmentArticlesRecycler);
    }
    // id still holds the value from the failed lookup, giving the resource name in the error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

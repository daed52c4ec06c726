/*
 * Holds typed references to the views of the article-and-location search row so callers need no
 * repeated view lookups. inflate builds the layout and hands it to bind, which looks up each
 * required child by id and stops at the first one that is missing, throwing with that id's
 * resource name. A successful bind returns one instance whose fields never change afterwards. The
 * root ConstraintLayout is returned by getRoot() and is also exposed as the search-line field.
 */
package com.zenrarel.sir.departmentallocations.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zenrarel.sir.departmentallocations.R;

public final class SearchArticleLocationLayoutBinding implements ViewBinding {
  /**
   * Top-level view of the layout; it is the same object as dptAllocationDetailSearchLine.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText dptAllocDetailEditArticleCode;

  @NonNull
  public final TextInputEditText dptAllocDetailEditLocation;

  /**
   * bind does not look this view up as a child: it assigns the root view itself, so this field and
   * getRoot() refer to the same layout.
   */
  @NonNull
  public final ConstraintLayout dptAllocationDetailSearchLine;

  @NonNull
  public final MaterialButton fgtDptAllocDetailBtnSearch;

  @NonNull
  public final TextInputLayout fragmentDptAllocationDetailInputArticle;

  @NonNull
  public final TextInputLayout fragmentDptAllocationDetailInputLocation;

  /**
   * Private, so instances come only from bind, which has already checked every view for null.
   */
  private SearchArticleLocationLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText dptAllocDetailEditArticleCode,
      @NonNull TextInputEditText dptAllocDetailEditLocation,
      @NonNull ConstraintLayout dptAllocationDetailSearchLine,
      @NonNull MaterialButton fgtDptAllocDetailBtnSearch,
      @NonNull TextInputLayout fragmentDptAllocationDetailInputArticle,
      @NonNull TextInputLayout fragmentDptAllocationDetailInputLocation) {
    this.rootView = rootView;
    this.dptAllocDetailEditArticleCode = dptAllocDetailEditArticleCode;
    this.dptAllocDetailEditLocation = dptAllocDetailEditLocation;
    this.dptAllocationDetailSearchLine = dptAllocationDetailSearchLine;
    this.fgtDptAllocDetailBtnSearch = fgtDptAllocDetailBtnSearch;
    this.fragmentDptAllocationDetailInputArticle = fragmentDptAllocationDetailInputArticle;
    this.fragmentDptAllocationDetailInputLocation = fragmentDptAllocationDetailInputLocation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchArticleLocationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params from the XML are not resolved against
    // any container, and the caller must add the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchArticleLocationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false and adds the view afterwards, so the view returned
    // is the layout's own root rather than the parent; bind needs that root for its cast to
    // ConstraintLayout.
    View root = inflater.inflate(R.layout.search_article_location_layout, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchArticleLocationLayoutBinding bind(@NonNull View rootView) {
    // Holds the id being checked; after a break it still names the missing view for the error
    // message.
    int id;
    // Each failed lookup breaks out of this labeled block, which skips the constructor and falls
    // through to the throw below.
    missingId: {
      id = R.id.dpt_alloc_detail_edit_article_code;
      TextInputEditText dptAllocDetailEditArticleCode = ViewBindings.findChildViewById(rootView, id);
      if (dptAllocDetailEditArticleCode == null) {
        break missingId;
      }

      id = R.id.dpt_alloc_detail_edit_location;
      TextInputEditText dptAllocDetailEditLocation = ViewBindings.findChildViewById(rootView, id);
      if (dptAllocDetailEditLocation == null) {
        break missingId;
      }

      // The root is cast, not searched for, so a root that is not a ConstraintLayout throws
      // ClassCastException here instead of the missing-view error.
      ConstraintLayout dptAllocationDetailSearchLine = (ConstraintLayout) rootView;

      id = R.id.fgt_dpt_alloc_detail_btn_search;
      MaterialButton fgtDptAllocDetailBtnSearch = ViewBindings.findChildViewById(rootView, id);
      if (fgtDptAllocDetailBtnSearch == null) {
        break missingId;
      }

      id = R.id.fragment_dpt_allocation_detail_input_article;
      TextInputLayout fragmentDptAllocationDetailInputArticle = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDptAllocationDetailInputArticle == null) {
        break missingId;
      }

      id = R.id.fragment_dpt_allocation_detail_input_location;
      TextInputLayout fragmentDptAllocationDetailInputLocation = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDptAllocationDetailInputLocation == null) {
        break missingId;
      }

      return new SearchArticleLocationLayoutBinding((ConstraintLayout) rootView,
          dptAllocDetailEditArticleCode, dptAllocDetailEditLocation, dptAllocationDetailSearchLine,
          fgtDptAllocDetailBtnSearch, fragmentDptAllocationDetailInputArticle,
          fragmentDptAllocationDetailInputLocation);
    }
    // Example: if the location field is absent, id still equals
    // R.id.dpt_alloc_detail_edit_location, so the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

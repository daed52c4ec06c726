/*
 * Binds the article editing screen layout, which holds a form container, a save button and an
 * included toolbar, to typed fields. Each inflate overload inflates the layout detached,
 * optionally adds it to the parent, then calls bind. bind checks the form container, the save
 * button and the toolbar in that order. It stops at the first missing one and throws a
 * NullPointerException naming that view's resource name.
 */
package com.zenrarel.sir.departmentallocations.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.zenrarel.qualiacmodule.databinding.ToolBarBinding;
import com.zenrarel.sir.departmentallocations.R;

/**
 * ActivityEditArticleBinding class, where binding for activity_edit_article.xml is done
 */
public final class ActivityEditArticleBinding implements ViewBinding {
  /**
   * The layout's root view, handed back by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout activityArticleEditionFrameLayoutForm;

  @NonNull
  public final MaterialButton editArticleBtnSave;

  /**
   * Nested binding over the included toolbar layout.
   */
  @NonNull
  public final ToolBarBinding toolEditArticle;

  private ActivityEditArticleBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout activityArticleEditionFrameLayoutForm,
      @NonNull MaterialButton editArticleBtnSave, @NonNull ToolBarBinding toolEditArticle) {
    this.rootView = rootView;
    this.activityArticleEditionFrameLayoutForm = activityArticleEditionFrameLayoutForm;
    this.editArticleBtnSave = editArticleBtnSave;
    this.toolEditArticle = toolEditArticle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditArticleBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the caller must place getRoot() into a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the view can be bound first; attachToParent set to true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.activity_edit_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditArticleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order decides which id is reported: if both the form and the button are missing,
      // only the form's id appears in the exception.
      id = R.id.activity_article_edition_frame_layout_form;
      FrameLayout activityArticleEditionFrameLayoutForm = ViewBindings.findChildViewById(rootView, id);
      if (activityArticleEditionFrameLayoutForm == null) {
        break missingId;
      }

      id = R.id.edit_article_btn_save;
      MaterialButton editArticleBtnSave = ViewBindings.findChildViewById(rootView, id);
      if (editArticleBtnSave == null) {
        break missingId;
      }

      id = R.id.tool_edit_article;
      View toolEditArticle = ViewBindings.findChildViewById(rootView, id);
      if (toolEditArticle == null) {
        break missingId;
      }
      // The toolbar view is bound through its own binding so its children are exposed as typed
      // fields.
      ToolBarBinding binding_toolEditArticle = ToolBarBinding.bind(toolEditArticle);

      // The root is cast to ConstraintLayout, so bind requires a root of that type.
      return new ActivityEditArticleBinding((ConstraintLayout) rootView,
          activityArticleEditionFrameLayoutForm, editArticleBtnSave, binding_toolEditArticle);
    }
    // Turns the id of the missing view into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the layout of the screen that pages through article edits, holding a ViewPager2 and an
 * included toolbar, to typed fields. Inflation and binding follow one path: inflate creates the
 * view detached, optionally attaches it, and then bind resolves the two required children by id.
 * If either child is missing, bind throws a NullPointerException naming that view's resource.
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
import androidx.viewpager2.widget.ViewPager2;

import com.zenrarel.qualiacmodule.databinding.ToolBarBinding;
import com.zenrarel.sir.departmentallocations.R;

/**
 * ActivityEditArticleViewPagerBinding class, where binding for activity_edit_article_view_pager.xml is done
 */
public final class ActivityEditArticleViewPagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The pager inside the layout, looked up by its id during bind.
   */
  @NonNull
  public final ViewPager2 articleEditionViewPagerPager;

  /**
   * Binding for the included toolbar, built from the toolbar's root view.
   */
  @NonNull
  public final ToolBarBinding toolActivityArticleEditionViewPager;

  private ActivityEditArticleViewPagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager2 articleEditionViewPagerPager,
      @NonNull ToolBarBinding toolActivityArticleEditionViewPager) {
    this.rootView = rootView;
    this.articleEditionViewPagerPager = articleEditionViewPagerPager;
    this.toolActivityArticleEditionViewPager = toolActivityArticleEditionViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditArticleViewPagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditArticleViewPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attachment, if any, happens on the next
    // lines.
    View root = inflater.inflate(R.layout.activity_edit_article_view_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditArticleViewPagerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked before the toolbar, so a layout lacking both reports the pager's id.
      id = R.id.article_edition_view_pager_pager;
      ViewPager2 articleEditionViewPagerPager = ViewBindings.findChildViewById(rootView, id);
      if (articleEditionViewPagerPager == null) {
        break missingId;
      }

      id = R.id.tool_activity_article_edition_view_pager;
      View toolActivityArticleEditionViewPager = ViewBindings.findChildViewById(rootView, id);
      if (toolActivityArticleEditionViewPager == null) {
        break missingId;
      }
      // Called only after the null check, so the nested bind always receives a non-null view.
      ToolBarBinding binding_toolActivityArticleEditionViewPager = ToolBarBinding.bind(toolActivityArticleEditionViewPager);

      return new ActivityEditArticleViewPagerBinding((ConstraintLayout) rootView,
          articleEditionViewPagerPager, binding_toolActivityArticleEditionViewPager);
    }
    // Uses the id left over from the failed lookup to build the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

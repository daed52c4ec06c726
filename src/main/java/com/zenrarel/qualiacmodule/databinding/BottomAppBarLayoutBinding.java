/*
 * Holds typed references to the views of the bottom_app_bar_layout resource, whose root is a
 * CoordinatorLayout. The inflate overloads build the view tree and hand it to bind. bind looks up
 * each required child by id and creates the binding only when all of them are found. getRoot then
 * returns the root so callers can use it as a content view or add it to a parent.
 */
package com.zenrarel.qualiacmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zenrarel.qualiacmodule.R;

public final class BottomAppBarLayoutBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final BottomAppBar bottomAppBar;

  @NonNull
  public final FrameLayout bottomAppBarContent;

  @NonNull
  public final FloatingActionButton bottomAppBarFab;

  /**
   * Not a separate child: bind assigns the root itself here, so this field and rootView refer to
   * the same CoordinatorLayout.
   */
  @NonNull
  public final CoordinatorLayout bottomAppBarLayoutId;

  @NonNull
  public final MaterialToolbar bottomAppBarToolBar;

  private BottomAppBarLayoutBinding(@NonNull CoordinatorLayout rootView,
      @NonNull BottomAppBar bottomAppBar, @NonNull FrameLayout bottomAppBarContent,
      @NonNull FloatingActionButton bottomAppBarFab,
      @NonNull CoordinatorLayout bottomAppBarLayoutId,
      @NonNull MaterialToolbar bottomAppBarToolBar) {
    this.rootView = rootView;
    this.bottomAppBar = bottomAppBar;
    this.bottomAppBarContent = bottomAppBarContent;
    this.bottomAppBarFab = bottomAppBarFab;
    this.bottomAppBarLayoutId = bottomAppBarLayoutId;
    this.bottomAppBarToolBar = bottomAppBarToolBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomAppBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no parent to build LayoutParams from, so
    // they are ignored until the caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomAppBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching LayoutParams; attaching is always left
    // to the next step. A true attachToParent therefore requires a non-null parent, because
    // addView is called on it directly.
    View root = inflater.inflate(R.layout.bottom_app_bar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomAppBarLayoutBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so when a lookup fails the error below can name
    // exactly that view.
    int id;
    // Each failed lookup breaks out of this labeled block to the exception after it. Reaching the
    // return means the app bar, content frame, FAB and toolbar were all found under the root.
    missingId: {
      id = R.id.bottom_app_bar;
      BottomAppBar bottomAppBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomAppBar == null) {
        break missingId;
      }

      id = R.id.bottom_app_bar_content;
      FrameLayout bottomAppBarContent = ViewBindings.findChildViewById(rootView, id);
      if (bottomAppBarContent == null) {
        break missingId;
      }

      id = R.id.bottom_app_bar_fab;
      FloatingActionButton bottomAppBarFab = ViewBindings.findChildViewById(rootView, id);
      if (bottomAppBarFab == null) {
        break missingId;
      }

      // The root carries this id itself, so no lookup is needed. A root that is not a
      // CoordinatorLayout fails here with ClassCastException.
      CoordinatorLayout bottomAppBarLayoutId = (CoordinatorLayout) rootView;

      id = R.id.bottom_app_bar_tool_bar;
      MaterialToolbar bottomAppBarToolBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomAppBarToolBar == null) {
        break missingId;
      }

      return new BottomAppBarLayoutBinding((CoordinatorLayout) rootView, bottomAppBar,
          bottomAppBarContent, bottomAppBarFab, bottomAppBarLayoutId, bottomAppBarToolBar);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message says
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

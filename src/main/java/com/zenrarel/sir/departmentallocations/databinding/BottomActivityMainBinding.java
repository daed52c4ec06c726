/*
 * Binds the main activity layout, a LinearLayout root that hosts a FragmentContainerView for
 * navigation, to typed fields. inflate creates the layout and passes it to bind, which resolves
 * the single required child. The root is exposed under two names that refer to the same object.
 */
package com.zenrarel.sir.departmentallocations.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrarel.sir.departmentallocations.R;

/**
 * BottomActivityMainBinding class, where binding for bottom_activity_main.xml is done
 */
public final class BottomActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView, because the root layout carries this id itself.
   */
  @NonNull
  public final LinearLayout bottomActivityMainRootLayoutId;

  /**
   * Fragment host, looked up by id and required by bind.
   */
  @NonNull
  public final FragmentContainerView navHostContainer;

  private BottomActivityMainBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomActivityMainRootLayoutId,
      @NonNull FragmentContainerView navHostContainer) {
    this.rootView = rootView;
    this.bottomActivityMainRootLayoutId = bottomActivityMainRootLayoutId;
    this.navHostContainer = navHostContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the caller to attach getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.bottom_activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomActivityMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast rather than looked up, since findChildViewById searches only its
      // descendants; a root that is not a LinearLayout causes a ClassCastException here.
      LinearLayout bottomActivityMainRootLayoutId = (LinearLayout) rootView;

      // This is the only lookup that can break out of the block, so it is the only id ever
      // reported as missing.
      id = R.id.nav_host_container;
      FragmentContainerView navHostContainer = ViewBindings.findChildViewById(rootView, id);
      if (navHostContainer == null) {
        break missingId;
      }

      return new BottomActivityMainBinding((LinearLayout) rootView,
          bottomActivityMainRootLayoutId, navHostContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the inflated activity_on_boarding layout in typed fields for the ViewPager2 pages, the
 * indicator row and the action button. The inflate overloads create the view tree and hand its
 * root to bind. bind looks the three views up in a fixed order and builds the binding only when
 * all of them exist; otherwise it throws, naming the first missing id.
 */
package com.zenrarel.qualiacmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.zenrarel.qualiacmodule.R;

/**
 * Holds the views of activity_on_boarding: the pages, the row of page indicators and the
 * next/start button.
 */
public final class ActivityOnBoardingBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given root to ConstraintLayout, so a root of another type
   * fails with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton onBoardingActionButton;

  @NonNull
  public final LinearLayout onBoardingIndicators;

  @NonNull
  public final ViewPager2 onBoardingViewPager;

  private ActivityOnBoardingBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton onBoardingActionButton, @NonNull LinearLayout onBoardingIndicators,
      @NonNull ViewPager2 onBoardingViewPager) {
    this.rootView = rootView;
    this.onBoardingActionButton = onBoardingActionButton;
    this.onBoardingIndicators = onBoardingIndicators;
    this.onBoardingViewPager = onBoardingViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnBoardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnBoardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout parameters can be created, with attaching left to the
    // addView below; attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_on_boarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnBoardingBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it still holds the missing view's id; with
    // on_boarding_indicators absent, the check passes the button, stops at the second step, and
    // the message names that id.
    missingId: {
      id = R.id.on_boarding_action_button;
      MaterialButton onBoardingActionButton = ViewBindings.findChildViewById(rootView, id);
      if (onBoardingActionButton == null) {
        break missingId;
      }

      id = R.id.on_boarding_indicators;
      LinearLayout onBoardingIndicators = ViewBindings.findChildViewById(rootView, id);
      if (onBoardingIndicators == null) {
        break missingId;
      }

      id = R.id.on_boarding_view_pager;
      ViewPager2 onBoardingViewPager = ViewBindings.findChildViewById(rootView, id);
      if (onBoardingViewPager == null) {
        break missingId;
      }

      return new ActivityOnBoardingBinding((ConstraintLayout) rootView, onBoardingActionButton,
          onBoardingIndicators, onBoardingViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

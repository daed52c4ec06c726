/*
 * Wraps the inflated activity_change_password layout so callers reach its views through typed
 * fields instead of repeated lookups. Either inflate overload builds the view tree and hands its
 * root to bind. bind looks up the button, the five text inputs and the included toolbar in a fixed
 * order, and builds the binding only when all seven exist; otherwise it throws, naming the first
 * id it could not find. The toolbar view is wrapped again by ToolBarBinding.bind, so its own views
 * are reached through toolChangePassword.
 */
package com.zenrarel.qualiacmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.zenrarel.qualiacmodule.R;

/**
 * Holds the views of activity_change_password: the toolbar, the login, old, new and confirmation
 * password inputs, the server URL input (shown in lost-password mode) and the change button.
 */
public final class ActivityChangePasswordBinding implements ViewBinding {
  /**
   * Returned by getRoot and typed LinearLayout because bind casts the passed root to that class,
   * so a root of any other type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton changePasswordButton;

  @NonNull
  public final TextInputLayout changePasswordConfirmPassword;

  @NonNull
  public final TextInputLayout changePasswordLogin;

  @NonNull
  public final TextInputLayout changePasswordNewPassword;

  @NonNull
  public final TextInputLayout changePasswordOldPassword;

  @NonNull
  public final TextInputLayout changePasswordServerUrl;

  @NonNull
  public final ToolBarBinding toolChangePassword;

  private ActivityChangePasswordBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton changePasswordButton,
      @NonNull TextInputLayout changePasswordConfirmPassword,
      @NonNull TextInputLayout changePasswordLogin,
      @NonNull TextInputLayout changePasswordNewPassword,
      @NonNull TextInputLayout changePasswordOldPassword,
      @NonNull TextInputLayout changePasswordServerUrl,
      @NonNull ToolBarBinding toolChangePassword) {
    this.rootView = rootView;
    this.changePasswordButton = changePasswordButton;
    this.changePasswordConfirmPassword = changePasswordConfirmPassword;
    this.changePasswordLogin = changePasswordLogin;
    this.changePasswordNewPassword = changePasswordNewPassword;
    this.changePasswordOldPassword = changePasswordOldPassword;
    this.changePasswordServerUrl = changePasswordServerUrl;
    this.toolChangePassword = toolChangePassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attach, so the root's layout attributes are not
    // turned into layout parameters until the caller adds it to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attachToParent is true, so the parent only serves to
    // build layout parameters and the explicit addView below does the attaching; attachToParent
    // true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangePasswordBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so when a lookup returns null and breaks out of
    // this labelled block, id still names the view that was missing; for example a layout lacking
    // change_password_login passes the first two steps, stops at the third, and the message names
    // that resource.
    missingId: {
      id = R.id.change_password_button;
      MaterialButton changePasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordButton == null) {
        break missingId;
      }

      id = R.id.change_password_confirm_password;
      TextInputLayout changePasswordConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordConfirmPassword == null) {
        break missingId;
      }

      id = R.id.change_password_login;
      TextInputLayout changePasswordLogin = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordLogin == null) {
        break missingId;
      }

      id = R.id.change_password_new_password;
      TextInputLayout changePasswordNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordNewPassword == null) {
        break missingId;
      }

      id = R.id.change_password_old_password;
      TextInputLayout changePasswordOldPassword = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordOldPassword == null) {
        break missingId;
      }

      id = R.id.change_password_server_url;
      TextInputLayout changePasswordServerUrl = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordServerUrl == null) {
        break missingId;
      }

      id = R.id.tool_change_password;
      View toolChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (toolChangePassword == null) {
        break missingId;
      }
      ToolBarBinding binding_toolChangePassword = ToolBarBinding.bind(toolChangePassword);

      return new ActivityChangePasswordBinding((LinearLayout) rootView, changePasswordButton,
          changePasswordConfirmPassword, changePasswordLogin, changePasswordNewPassword,
          changePasswordOldPassword, changePasswordServerUrl, binding_toolChangePassword);
    }
    // Turns the numeric id into its resource name, in package:type/entry form, so the exception
    // message names the missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

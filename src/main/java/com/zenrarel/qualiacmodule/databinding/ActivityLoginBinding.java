/*
 * Abstract data-binding type for activity_login: it holds the typed views and the three @Bindable
 * string fields, returns the strings through plain getters, and leaves each setter to
 * ActivityLoginBindingImpl, which also records what must be redrawn. Every inflate and bind
 * overload ends in a ViewDataBinding helper called with the activity_login layout id, using
 * DataBindingUtil.getDefaultComponent() when no component is given.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zenrarel.qualiacmodule.R;
import java.lang.String;

/**
 * Binding of activity_login, the login form: server URL, login and password, each bound both ways
 * to its variable (what the user types is read back from getInputUrl, getInputLogin,
 * getInputPassword), and the connect button. The six resource folders hold the same views.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton loginBtnConnect;

  /**
   * The edit texts are the views the two-way bindings write to and read from; the matching
   * TextInputLayout fields wrap them and carry no binding expressions.
   */
  @NonNull
  public final TextInputEditText loginEditLogin;

  @NonNull
  public final TextInputEditText loginEditPassword;

  @NonNull
  public final TextInputEditText loginEditUrl;

  @NonNull
  public final TextInputLayout loginInputLogin;

  @NonNull
  public final TextInputLayout loginInputPassword;

  @NonNull
  public final TextInputLayout loginInputUrl;

  /**
   * Null until a setter runs, whether called directly, through setVariable, or by the text
   * listeners as the user types.
   */
  @Bindable
  protected String mInputLogin;

  @Bindable
  protected String mInputPassword;

  @Bindable
  protected String mInputUrl;

  /**
   * _localFieldCount is the number of observable fields the binding watches;
   * ActivityLoginBindingImpl passes 0.
   */
  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton loginBtnConnect, TextInputEditText loginEditLogin,
      TextInputEditText loginEditPassword, TextInputEditText loginEditUrl,
      TextInputLayout loginInputLogin, TextInputLayout loginInputPassword,
      TextInputLayout loginInputUrl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loginBtnConnect = loginBtnConnect;
    this.loginEditLogin = loginEditLogin;
    this.loginEditPassword = loginEditPassword;
    this.loginEditUrl = loginEditUrl;
    this.loginInputLogin = loginInputLogin;
    this.loginInputPassword = loginInputPassword;
    this.loginInputUrl = loginInputUrl;
  }

  /**
   * Implementations must store the value in mInputLogin, since getInputLogin reads only that
   * field.
   */
  public abstract void setInputLogin(@Nullable String inputLogin);

  @Nullable
  public String getInputLogin() {
    return mInputLogin;
  }

  public abstract void setInputPassword(@Nullable String inputPassword);

  @Nullable
  public String getInputPassword() {
    return mInputPassword;
  }

  public abstract void setInputUrl(@Nullable String inputUrl);

  @Nullable
  public String getInputUrl() {
    return mInputUrl;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is passed through unchanged, so attaching happens inside inflateInternal rather
    // than through a separate addView.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, component);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts what the shared bind helper returns for the activity_login layout id.
    return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
  }
}

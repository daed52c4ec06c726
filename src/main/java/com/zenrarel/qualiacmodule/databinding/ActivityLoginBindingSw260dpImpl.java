/*
 * Its constructor hands both arguments straight to ActivityLoginBindingImpl, leaving slots,
 * setters, text watchers and dirty-bit masks unchanged from that class.
 */
package com.zenrarel.qualiacmodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binds layout-sw260dp/activity_login, whose views are those of layout/activity_login.
 */
public class ActivityLoginBindingSw260dpImpl extends ActivityLoginBindingImpl  {

    public ActivityLoginBindingSw260dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}

/*
 * Only forwards its constructor arguments to ActivityLoginBindingImpl, so view slots, setters,
 * text watchers and dirty-bit masks all behave exactly as in that class.
 */
package com.zenrarel.qualiacmodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binds layout-small/activity_login, whose views are those of layout/activity_login.
 */
public class ActivityLoginBindingSmallImpl extends ActivityLoginBindingImpl  {

    public ActivityLoginBindingSmallImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}

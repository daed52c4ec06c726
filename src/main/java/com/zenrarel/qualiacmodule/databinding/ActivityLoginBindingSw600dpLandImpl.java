/*
 * Forwards its constructor to ActivityLoginBindingImpl and adds nothing, so that class's view
 * slots, setters, text watchers and dirty-bit masks govern this layout too.
 */
package com.zenrarel.qualiacmodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binds layout-sw600dp-land/activity_login, whose views are those of layout/activity_login.
 */
public class ActivityLoginBindingSw600dpLandImpl extends ActivityLoginBindingImpl  {

    public ActivityLoginBindingSw600dpLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}

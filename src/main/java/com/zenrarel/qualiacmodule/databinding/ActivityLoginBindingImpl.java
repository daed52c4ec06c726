/*
 * Concrete two-way binding for activity_login. Each setter stores its string, sets one dirty bit
 * and requests a rebind; executeBindings then copies just the marked strings into their edit
 * texts. The first pass, marked by bit 0x8, also installs three text watchers, each of which calls
 * back into the matching setter with what the user typed, so the String fields and the screen stay
 * in step both ways. Dirty bits are only read and written under the lock, so a bit set during a
 * pass is kept for the next one.
 */
package com.zenrarel.qualiacmodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenrarel.qualiacmodule.BR;
import com.zenrarel.qualiacmodule.R;

/**
 * Binds layout/activity_login. The other folders' bindings extend this class, their layouts holding
 * the same views.
 */
public class ActivityLoginBindingImpl extends ActivityLoginBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with an id but no expression get fixed slots 4 to 7, after the root at 0 and the
        // three bound edit texts at 1 to 3, giving the eight slots passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.login_input_url, 4);
        sViewsWithIds.put(R.id.login_input_login, 5);
        sViewsWithIds.put(R.id.login_input_password, 6);
        sViewsWithIds.put(R.id.login_btn_connect, 7);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    // Inverse of inputLogin
    //         is setInputLogin((java.lang.String) callbackArg_0)
    private androidx.databinding.InverseBindingListener loginEditLoginandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the edit text's current text as a String and feeds it to the setter, which
            // sets bit 0x1 and schedules a rebind; TextViewBindingAdapter.setText then finds the
            // same text already shown and leaves the view alone, so the round trip stops there.
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(loginEditLogin);
            setInputLogin(callbackArg_0);
        }
    };
    // Inverse of inputPassword
    //         is setInputPassword((java.lang.String) callbackArg_0)
    private androidx.databinding.InverseBindingListener loginEditPasswordandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(loginEditPassword);
            setInputPassword(callbackArg_0);
        }
    };
    // Inverse of inputUrl
    //         is setInputUrl((java.lang.String) callbackArg_0)
    private androidx.databinding.InverseBindingListener loginEditUrlandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(loginEditUrl);
            setInputUrl(callbackArg_0);
        }
    };

    public ActivityLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 says no observable fields are watched, which is why onFieldChange can return
        // false; the casts follow the superclass parameter order, so the URL layout from slot 4 is
        // passed last.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[7]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (com.google.android.material.textfield.TextInputLayout) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[6]
            , (com.google.android.material.textfield.TextInputLayout) bindings[4]
            );
        // Removes the marker tags that mapBindings read to place these views in the array; the
        // root's tag is set by setRootTag below.
        this.loginEditLogin.setTag(null);
        this.loginEditPassword.setTag(null);
        this.loginEditUrl.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x8 is set, yet every mask in executeBindings contains 0x8, so a full
                // invalidation rewrites all three texts and reinstalls the watchers; for example
                // 0x8 & 0xa = 0x8, which is not zero.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids fall through to false, and a non-String value for a known id fails the cast
        // with a ClassCastException.
        if (BR.inputLogin == variableId) {
            setInputLogin((java.lang.String) variable);
        }
        else if (BR.inputPassword == variableId) {
            setInputPassword((java.lang.String) variable);
        }
        else if (BR.inputUrl == variableId) {
            setInputUrl((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setInputLogin(@Nullable java.lang.String InputLogin) {
        // The field is written before the dirty bit, so any pass that sees the bit under the lock
        // also reads the new value.
        this.mInputLogin = InputLogin;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.inputLogin);
        super.requestRebind();
    }
    @Override
    public void setInputPassword(@Nullable java.lang.String InputPassword) {
        this.mInputPassword = InputPassword;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.inputPassword);
        super.requestRebind();
    }
    @Override
    public void setInputUrl(@Nullable java.lang.String InputUrl) {
        this.mInputUrl = InputUrl;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.inputUrl);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step, so a setter that runs during this pass
        // sets its bit again and gets another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String inputLogin = mInputLogin;
        java.lang.String inputPassword = mInputPassword;
        java.lang.String inputUrl = mInputUrl;

        // Each mask pairs a variable's own bit with 0x8: setInputLogin alone leaves 0x1, which
        // matches only 0x9 (0x1 & 0xa and 0x1 & 0xc are 0), so only the login text is rewritten.
        if ((dirtyFlags & 0x9L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.loginEditLogin, inputLogin);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.loginEditPassword, inputPassword);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.loginEditUrl, inputUrl);
        }
        // Watchers are attached only on a full invalidation, so ordinary setter passes never
        // reattach them; each routes text edits to the matching inverse listener above.
        if ((dirtyFlags & 0x8L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.loginEditLogin, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, loginEditLoginandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.loginEditPassword, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, loginEditPasswordandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.loginEditUrl, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, loginEditUrlandroidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): inputLogin
        flag 1 (0x2L): inputPassword
        flag 2 (0x4L): inputUrl
        flag 3 (0x8L): null
    flag mapping end*/
}

package com.zenrarel.qualiacmodule.utils;

import com.zenrarel.qualiacmodule.activity.BaseAbstractActivity;

import java.io.IOException;

import io.reactivex.observers.DisposableObserver;

/**
 * An observer of a service call made from a screen: it shows the progress dialog while the call
 * runs (when asked), closes it at the end, and turns a failure into the screen's error dialog
 * (the network one for an IOException). Subclasses handle the answer in onNext.
 */
public abstract class QlcDisposableObserver<T> extends DisposableObserver<T> {

    protected final BaseAbstractActivity activity;
    private final boolean showLoading;

    public QlcDisposableObserver(BaseAbstractActivity activity, boolean showLoading) {
        this.activity = activity;
        this.showLoading = showLoading;
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (showLoading) {
            activity.showProgressDialogWithoutTitle(null);
        }
    }

    /**
     * A null throwable still shows the technical error dialog.
     */
    @Override
    public void onError(Throwable throwable) {
        if (throwable instanceof IOException) {
            activity.handleNetworkError(throwable);
        } else {
            activity.handleTechnicalError(throwable);
        }
    }

    @Override
    public void onComplete() {
        activity.closeProgressDialog();
    }
}

package com.calmeto.base;

import android.content.Context;

import rx.Observable;

public interface BaseView {

    void showLoading();

    void hideLoading();

    Context getViewContext();

    void showToastMessage(String message);

    /**
     * Implemented by RxAppCompatActivity / RxFragment; lets presenters bind requests to the view's lifecycle.
     */
    <T> Observable.Transformer<T, T> bindToLifecycle();
}

package com.calmeto.subscriber;

import android.text.TextUtils;
import android.util.Log;

import com.calmeto.base.BaseView;

import rx.Subscriber;

/**
 * Handles each response in onNext: hides the loading view, then calls
 * success, or operationError when an IBaseData response reports failure.
 */
public abstract class ResponseSubscriber<T> extends Subscriber<T> {

    private final BaseView baseView;

    public ResponseSubscriber(BaseView view) {
        this.baseView = view;
    }

    public abstract void success(T t);

    /**
     * false keeps the loading view up after a response (the caller hides it).
     */
    public boolean autoHideLoading() {
        return true;
    }

    /**
     * Returns true when the error was handled; otherwise the message is shown.
     */
    public boolean operationError(T t, int status, String message) {
        return false;
    }

    @Override
    public void onNext(T t) {
        if (autoHideLoading()) {
            baseView.hideLoading();
        }
        if (t instanceof ResponseHandler.IBaseData) {
            ResponseHandler.IBaseData data = (ResponseHandler.IBaseData) t;
            if (data.isSuccess()) {
                success(t);
            } else if (!operationError(t, data.status(), data.msg())) {
                baseView.showToastMessage(TextUtils.isEmpty(data.msg()) ? "操作失败" : data.msg());
            }
        } else {
            success(t);
        }
    }

    @Override
    public void onError(Throwable e) {
        Log.w("ResponseSubscriber", "request failed", e);
        // a failed request ends its chain, so the loading view goes even where autoHideLoading is off
        baseView.hideLoading();
        baseView.showToastMessage("网络连接失败，请稍后重试");
    }

    @Override
    public void onCompleted() {
    }
}

/*
 * Base for the app's fragments that mirrors BaseActivity around the fragment view. The layout is
 * inflated in onCreateView; binding, presenter attach, init and presenter start then run in
 * onViewCreated. The loading dialog uses BaseActivity's static helpers and is dropped together
 * with the view.
 */
package com.calmeto.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calmeto.utils.ToastMgr;
import com.trello.rxlifecycle.components.support.RxFragment;

import butterknife.ButterKnife;

public abstract class BaseFragment<V extends BaseView, P extends BasePresenter<V>> extends RxFragment implements BaseView {

    protected P presenter;
    private ProgressDialog loadingDialog;

    protected abstract int getLayoutId();

    protected abstract void init(Bundle savedInstanceState);

    protected abstract P createPresenter();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // false: the fragment manager adds the returned view to container itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    /**
     * Binds, creates and attaches the presenter, then init: after super so that bindToLifecycle() ends at DESTROY_VIEW.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        presenter = createPresenter();
        if (presenter != null) {
            // Unchecked cast: the subclass must implement V.
            presenter.attachView((V) this);
        }
        init(savedInstanceState);
        if (presenter != null) {
            presenter.onStart();
        }
    }

    @Override
    public void onDestroyView() {
        BaseActivity.dismissLoading(loadingDialog);
        // Cleared so that a view created later builds a new dialog.
        loadingDialog = null;
        super.onDestroyView();
    }

    @Override
    public Context getViewContext() {
        // May be null while the fragment is not attached to an activity.
        return getActivity();
    }

    @Override
    public void showToastMessage(String message) {
        ToastMgr.show(message);
    }

    @Override
    public void showLoading() {
        // No dialog is shown when the fragment is detached or the activity is finishing.
        if (getActivity() != null && !getActivity().isFinishing()) {
            loadingDialog = BaseActivity.showLoadingDialog(getActivity(), loadingDialog);
        }
    }

    @Override
    public void hideLoading() {
        BaseActivity.dismissLoading(loadingDialog);
    }

    public void showEmptyHint() {
        ToastMgr.show(BaseActivity.EMPTY_HINT);
    }

    public void hideEmptyHint() {
    }
}

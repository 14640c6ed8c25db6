/*
 * Base for the app's activities that sets up the layout, view binding and an optional presenter in
 * a fixed order. It tracks the activity in AppManager from creation to destruction. It also
 * provides the BaseView callbacks: toasts, and one reusable loading dialog through two static
 * helpers that BaseFragment shares.
 */
package com.calmeto.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.calmeto.common.AppManager;
import com.calmeto.utils.ToastMgr;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import butterknife.ButterKnife;

public abstract class BaseActivity<V extends BaseView, P extends BasePresenter<V>> extends RxAppCompatActivity implements BaseView {

    protected P presenter;
    private ProgressDialog loadingDialog;

    protected abstract int getLayoutId();

    protected abstract void init(Bundle savedInstanceState);

    protected abstract P createPresenter();

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Screens draw under a translucent status bar (they size their own spacer to its height).
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        AppManager.getAppManager().addActivity(this);
        // The layout must be set before ButterKnife binds views from it.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        presenter = createPresenter();
        if (presenter != null) {
            // Unchecked cast: the subclass must itself implement V.
            presenter.attachView((V) this);
        }
        init(savedInstanceState);
        if (presenter != null) {
            // onStart runs after init, so the presenter can rely on the views and listeners the
            // subclass set up.
            presenter.onStart();
        }
    }

    @Override
    protected void onDestroy() {
        // @Bind fields stay bound: subclasses still use them after super.onDestroy().
        dismissLoading(loadingDialog);
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }

    protected String getText(TextView tv) {
        return tv.getText().toString().trim();
    }

    protected void showToast(String message) {
        ToastMgr.show(message);
    }

    protected void showToast(@StringRes int resId) {
        ToastMgr.show(resId);
    }

    @Override
    public void showToastMessage(String message) {
        ToastMgr.show(message);
    }

    /**
     * Toggles the password between shown and hidden; the eye is selected while it is shown.
     */
    protected void setPasswordVisible(EditText et, ImageView eye) {
        // E.g. an unselected eye means the text is hidden, so visible becomes true and the text is
        // shown plainly.
        boolean visible = !eye.isSelected();
        eye.setSelected(visible);
        et.setTransformationMethod(visible ? HideReturnsTransformationMethod.getInstance()
                : PasswordTransformationMethod.getInstance());
        // Puts the cursor back at the end after the transformation change.
        et.setSelection(et.getText().length());
    }

    @Override
    public Context getViewContext() {
        return this;
    }

    @Override
    public void showLoading() {
        // Skipped once the activity is finishing; otherwise the same dialog is reused, or created
        // the first time.
        if (!isFinishing()) {
            loadingDialog = showLoadingDialog(this, loadingDialog);
        }
    }

    @Override
    public void hideLoading() {
        dismissLoading(loadingDialog);
    }

    public void showEmptyHint() {
        ToastMgr.show(EMPTY_HINT);
    }

    public void hideEmptyHint() {
    }

    /**
     * Shared with BaseFragment's empty hint.
     */
    static final String EMPTY_HINT = "暂无数据";

    /**
     * Creates the dialog only when none is passed and shows it only if it is not already showing.
     * It returns the dialog for the caller to keep.
     */
    static ProgressDialog showLoadingDialog(Context context, ProgressDialog dialog) {
        if (dialog == null) {
            dialog = new ProgressDialog(context);
            dialog.setMessage("加载中...");
            dialog.setCanceledOnTouchOutside(false);
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
        return dialog;
    }

    static void dismissLoading(ProgressDialog dialog) {
        // Null-safe, and does nothing when the dialog is already closed.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}

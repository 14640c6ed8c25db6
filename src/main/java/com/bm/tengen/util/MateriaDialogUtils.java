/*
 * Shows a Material-style confirm dialog as soon as an instance is constructed. Each public
 * constructor forwards its arguments to the private showDialog overload with the same parameters,
 * and that overload builds the dialog and displays it. Only the positive button is wired to the
 * caller's DialogClickListener, and the negative button gets no callback.
 */
package com.bm.tengen.util;

import android.content.Context;
import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bm.tengen.R;

public class MateriaDialogUtils {
    /**
     * Variant with caller-supplied labels for the positive and negative buttons.
     */
    public MateriaDialogUtils(Context context, String title, String content, String ensure, String cancel, final DialogClickListener listener) {
        showDialog(context, title, content, ensure, cancel, listener);
    }

    public MateriaDialogUtils(Context context, String title, String content, final DialogClickListener listener) {
        showDialog(context, title, content, listener);
    }

    public MateriaDialogUtils(Context context, String content, final DialogClickListener listener) {
        showDialog(context, content, listener);
    }

    /**
     * Untitled variant whose button labels come from R.string.ensure and R.string.action_cancel,
     * with both buttons and their ripple tinted with R.color.title.
     */
    private void showDialog(Context context, String content, final DialogClickListener listener) {
        new MaterialDialog.Builder(context).content(content).positiveText(R.string.ensure)
                .negativeText(R.string.action_cancel).negativeColorRes(R.color.title).positiveColorRes(R.color.title)
                .buttonRippleColorRes(R.color.title).onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // The listener is dereferenced here only when the positive button is
                        // clicked, so a null listener fails at click time rather than at
                        // construction.
                        listener.onClick();
                    }
                }).show();
    }

    private void showDialog(Context context, String title, String content, final DialogClickListener listener) {
        new MaterialDialog.Builder(context).title(title).content(content).positiveText(R.string.ensure)
                .negativeText(R.string.action_cancel).negativeColorRes(R.color.title).positiveColorRes(R.color.title)
                .buttonRippleColorRes(R.color.title).onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        listener.onClick();
                    }
                }).show();
    }

    /**
     * Unlike the two resource-labelled overloads, this one sets no button or ripple colours, so
     * the library defaults apply.
     */
    private void showDialog(Context context, String title, String content, String ensure, String cancel, final DialogClickListener listener) {
        new MaterialDialog.Builder(context).title(title).content(content).positiveText(ensure)
                .negativeText(cancel).onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        listener.onClick();
                    }
                }).show();
    }

    /**
     * Fired only for the positive action; it carries neither the dialog nor the button that was
     * pressed.
     */
    public interface DialogClickListener {
        void onClick();
    }
}

/*
 * Shows a single-line input dialog as soon as a subclass is constructed. The constructor puts the
 * EditText in a padded frame and prefills it. It then shows an AlertDialog whose confirm button
 * passes the trimmed input to the subclass's setEnsureClick. Cancel only closes the dialog.
 */
package com.bm.tengen.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.StringRes;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.bm.tengen.R;

/**
 * 带输入框的对话框，创建即显示；点确定且输入不为空时回调 setEnsureClick
 */
public abstract class EditTextDialogView {

    public EditTextDialogView(Context context, @StringRes int title, String text) {
        final EditText editText = new EditText(context);
        editText.setSingleLine();
        // Prefilled text puts the cursor at its end, so typing appends to it.
        if (!TextUtils.isEmpty(text)) {
            editText.setText(text);
            editText.setSelection(text.length());
        }
        FrameLayout frame = new FrameLayout(context);
        int pad = PopupViews.dp(context, 20);
        frame.setPadding(pad, pad / 2, pad, 0);
        frame.addView(editText);
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(frame)
                .setNegativeButton(R.string.action_cancel, null)
                .setPositiveButton(R.string.ensure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Trimming makes input of only spaces count as empty, so no callback is
                        // made; the dialog closes on either button.
                        String input = editText.getText().toString().trim();
                        if (!TextUtils.isEmpty(input))
                            setEnsureClick(input);
                    }
                })
                .show();
    }

    protected abstract void setEnsureClick(String text);
}

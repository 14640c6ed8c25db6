// Stand-in for Android-PickerView's com.bigkoo.pickerview.OptionsPickerView (not served here): a plain
// dialog at the bottom of the screen with 取消 / 确定 and one or three linked NumberPickers (the second and
// third follow the first's choice); 确定 reports the chosen indexes.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.Collections;
import java.util.List;

public class OptionsPickerView<T> {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private int submitColor = 0xFF057DFF, cancelColor = 0xFF057DFF;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /** NumberPicker spaces its rows itself. */
        public Builder setLineSpacingMultiplier(float multiplier) {
            return this;
        }

        public Builder setSubmitColor(int color) {
            submitColor = color;
            return this;
        }

        public Builder setCancelColor(int color) {
            cancelColor = color;
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }

    private final Builder builder;
    private List<T> options1 = Collections.emptyList();
    private List<List<T>> options2;
    private List<List<List<T>>> options3;

    private OptionsPickerView(Builder builder) {
        this.builder = builder;
    }

    public void setPicker(List<T> options1Items) {
        setPicker(options1Items, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        options1 = options1Items == null ? Collections.<T>emptyList() : options1Items;
        options2 = options2Items;
        options3 = options3Items;
    }

    public void show() {
        Context ctx = builder.context;
        LinearLayout wheels = new LinearLayout(ctx);
        final NumberPicker w1 = new NumberPicker(ctx);
        final NumberPicker w2 = options2 == null ? null : new NumberPicker(ctx);
        final NumberPicker w3 = options3 == null ? null : new NumberPicker(ctx);
        for (NumberPicker w : new NumberPicker[]{w1, w2, w3}) {
            if (w != null) wheels.addView(w, new LinearLayout.LayoutParams(0, -2, 1));
        }
        fill(w1, options1);
        final Runnable follow2 = new Runnable() {
            @Override
            public void run() {
                if (w3 != null) fill(w3, at(at(options3, w1.getValue()), w2 == null ? 0 : w2.getValue()));
            }
        };
        w1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (w2 != null) fill(w2, at(options2, newVal));
                follow2.run();
            }
        });
        if (w2 != null) {
            fill(w2, at(options2, 0));
            w2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    follow2.run();
                }
            });
        }
        follow2.run();
        dialog(ctx, wheels, builder.submitColor, builder.cancelColor, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (options1.isEmpty()) return;
                builder.listener.onOptionsSelect(w1.getValue(), w2 == null ? 0 : w2.getValue(),
                        w3 == null ? 0 : w3.getValue(), v);
            }
        }).show();
    }

    private static <E> List<E> at(List<List<E>> lists, int index) {
        return lists == null || index >= lists.size() || lists.get(index) == null
                ? Collections.<E>emptyList() : lists.get(index);
    }

    private static void fill(NumberPicker wheel, List<?> items) {
        String[] names = new String[Math.max(1, items.size())];
        names[0] = "";
        for (int i = 0; i < items.size(); i++) {
            Object item = items.get(i);
            names[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(names.length - 1);
        wheel.setDisplayedValues(names);
        wheel.setValue(0);
        wheel.setWrapSelectorWheel(false);
    }

    /** The pickers' dialog: 取消 and 确定 above the content, at the bottom of the screen. */
    static Dialog dialog(Context ctx, View content, int submitColor, int cancelColor, final View.OnClickListener onSubmit) {
        final Dialog dialog = new Dialog(ctx);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(ctx);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(ctx);
        int pad = (int) (12 * ctx.getResources().getDisplayMetrics().density);
        TextView cancel = new TextView(ctx);
        cancel.setText("取消");
        cancel.setTextColor(cancelColor);
        cancel.setPadding(pad, pad, pad, pad);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView submit = new TextView(ctx);
        submit.setText("确定");
        submit.setTextColor(submitColor);
        submit.setPadding(pad, pad, pad, pad);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                onSubmit.onClick(v);
            }
        });
        bar.addView(cancel);
        bar.addView(new View(ctx), new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(submit);
        root.addView(bar);
        root.addView(content);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }
}

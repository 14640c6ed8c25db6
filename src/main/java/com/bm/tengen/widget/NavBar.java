/*
 * Title bar built entirely in code. The constructor sizes everything from a 48dp height and adds a
 * back arrow, a centred title, a right icon and a right text, with only the title visible at
 * first. Callers style it with setTitle and setColor and turn on the back arrow or one right-side
 * control. showRightIcon and showRightText each hide the other, since both occupy the same
 * right-aligned slot. The arrow is a self-drawn Drawable, and tapping it finishes the Activity
 * hosting the bar.
 */
package com.bm.tengen.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bm.tengen.R;

/**
 * 标题栏：左侧返回键，居中标题，右侧图标(R.id.iv_right)或文字。
 */
public class NavBar extends RelativeLayout {

    private ImageView ivBack;
    private TextView tvTitle;
    /**
     * Public and given id R.id.iv_right, so it can be reached both as a field and by findViewById.
     */
    public ImageView ivRight;
    private TextView tvRight;

    public NavBar(Context context) {
        this(context, null);
    }

    public NavBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 48dp in pixels with rounding, e.g. 96 px at density 2.0. pad is a quarter of that (24
        // px), and the arrow stroke is height/16 (6 px).
        int height = (int) (48 * getResources().getDisplayMetrics().density + 0.5f);
        int pad = height / 4;
        setMinimumHeight(height);
        // A background set through XML attributes is kept; only a bar without one gets the title
        // colour.
        if (getBackground() == null)
            setBackgroundColor(ContextCompat.getColor(context, R.color.title));

        ivBack = new ImageView(context);
        ivBack.setImageDrawable(new BackArrow(height / 16f));
        ivBack.setPadding(pad, pad, pad, pad);
        ivBack.setVisibility(GONE);
        LayoutParams lp = new LayoutParams(height, height);
        lp.addRule(ALIGN_PARENT_LEFT);
        lp.addRule(CENTER_VERTICAL);
        addView(ivBack, lp);

        tvTitle = new TextView(context);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        tvTitle.setTextColor(ContextCompat.getColor(context, R.color.white));
        tvTitle.setSingleLine();
        tvTitle.setEllipsize(TextUtils.TruncateAt.END);
        tvTitle.setGravity(Gravity.CENTER);
        // A full height of padding on each side keeps centred or ellipsized title text clear of
        // the square back and right-icon slots.
        tvTitle.setPadding(height, 0, height, 0);
        lp = new LayoutParams(LayoutParams.MATCH_PARENT, height);
        lp.addRule(CENTER_VERTICAL);
        addView(tvTitle, lp);

        ivRight = new ImageView(context);
        ivRight.setId(R.id.iv_right);
        ivRight.setPadding(pad, pad, pad, pad);
        ivRight.setVisibility(GONE);
        lp = new LayoutParams(height, height);
        lp.addRule(ALIGN_PARENT_RIGHT);
        lp.addRule(CENTER_VERTICAL);
        addView(ivRight, lp);

        // Sits in the same right-aligned position as ivRight, so the two overlap; the two show
        // methods keep only one of them visible.
        tvRight = new TextView(context);
        tvRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tvRight.setGravity(Gravity.CENTER);
        tvRight.setPadding(pad, 0, pad, 0);
        tvRight.setVisibility(GONE);
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, height);
        lp.addRule(ALIGN_PARENT_RIGHT);
        lp.addRule(CENTER_VERTICAL);
        addView(tvRight, lp);
    }

    public void setTitle(String title, @ColorInt int color) {
        tvTitle.setText(title);
        tvTitle.setTextColor(color);
    }

    public void setTitle(@StringRes int title, @ColorInt int color) {
        setTitle(getContext().getString(title), color);
    }

    /** 标题栏背景色 */
    public void setColor(@ColorInt int color) {
        setBackgroundColor(color);
    }

    /** 显示返回键，点击关闭所在的 Activity */
    public void showBack() {
        ivBack.setVisibility(VISIBLE);
        ivBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view's context may wrap the Activity rather than be it, so the context is
                // unwrapped first. If no Activity is found, the tap does nothing.
                Activity activity = findActivity(getContext());
                if (activity != null)
                    activity.finish();
            }
        });
    }

    public void hideBack() {
        ivBack.setVisibility(GONE);
    }

    public void showRightIcon(@DrawableRes int icon, OnClickListener listener) {
        tvRight.setVisibility(GONE);
        ivRight.setImageResource(icon);
        ivRight.setOnClickListener(listener);
        ivRight.setVisibility(VISIBLE);
    }

    public void showRightText(@StringRes int text, @ColorInt int color, OnClickListener listener) {
        ivRight.setVisibility(GONE);
        tvRight.setText(text);
        tvRight.setTextColor(color);
        tvRight.setOnClickListener(listener);
        tvRight.setVisibility(VISIBLE);
    }

    /**
     * Follows getBaseContext links until it reaches an Activity. A context that is not a
     * ContextWrapper ends the walk with null.
     */
    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity)
                return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** 返回箭头“<”，白色 */
    private static class BackArrow extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int size;

        /**
         * size = stroke × 8 = height/2, which equals the area inside the ImageView's
         * quarter-height padding; for example, 48 px at height 96.
         */
        BackArrow(float stroke) {
            paint.setColor(0xFFFFFFFF);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(stroke);
            paint.setStrokeCap(Paint.Cap.ROUND);
            size = (int) (stroke * 8);
        }

        @Override
        public void draw(Canvas canvas) {
            Rect b = getBounds();
            // h is a third of the bounds height. The two strokes meet at (cx − h/2, cy) and end at
            // (cx + h/2, cy ± h). With 48 px bounds, h = 16, so the arrow spans 32 px tall and 16
            // px wide.
            float cx = b.exactCenterX(), cy = b.exactCenterY(), h = b.height() / 3f;
            canvas.drawLine(cx + h / 2, cy - h, cx - h / 2, cy, paint);
            canvas.drawLine(cx - h / 2, cy, cx + h / 2, cy + h, paint);
        }

        @Override
        public int getIntrinsicWidth() {
            return size;
        }

        @Override
        public int getIntrinsicHeight() {
            return size;
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}

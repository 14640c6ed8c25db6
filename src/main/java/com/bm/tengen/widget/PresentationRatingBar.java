/*
 * Draws a row of five filled stars and handles no touches. setRating clamps the value and redraws.
 * onMeasure asks for a 14dp star height, and onDraw fits the stars into whatever size it gets and
 * lights the first rating stars.
 */
package com.bm.tengen.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * 只读的五星评分，亮起的星数为 rating
 */
public class PresentationRatingBar extends View {

    private static final int STARS = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    private int rating;

    public PresentationRatingBar(Context context) {
        this(context, null);
    }

    public PresentationRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRating(int rating) {
        // Out-of-range values are clamped, e.g. 7 becomes 5 and -1 becomes 0.
        this.rating = Math.max(0, Math.min(STARS, rating));
        invalidate();
    }

    public int getRating() {
        return rating;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With density 2: size = 28 px and gap = 4. The wanted width is 5*28 + 4*4 = 156 plus
        // horizontal padding, and the height is 28 plus vertical padding. resolveSize lets the
        // parent's spec cap or override these.
        int size = (int) (14 * getResources().getDisplayMetrics().density + 0.5f);
        int gap = size / 6;
        int w = resolveSize(STARS * size + (STARS - 1) * gap + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int h = resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        // 星的边长取高度与平均宽度中较小者，星间留 1/6 边长的间隔
        float size = Math.min(h, w / (STARS + (STARS - 1) / 6f));
        // Example: 170 px wide and 28 high gives 170 / 5.67 = 30, so the height wins and size is
        // 28, gap about 4.7 and r 14.
        float gap = size / 6;
        float r = size / 2;
        float cy = getPaddingTop() + h / 2;
        for (int i = 0; i < STARS; i++) {
            float cx = getPaddingLeft() + i * (size + gap) + r;
            star.reset();
            // Ten vertices alternate between outer radius r and inner radius 0.4r, 36 degrees
            // apart, starting straight up at -90 degrees.
            for (int p = 0; p < 10; p++) {
                double a = Math.PI / 5 * p - Math.PI / 2;
                float len = p % 2 == 0 ? r : r * 0.4f;
                float x = cx + (float) (len * Math.cos(a));
                float y = cy + (float) (len * Math.sin(a));
                if (p == 0) star.moveTo(x, y);
                else star.lineTo(x, y);
            }
            star.close();
            // Stars with an index below rating take the lit color and the rest the unlit one, so
            // rating 3 lights stars 0 to 2.
            paint.setColor(i < rating ? 0xFFFFB300 : 0xFFDDDDDD);
            canvas.drawPath(star, paint);
        }
    }
}

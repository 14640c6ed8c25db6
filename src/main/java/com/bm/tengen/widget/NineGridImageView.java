/*
 * Square grid of up to nine ImageViews. setImagesData grows or shrinks the children to match the
 * item count, asks the adapter to fill each one and requests layout. onMeasure picks one square
 * size and an equal cell size based on the column count. onLayout centres the block vertically and
 * each row horizontally, with the short row on top.
 */
package com.bm.tengen.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * 群头像式的方形宫格：最多 9 张图，1 张占满，2~4 张两列，5~9 张三列，各行居中排列
 */
public class NineGridImageView<T> extends ViewGroup {

    private static final int MAX = 9;
    /**
     * Two dp between neighbouring cells, both across and down.
     */
    private final int gap;
    private NineGridImageViewAdapter<T> adapter;
    private List<T> data;

    public NineGridImageView(Context context) {
        this(context, null);
    }

    public NineGridImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gap = PopupViews.dp(context, 2);
    }

    public void setAdapter(NineGridImageViewAdapter<T> adapter) {
        this.adapter = adapter;
    }

    /**
     * Items past the ninth are not shown but stay in data, which getImagesData returns as given.
     * Existing ImageViews are reused, so only the difference in count is added or removed. With no
     * adapter set, the cells stay empty.
     */
    public void setImagesData(List<T> list) {
        data = list;
        int count = list == null ? 0 : Math.min(list.size(), MAX);
        while (getChildCount() > count)
            removeViewAt(getChildCount() - 1);
        while (getChildCount() < count) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            addView(imageView);
        }
        if (adapter != null)
            for (int i = 0; i < count; i++)
                adapter.onDisplayImage(getContext(), (ImageView) getChildAt(i), list.get(i));
        requestLayout();
    }

    public List<T> getImagesData() {
        return data;
    }

    /**
     * 0 or 1 child gives 1 column, 2–4 give 2, and 5–9 give 3; never returning 0 keeps the
     * division in onMeasure defined.
     */
    private int columns() {
        int n = getChildCount();
        return n <= 1 ? 1 : n <= 4 ? 2 : 3;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 方形：有确定尺寸的边为准，都不确定时默认 48dp
        boolean exactW = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY;
        boolean exactH = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY;
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int h = MeasureSpec.getSize(heightMeasureSpec);
        int size;
        if (exactW && exactH)
            size = Math.min(w, h);
        else if (exactW || exactH)
            size = exactW ? w : h;
        else
            size = resolveSize(resolveSize(PopupViews.dp(getContext(), 48), widthMeasureSpec), heightMeasureSpec);
        int cols = columns();
        // Example: size 100, no padding, gap 2 and 3 columns gives (100 − 4)/3 = 32 px per cell.
        // Padding larger than the size clamps the cell to 0.
        int cell = Math.max(0, (size - getPaddingLeft() - getPaddingRight() - gap * (cols - 1)) / cols);
        int spec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++)
            getChildAt(i).measure(spec, spec);
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int n = getChildCount();
        if (n == 0)
            return;
        int cols = columns();
        // With 5 children: cols 3, rows (5+2)/3 = 2 and first = 5 % 3 = 2, giving two cells on top
        // and three below. With 9 children, first = 3 and every row is full.
        int rows = (n + cols - 1) / cols;
        int cell = getChildAt(0).getMeasuredWidth();
        int width = r - l - getPaddingLeft() - getPaddingRight();
        int height = b - t - getPaddingTop() - getPaddingBottom();
        int top = getPaddingTop() + (height - rows * cell - (rows - 1) * gap) / 2;
        // 不满一行的多余图片放在第一行，与微信群头像一致
        int first = n % cols == 0 ? cols : n % cols;
        int index = 0;
        for (int row = 0; row < rows; row++) {
            int inRow = row == 0 ? first : cols;
            int left = getPaddingLeft() + (width - inRow * cell - (inRow - 1) * gap) / 2;
            for (int c = 0; c < inRow; c++, index++) {
                int x = left + c * (cell + gap);
                int y = top + row * (cell + gap);
                getChildAt(index).layout(x, y, x + cell, y + cell);
            }
        }
    }
}

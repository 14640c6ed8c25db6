/*
 * Auto-advancing image pager with a row of dots. setImageResources builds one ImageView and one
 * dot per BannerBean, installs an adapter over those views and starts cycleTask on this view's
 * handler. Every page change, manual or automatic, dims all dots except the selected one and
 * restarts the countdown while cycling is on. pushImageCycle stops the cycle and startImageCycle
 * resumes it. Image loading and taps are handed to the caller's ImageCycleViewListener.
 */
package com.bm.tengen.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bm.tengen.model.bean.BannerBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 自动轮播的图片广告栏，底部圆点指示当前页
 */
public class BannerView extends FrameLayout {

    /**
     * Milliseconds between automatic page turns, as passed to postDelayed.
     */
    private static final long CYCLE_DELAY = 3000;

    /**
     * displayImage is called once per banner while pages are built, and onImageClick on each tap
     * with that page's bean.
     */
    public interface ImageCycleViewListener {
        void displayImage(String url, ImageView imageView);

        void onImageClick(BannerBean bean);
    }

    private final ViewPager viewPager;
    private final LinearLayout indicator;
    private final List<ImageView> imageViews = new ArrayList<>();
    private List<BannerBean> beans = new ArrayList<>();
    /**
     * True from startImageCycle until pushImageCycle; the page listener reschedules the task only
     * while this is set.
     */
    private boolean cycling;

    /**
     * Wraps past the last page: with 3 images, item 2 moves to (2+1)%3 = 0. The task always
     * reposts itself, so it keeps running until removeCallbacks drops it.
     */
    private final Runnable cycleTask = new Runnable() {
        @Override
        public void run() {
            if (imageViews.size() > 1)
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % imageViews.size());
            postDelayed(this, CYCLE_DELAY);
        }
    };

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        indicator.setGravity(Gravity.CENTER);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        lp.bottomMargin = dp(8);
        addView(indicator, lp);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectDot(position);
                // 手动或自动翻页后重新计时
                if (cycling) {
                    removeCallbacks(cycleTask);
                    postDelayed(cycleTask, CYCLE_DELAY);
                }
            }
        });
    }

    /**
     * A null list is treated as empty: no pages and a hidden indicator, though the task is still
     * started. The given list itself is kept, not copied. listener must be non-null, because
     * displayImage is called on it for each bean here.
     */
    public void setImageResources(List<BannerBean> list, final ImageCycleViewListener listener) {
        beans = list == null ? new ArrayList<BannerBean>() : list;
        imageViews.clear();
        indicator.removeAllViews();
        for (final BannerBean bean : beans) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onImageClick(bean);
                }
            });
            listener.displayImage(bean.pic, imageView);
            imageViews.add(imageView);

            View dot = new View(getContext());
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(0xFFFFFFFF);
            dot.setBackgroundDrawable(shape);
            LinearLayout.LayoutParams dlp = new LinearLayout.LayoutParams(dp(7), dp(7));
            dlp.leftMargin = dlp.rightMargin = dp(3);
            indicator.addView(dot, dlp);
        }
        // Dots are hidden for zero or one image, matching cycleTask, which only advances with more
        // than one.
        indicator.setVisibility(imageViews.size() > 1 ? VISIBLE : GONE);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imageViews.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = imageViews.get(position);
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        selectDot(0);
        startImageCycle();
    }

    /** 开始轮播 */
    public void startImageCycle() {
        cycling = true;
        removeCallbacks(cycleTask);
        postDelayed(cycleTask, CYCLE_DELAY);
    }

    /** 暂停轮播 */
    public void pushImageCycle() {
        cycling = false;
        removeCallbacks(cycleTask);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops the pending turn when the view leaves the window; the cycling flag is left
        // unchanged.
        removeCallbacks(cycleTask);
    }

    /**
     * The selected dot is drawn fully opaque and the others at 0.4 alpha.
     */
    private void selectDot(int position) {
        for (int i = 0; i < indicator.getChildCount(); i++)
            indicator.getChildAt(i).setAlpha(i == position ? 1f : 0.4f);
    }

    /**
     * dp to pixels with rounding: at density 1.5, dp(7) = (int)(10.5 + 0.5) = 11.
     */
    private int dp(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}

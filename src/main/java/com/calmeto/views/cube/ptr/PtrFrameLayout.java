/*
 * A pull-to-refresh frame. A 60 dp header built in code sits just above the top edge, and one
 * offset moves the header and the content down together. track receives every touch, both from
 * interception and from onTouchEvent. Once a downward pull starts with the content at its top, the
 * frame takes the gesture and the offset follows the finger at 1/1.7 of its distance. Releasing at
 * or past the header height starts a refresh, which holds the header in view and calls
 * onRefreshBegin. Otherwise, and after refreshComplete, the offset animates back to 0.
 */
package com.calmeto.views.cube.ptr;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 下拉刷新容器: 一个代码生成的头部 + 布局文件里声明的内容子View。
 * 内容在顶部时下拉超过头部高度并松手即开始刷新 ({@link #onRefreshBegin()})。
 */
public class PtrFrameLayout extends FrameLayout {
    private static final float RESISTANCE = 1.7f;

    private final LinearLayout header;
    private final ProgressBar headerProgress;
    private final TextView headerText;
    private final int headerHeight;
    private final int touchSlop;
    private View content;
    /**
     * True only inside addDecorView, which tells onViewAdded not to take that view as the content.
     */
    private boolean addingDecor;

    private boolean refreshing, autoRefresh, disableHorizontal;
    private boolean dragging, horizontalMove;
    private float downX, downY;
    private int offset;
    private ValueAnimator animator;

    public PtrFrameLayout(Context context) {
        this(context, null);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerHeight = dp(60);
        header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER);
        headerProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        headerProgress.setVisibility(GONE);
        headerText = new TextView(context);
        headerText.setTextColor(Color.GRAY);
        headerText.setPadding(dp(8), 0, 0, 0);
        headerText.setText("下拉刷新");
        header.addView(headerProgress);
        header.addView(headerText);
        addDecorView(header, new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight, Gravity.TOP));
    }

    /** Adds a view of the frame itself (not the content). */
    protected void addDecorView(View view, LayoutParams params) {
        addingDecor = true;
        addView(view, params);
        addingDecor = false;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // The content is the first child added outside addDecorView, normally the one inflated
        // from the layout file; later children are not moved by the pull.
        if (!addingDecor && content == null)
            content = child;
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        if (child == content)
            content = null;
    }

    protected View getContentView() {
        return content;
    }

    protected int dp(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public boolean isAutoRefresh() {
        return autoRefresh;
    }

    /** true: 手势先横向移动时本次不下拉 (内容里有横向滑动的View, 如轮播图)。 */
    public void disableWhenHorizontalMove(boolean disable) {
        disableHorizontal = disable;
    }

    /** Starts a refresh without a gesture; no-op while refreshing. */
    public void autoRefresh() {
        if (!refreshing)
            startRefresh(true);
    }

    public void refreshComplete() {
        if (!refreshing)
            return;
        refreshing = false;
        autoRefresh = false;
        headerProgress.setVisibility(GONE);
        headerText.setText("下拉刷新");
        animateTo(0);
    }

    /** Called when a refresh starts (pulled past the header or {@link #autoRefresh()}). */
    protected void onRefreshBegin() {
    }

    private void startRefresh(boolean auto) {
        refreshing = true;
        autoRefresh = auto;
        headerProgress.setVisibility(VISIBLE);
        headerText.setText("正在刷新...");
        animateTo(headerHeight);
        onRefreshBegin();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Layout puts children back at their frame positions, so the offsets are applied again
        // here. With offset 30 and a 60 px header, the header's top lands 30 px above the frame's
        // top and its bottom meets the content's top at 30.
        header.offsetTopAndBottom(offset - headerHeight);
        if (content != null)
            content.offsetTopAndBottom(offset);
    }

    private void setOffset(int y) {
        // Negative offsets are clamped to 0. Because offsetTopAndBottom is relative, only the
        // change since the last offset is applied.
        y = Math.max(0, y);
        int delta = y - offset;
        offset = y;
        header.offsetTopAndBottom(delta);
        if (content != null)
            content.offsetTopAndBottom(delta);
        // While refreshing, the text stays 正在刷新...; otherwise it shows whether releasing now would
        // refresh.
        if (!refreshing)
            headerText.setText(offset >= headerHeight ? "释放立即刷新" : "下拉刷新");
        invalidate();
    }

    private void animateTo(int target) {
        // A running animation is cancelled first, so two animators never drive the offset at once;
        // when the offset is already at the target, nothing new starts.
        if (animator != null)
            animator.cancel();
        if (offset == target)
            return;
        animator = ValueAnimator.ofInt(offset, target).setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Integer) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    private boolean canContentScrollUp() {
        // A list counts as being at its top when it has no children, or when its first row is
        // position 0 and sits no higher than the top padding.
        if (content instanceof AbsListView) {
            AbsListView list = (AbsListView) content;
            return list.getChildCount() > 0 && (list.getFirstVisiblePosition() > 0
                    || list.getChildAt(0).getTop() < list.getPaddingTop());
        }
        // Other views answer through canScrollVertically(-1); with no content at all, a pull is
        // always allowed.
        return content != null && content.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        track(ev);
        // Children get the events until a drag starts; from then on the frame intercepts and
        // receives the rest of the gesture in onTouchEvent.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        track(ev);
        // Claiming every event keeps the gesture here when no child consumed DOWN.
        return true;
    }

    private void track(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                horizontalMove = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    float dx = ev.getX() - downX, dy = ev.getY() - downY;
                    // A mostly sideways move past the slop sets horizontalMove for the rest of the
                    // gesture, so no pull can start after it.
                    if (disableHorizontal && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy))
                        horizontalMove = true;
                    if (!horizontalMove && !refreshing && dy > touchSlop && !canContentScrollUp()) {
                        dragging = true;
                        // Resetting downY makes the offset start at 0 instead of jumping by the
                        // slop distance already moved.
                        downY = ev.getY();
                        if (animator != null)
                            animator.cancel();
                        // Stops enclosing scrollers from taking over the pull.
                        if (getParent() != null)
                            getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                // Example: a 306 px pull gives an offset of 180, which reaches a 60 dp header at
                // density 3 (180 px).
                if (dragging)
                    setOffset((int) ((ev.getY() - downY) / RESISTANCE));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    // Only a real UP at or past the header height refreshes; CANCEL, or an UP
                    // short of it, springs back.
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && offset >= headerHeight)
                        startRefresh(false);
                    else
                        animateTo(0);
                }
                break;
        }
    }
}

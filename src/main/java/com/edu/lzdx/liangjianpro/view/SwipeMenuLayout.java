/*
 * Builds a swipeable row. The first child is the content and spans the row's full width; the other
 * children sit to its right, outside the visible area. A horizontal drag scrolls the layout itself
 * by the finger's movement, clamped between closed and fully open, and on release a Scroller
 * animates to the nearer end. mMenuWidth is recomputed on each measure pass and is the limit every
 * touch and animation uses.
 */
package com.edu.lzdx.liangjianpro.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * 左滑菜单：第一个子控件为内容，其后的子控件为右侧菜单，左滑展开，右滑或 smoothClose 收起
 */
public class SwipeMenuLayout extends ViewGroup {
    private Scroller mScroller;
    private int mTouchSlop;
    /**
     * This is the sum of the visible menu children's widths, and so the scroll offset at which the
     * menu is fully shown.
     */
    private int mMenuWidth;
    private float mDownX, mDownY, mLastX;

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0, width = 0;
        // Reset on each pass, so menu widths are not added twice when the view is measured again.
        mMenuWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            if (i == 0) {
                width = child.getMeasuredWidth();
                height = child.getMeasuredHeight();
            } else {
                mMenuWidth += child.getMeasuredWidth();
            }
        }
        // An exact width spec wins; otherwise the row is as wide as its content child. The height
        // always comes from the content child.
        width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY ? MeasureSpec.getSize(widthMeasureSpec) : width;
        // 菜单与内容等高
        for (int i = 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(MeasureSpec.makeMeasureSpec(child.getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // The content child takes the row's full width whatever it measured, so the menus
            // start exactly at the right edge and scrolling reveals them.
            int childWidth = i == 0 ? getMeasuredWidth() : child.getMeasuredWidth();
            child.layout(left, 0, left + childWidth, child.getMeasuredHeight());
            left += childWidth;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getX();
                mDownY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - mDownX);
                // The gesture is taken from the children only after it has moved more than the
                // touch slop horizontally and further sideways than vertically, so taps and
                // vertical scrolls still reach them.
                if (dx > mTouchSlop && dx > Math.abs(ev.getY() - mDownY)) {
                    // Keeps the parent, such as a list, from taking the rest of the horizontal
                    // drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getX();
                // Returning true on down keeps the move and up events coming when no child took
                // the touch.
                return true;
            case MotionEvent.ACTION_MOVE:
                // A finger moving left raises the scroll offset: with scrollX 50 and the finger
                // moving from 300 to 260, the new offset is 90, then clamped to 0..mMenuWidth.
                int scrollX = (int) (getScrollX() + mLastX - ev.getX());
                scrollTo(Math.max(0, Math.min(scrollX, mMenuWidth)), 0);
                mLastX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Past half the menu width the menu opens, otherwise it closes: with a 200 px
                // menu, 101 opens and 100 closes.
                if (getScrollX() > mMenuWidth / 2) {
                    smoothOpen();
                } else {
                    smoothClose();
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private void smoothOpen() {
        // Animates the remaining distance over 200 ms; invalidate makes the framework call
        // computeScroll, which steps the Scroller.
        mScroller.startScroll(getScrollX(), 0, mMenuWidth - getScrollX(), 0, 200);
        invalidate();
    }

    public void smoothClose() {
        // When the row is already closed, no animation is started.
        if (getScrollX() == 0) {
            return;
        }
        mScroller.startScroll(getScrollX(), 0, -getScrollX(), 0, 200);
        invalidate();
    }

    @Override
    public void computeScroll() {
        // Each frame moves to the Scroller's current position and asks for another frame until the
        // animation ends.
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), 0);
            postInvalidate();
        }
    }
}

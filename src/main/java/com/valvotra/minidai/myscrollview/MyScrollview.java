/*
 * ScrollView that claims vertical drags from its children once they pass the touch slop. It tells
 * an OnLoadListener whenever a scroll change leaves the bottom of its child in view.
 */
package com.valvotra.minidai.myscrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

/**
 * 可监听是否滑动到底部的ScrollView
 */
public class MyScrollview extends ScrollView {
    private Context context;
    // 上滑的临界值
    private int touchSlop;

    /**
     * 记录手指按下时的横坐标。
     */
    private int downX;

    /**
     * 记录手指按下时的纵坐标。
     */
    private int downY;

    private OnLoadListener loadListener;
    public MyScrollview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        // Touch slop is the platform's scaled distance a finger must move before it counts as a
        // drag.
        touchSlop =  ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public MyScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        touchSlop =  ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public MyScrollview(Context context) {
        super(context);
        this.context = context;
        touchSlop =  ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) ev.getRawX();
                downY = (int) ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                int moveY = (int) ev.getRawY();
                // Returning true takes the gesture for scrolling. With a slop of 8 px, a 9 px
                // vertical move from the down point is intercepted, while a horizontal-only move
                // is left to the default handling.
                if (Math.abs(moveY - downY) > touchSlop) {
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        View view = getChildAt(0);
        checkScrollBottom(view);
    }

    /**
     * 检查是否滑动到底部，到底部时通知监听器。
     *
     * @param view ScrollView的子布局
     */
    private void checkScrollBottom(View view) {
        // Bottom is reached when the child's measured height is at most the scroll offset plus the
        // view height. With child 1000, view 400 and scroll 600, 1000 ≤ 1000, so onLoad fires, and
        // again on each later scroll change there.
        if (view != null && view.getMeasuredHeight() <= getScrollY() + getHeight()) {
            if (loadListener != null) {
                loadListener.onLoad();
            }
        } else if (getScrollY() == 0) {

        }
    }

    public void setOnLoadListener(OnLoadListener listener) {
        loadListener = listener;
    }

}

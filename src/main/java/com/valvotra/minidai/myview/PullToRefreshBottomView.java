/*
 * Turns off the header pull and reports a footer refresh to one OnBottomRefreshListener, in place
 * of the load listener the base class would call.
 */
package com.valvotra.minidai.myview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A PullToRefreshView that only refreshes from its bottom: pull up and let go.
 */
public class PullToRefreshBottomView extends PullToRefreshView {

    private OnBottomRefreshListener bottomRefreshListener;

    public PullToRefreshBottomView(Context context) {
        this(context, null);
    }

    public PullToRefreshBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Set after the base constructor has run, so startPull never picks a downward pull.
        headerEnabled = false;
    }

    public void setOnBottomRefreshListener(OnBottomRefreshListener bottomRefreshListener) {
        this.bottomRefreshListener = bottomRefreshListener;
    }

    @Override
    protected void onFooterRefresh() {
        // Without a listener the footer stays in its refreshing state until
        // onFooterRefreshComplete is called.
        if (bottomRefreshListener != null) {
            bottomRefreshListener.onBottomRefresh(this);
        }
    }
}

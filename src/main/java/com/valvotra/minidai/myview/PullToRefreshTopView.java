/*
 * Turns off the footer pull and reports a header refresh to one OnTopRefreshListener, in place of
 * the refresh listener the base class would call.
 */
package com.valvotra.minidai.myview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A PullToRefreshView that only refreshes from its top: pull down and let go.
 */
public class PullToRefreshTopView extends PullToRefreshView {

    private OnTopRefreshListener topRefreshListener;

    public PullToRefreshTopView(Context context) {
        this(context, null);
    }

    public PullToRefreshTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Set after the base constructor has run, so startPull never picks an upward pull.
        footerEnabled = false;
    }

    public void setOnTopRefreshListener(OnTopRefreshListener topRefreshListener) {
        this.topRefreshListener = topRefreshListener;
    }

    @Override
    protected void onHeaderRefresh() {
        // Without a listener the header stays in its refreshing state until
        // onHeaderRefreshComplete is called.
        if (topRefreshListener != null) {
            topRefreshListener.onTopRefresh(this);
        }
    }
}

package com.valvotra.minidai.myview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.valvotra.minidai.R;
import com.valvotra.minidai.recyclerview.myview.LoadingLayout;

/**
 * Holds one scrolling view (a list, grid or ScrollView) between a header above its top and a
 * footer below its bottom. Pulling the content down past its top shows the header, and letting go
 * once the header is fully shown refreshes; pulling up past its bottom does the same with the
 * footer and loads more. The caller ends each with onHeaderRefreshComplete or
 * onFooterRefreshComplete.
 */
public class PullToRefreshView extends LinearLayout {

    private static final int IDLE = 0;
    private static final int PULL = 1;
    private static final int RELEASE = 2;
    private static final int REFRESHING = 3;

    private static final int PULL_DOWN = 1;
    private static final int PULL_UP = 2;

    boolean headerEnabled = true;
    boolean footerEnabled = true;

    private final LoadingLayout headerView;
    private final LoadingLayout footerView;
    private final int headerHeight;
    private final int footerHeight;
    private final int touchSlop;
    private View contentView;

    private float lastY;
    private int pullDirection;
    private int headerState = IDLE;
    private int footerState = IDLE;

    private OnPullRefreshListener refreshListener;
    private OnPullLoadListener loadListener;

    public PullToRefreshView(Context context) {
        this(context, null);
    }

    public PullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerView = new LoadingLayout(context, PULL_DOWN, "松开刷新", "下拉刷新", "正在刷新...");
        footerView = new LoadingLayout(context, PULL_UP, "松开加载更多", "上拉加载更多", "正在加载...");
        headerView.showPullState();
        footerView.showPullState();
        headerHeight = measuredHeight(headerView);
        footerHeight = measuredHeight(footerView);
        // The header sits just above the top edge; the layout scrolls to show it.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight);
        params.topMargin = -headerHeight;
        addView(headerView, 0, params);
    }

    private static int measuredHeight(View view) {
        view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        return view.getMeasuredHeight();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The first child from the layout is the content; the footer goes below it, just past
        // the bottom edge, as the content fills the height.
        if (getChildCount() > 1) {
            contentView = getChildAt(1);
        }
        addView(footerView, new LayoutParams(LayoutParams.MATCH_PARENT, footerHeight));
    }

    public void setOnPullRefreshListener(OnPullRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public void setOnPullLoadListener(OnPullLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    protected void onHeaderRefresh() {
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    protected void onFooterRefresh() {
        if (loadListener != null) {
            loadListener.onLoadMore(this);
        }
    }

    public void onHeaderRefreshComplete() {
        headerState = IDLE;
        resetLoadingLayout(headerView);
        scrollTo(0, 0);
    }

    public void onFooterRefreshComplete() {
        footerState = IDLE;
        resetLoadingLayout(footerView);
        scrollTo(0, 0);
    }

    /**
     * LoadingLayout swaps its arrow for a progress bar when refreshing and never swaps back.
     */
    private void resetLoadingLayout(LoadingLayout layout) {
        layout.findViewById(R.id.psl_head_arrowImageView).setVisibility(View.VISIBLE);
        layout.findViewById(R.id.psl_head_progressBar).setVisibility(View.GONE);
        layout.showPullState();
    }

    /**
     * Decides whether a drag of deltaY pulls the header (content at its top) or the footer
     * (content at its bottom).
     */
    private boolean startPull(float deltaY) {
        if (headerState == REFRESHING || footerState == REFRESHING || Math.abs(deltaY) <= touchSlop) {
            return false;
        }
        if (deltaY > 0 && headerEnabled && (contentView == null || !contentView.canScrollVertically(-1))) {
            pullDirection = PULL_DOWN;
        } else if (deltaY < 0 && footerEnabled && (contentView == null || !contentView.canScrollVertically(1))) {
            pullDirection = PULL_UP;
        }
        return pullDirection != 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                pullDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                return startPull(ev.getRawY() - lastY);
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float y = ev.getRawY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = y;
                pullDirection = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (pullDirection == 0 && !startPull(y - lastY)) {
                    return true;
                }
                pull(y - lastY);
                lastY = y;
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                release();
                pullDirection = 0;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    /**
     * Half the finger's travel moves the layout, so the pull feels heavy.
     */
    private void pull(float deltaY) {
        int offset = getScrollY() - (int) (deltaY / 2);
        if (pullDirection == PULL_DOWN) {
            offset = Math.min(offset, 0);
            scrollTo(0, offset);
            if (-offset >= headerHeight) {
                if (headerState != RELEASE) {
                    headerView.showReleaseState();
                    headerState = RELEASE;
                }
            } else {
                if (headerState == RELEASE) {
                    headerView.showPullState();
                }
                headerState = PULL;
            }
        } else if (pullDirection == PULL_UP) {
            offset = Math.max(offset, 0);
            scrollTo(0, offset);
            if (offset >= footerHeight) {
                if (footerState != RELEASE) {
                    footerView.showReleaseState();
                    footerState = RELEASE;
                }
            } else {
                if (footerState == RELEASE) {
                    footerView.showPullState();
                }
                footerState = PULL;
            }
        }
    }

    private void release() {
        if (pullDirection == PULL_DOWN && headerState == RELEASE) {
            headerState = REFRESHING;
            headerView.showRefreshing();
            scrollTo(0, -headerHeight);
            onHeaderRefresh();
        } else if (pullDirection == PULL_UP && footerState == RELEASE) {
            footerState = REFRESHING;
            footerView.showRefreshing();
            scrollTo(0, footerHeight);
            onFooterRefresh();
        } else if (headerState != REFRESHING && footerState != REFRESHING) {
            if (headerState == PULL) {
                headerState = IDLE;
            }
            if (footerState == PULL) {
                footerState = IDLE;
            }
            scrollTo(0, 0);
        }
    }
}

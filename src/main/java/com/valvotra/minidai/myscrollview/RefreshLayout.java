package com.valvotra.minidai.myscrollview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.ListView;

import com.valvotra.minidai.R;

/**
 * Pull down to refresh (SwipeRefreshLayout), and load more when its list reaches the bottom:
 * then it shows a loading footer under the list and calls the load listener once. The caller
 * ends the load with setLoading(false), which takes the footer away.
 */
public class RefreshLayout extends SwipeRefreshLayout implements AbsListView.OnScrollListener {

    private final int touchSlop;
    private ListView listView;
    private View footerView;
    private ScrollCallback loadListener;
    private boolean loading;

    /**
     * Set when the list has been seen away from its end, or the finger pulled up; cleared when a
     * load starts. So a load that brings nothing does not start again by itself: the user has to
     * pull up once more.
     */
    private boolean armed;
    private float downY;
    private boolean pulledUp;

    /**
     * The list reports scrolling from inside its layout too, where it would not lay out a footer
     * added then: so the check runs after it.
     */
    private final Runnable loadCheck = new Runnable() {
        @Override
        public void run() {
            loadIfAtEnd();
        }
    };

    public RefreshLayout(Context context) {
        this(context, null);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        findListView();
    }

    /**
     * The first ListView child is the list it watches.
     */
    private void findListView() {
        if (listView != null) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof ListView) {
                listView = (ListView) getChildAt(i);
                listView.setOnScrollListener(this);
                break;
            }
        }
    }

    public void setOnLoadListener(ScrollCallback loadListener) {
        this.loadListener = loadListener;
    }

    public void setLoading(boolean loading) {
        findListView();
        if (listView != null && loading != this.loading) {
            if (loading) {
                if (footerView == null) {
                    footerView = LayoutInflater.from(getContext()).inflate(R.layout.layout_loading_more, listView, false);
                }
                listView.addFooterView(footerView);
            } else if (footerView != null) {
                listView.removeFooterView(footerView);
            }
        }
        this.loading = loading;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pulledUp = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // One pull-up per gesture arms a load, also when the list is too short to scroll.
                if (!pulledUp && downY - ev.getY() >= touchSlop) {
                    pulledUp = true;
                    armed = true;
                    loadIfAtEnd();
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The list also reports here after every layout, e.g. when rows or the footer change.
        if (!loading && totalItemCount > 0 && !isAtEnd()) {
            armed = true;
        }
        removeCallbacks(loadCheck);
        post(loadCheck);
    }

    private void loadIfAtEnd() {
        if (armed && !loading && loadListener != null && !isRefreshing() && isAtEnd()) {
            armed = false;
            setLoading(true);
            loadListener.call();
        }
    }

    /**
     * True when the last row is shown and its bottom is inside the list.
     */
    private boolean isAtEnd() {
        if (listView == null || listView.getCount() == 0
                || listView.getLastVisiblePosition() != listView.getCount() - 1) {
            return false;
        }
        View last = listView.getChildAt(listView.getChildCount() - 1);
        return last != null && last.getBottom() <= listView.getHeight() - listView.getPaddingBottom();
    }
}

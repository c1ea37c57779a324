/*
 * ScrollView that notifies an OnBorderListener each time a scroll change leaves the bottom of its
 * first child in view. Setting the listener caches that child. The bottom check runs only after a
 * child has been cached this way.
 */
package com.valvotra.minidai.myscrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

public class BorderScrollView extends ScrollView {
    private OnBorderListener borderListener;
    private View contentView;

    public BorderScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public BorderScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BorderScrollView(Context context) {
        super(context);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        checkBorder();
    }

    public void setOnBorderListener(OnBorderListener listener) {
        borderListener = listener;
        if (borderListener != null && contentView == null) {
            contentView = getChildAt(0);
        }
    }

    private void checkBorder() {
        // Bottom is reached when the child's measured height is at most the scroll offset plus the
        // visible height, e.g. 900 ≤ 500 + 400. The call then repeats on every further scroll
        // change at the bottom.
        if (contentView != null && getChildAt(0).getMeasuredHeight() <= getScrollY() + getHeight()) {
            if (borderListener != null) {
                borderListener.onBorder();
            }
        } else if (getScrollY() == 0) {

        }
    }

}

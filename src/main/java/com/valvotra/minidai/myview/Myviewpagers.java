package com.valvotra.minidai.myview;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.Gallery;

import java.util.Timer;

/**
 * A Gallery that pages by itself while it is on screen: one step every 3 seconds, right to the
 * last item, then back left to the first, and again.
 */
public class Myviewpagers extends Gallery {

    private static final long PERIOD = 3000;

    /**
     * Steps taken in the current round trip; AutoScrollHandler turns back at the last item.
     */
    int currentPosition;
    Handler autoScrollHandler = new AutoScrollHandler(this);
    private Timer timer;

    public Myviewpagers(Context context) {
        super(context);
    }

    public Myviewpagers(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        timer = new Timer();
        timer.schedule(new AutoScrollTask(this), PERIOD, PERIOD);
    }

    @Override
    protected void onDetachedFromWindow() {
        timer.cancel();
        autoScrollHandler.removeMessages(1);
        super.onDetachedFromWindow();
    }
}

/*
 * Draws one text at a time from its list, vertically centred at the left padding. On the first
 * draw after needsRefresh is set, it steps to the next text, wrapping after the last. A Timer made
 * on attach and cancelled on detach runs a TextViewAdRefreshTask every three seconds. The flag is
 * volatile so that a write from the Timer's thread is seen by the drawing thread.
 */
package com.valvotra.minidai.myview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * A one-line ad that shows its texts in turn, the next one every few seconds while it is on
 * screen.
 */
public class TextViewAd extends TextView {

    private static final long PERIOD = 3000;

    /**
     * Set by the timer; the next draw moves on to the next text.
     */
    volatile boolean needsRefresh;
    private List<String> texts = new ArrayList<String>();
    private int index;
    private Timer timer;

    public TextViewAd(Context context) {
        super(context);
    }

    public TextViewAd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTexts(List<String> texts) {
        this.texts = new ArrayList<String>(texts);
        // A new list restarts at its first text; an old index of 4 would be past the end of a
        // two-text list.
        index = 0;
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A cancelled Timer can't take new tasks, so each attach makes a fresh one.
        timer = new Timer();
        timer.schedule(new TextViewAdRefreshTask(this), PERIOD, PERIOD);
    }

    @Override
    protected void onDetachedFromWindow() {
        timer.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (texts.isEmpty()) {
            super.onDraw(canvas);
            return;
        }
        if (needsRefresh) {
            needsRefresh = false;
            // With three texts, index 2 wraps round to 0.
            index = (index + 1) % texts.size();
        }
        Paint paint = getPaint();
        paint.setColor(getCurrentTextColor());
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float baseline = (getHeight() - metrics.bottom - metrics.top) / 2;
        canvas.drawText(texts.get(index), getPaddingLeft(), baseline, paint);
    }
}

package com.valvotra.minidai.myview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A one-line ticker: its texts, one per view height, move up step by step, stop for a while at
 * each text, and start again from the first after the last.
 */
public class ScrollTextView extends TextView {

    /**
     * Height of all the texts, one view height each.
     */
    float contentHeight;
    /**
     * How far the texts have moved up (negative).
     */
    float scrollOffset;
    float scrollStep;
    /**
     * The offset of the next stop.
     */
    float middleOffset;
    long pauseDelay = 3000;
    long stepDelay = 20;
    List<String> texts = new ArrayList<String>();
    Handler handler = new ScrollTextHandler(this);

    public ScrollTextView(Context context) {
        this(context, null);
    }

    public ScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scrollStep = 2 * context.getResources().getDisplayMetrics().density;
    }

    public void setTexts(List<String> texts) {
        this.texts = new ArrayList<String>(texts);
        startScroll();
    }

    /**
     * Starts from the first text: it stays for pauseDelay, then the texts move.
     */
    public void startScroll() {
        stopScroll();
        contentHeight = getHeight() * texts.size();
        scrollOffset = 0f;
        middleOffset = texts.isEmpty() ? 0f : contentHeight / texts.size();
        invalidate();
        if (texts.size() > 1) {
            handler.sendEmptyMessageDelayed(0, pauseDelay);
        }
    }

    public void stopScroll() {
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The texts are as high as the view, so a new height starts them again.
        startScroll();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopScroll();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (texts.isEmpty()) {
            super.onDraw(canvas);
            return;
        }
        Paint paint = getPaint();
        paint.setColor(getCurrentTextColor());
        Paint.FontMetrics metrics = paint.getFontMetrics();
        int height = getHeight();
        float baseline = (height - metrics.bottom - metrics.top) / 2;
        // The first text is drawn again after the last, so the end of a round shows it.
        for (int i = 0; i <= texts.size(); i++) {
            float top = i * height + scrollOffset;
            if (top > -height && top < height) {
                canvas.drawText(texts.get(i % texts.size()), getPaddingLeft(), top + baseline, paint);
            }
        }
    }
}

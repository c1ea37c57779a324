package com.valvotra.minidai.myview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows its items one at a time: after switchDelay the current item slides up out of the view
 * while the next slides in from below, and so on around the list.
 */
public class VerticalSwitchTextView extends TextView {

    private static final long SWITCH_DURATION = 500;

    int currentIndex;
    int itemCount;
    OnItemActionListener itemActionListener;
    List<String> items = new ArrayList<String>();
    String currentText;
    String nextText;
    ValueAnimator animator;
    long switchDelay = 3000;
    /**
     * 0 shows the current item, 1 the next one.
     */
    float animationProgress;

    public VerticalSwitchTextView(Context context) {
        this(context, null);
    }

    public VerticalSwitchTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(SWITCH_DURATION);
        animator.addUpdateListener(new SwitchAnimatorUpdateListener(this));
        animator.addListener(new SwitchAnimatorListener(this));
    }

    public void setOnItemActionListener(OnItemActionListener itemActionListener) {
        this.itemActionListener = itemActionListener;
    }

    public void setTextContent(List<String> list) {
        stopSwitching();
        items = new ArrayList<String>(list);
        itemCount = items.size();
        currentIndex = 0;
        animationProgress = 0f;
        currentText = itemCount > 0 ? items.get(0) : null;
        nextText = itemCount > 0 ? items.get(1 % itemCount) : null;
        invalidate();
        startSwitching();
    }

    private void startSwitching() {
        // One item has nothing to switch to.
        if (itemCount > 1 && !animator.isStarted()) {
            animator.setStartDelay(switchDelay);
            animator.start();
        }
    }

    private void stopSwitching() {
        // Ending the animator would start the next switch, so its end listener is off meanwhile.
        animator.removeAllListeners();
        animator.cancel();
        animator.addListener(new SwitchAnimatorListener(this));
        animationProgress = 0f;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startSwitching();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopSwitching();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (currentText == null) {
            super.onDraw(canvas);
            return;
        }
        Paint paint = getPaint();
        paint.setColor(getCurrentTextColor());
        Paint.FontMetrics metrics = paint.getFontMetrics();
        int height = getHeight();
        float baseline = (height - metrics.bottom - metrics.top) / 2;
        // The end listener swaps the texts at 1, so progress 1 is drawn as 0 of the next switch.
        float shift = (animationProgress < 1 ? animationProgress : 0) * height;
        canvas.drawText(currentText, getPaddingLeft(), baseline - shift, paint);
        if (shift > 0) {
            canvas.drawText(nextText, getPaddingLeft(), baseline + height - shift, paint);
        }
    }
}

/*
 * Starts one slide of the two marquee views. It drives a linear 0-to-1 animator whose updates move
 * both views and whose end listener schedules the next run.
 */
package com.valvotra.minidai.myscrollview;

import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

class MarqueeRunnable implements Runnable {
    final MarqueeView marquee;

    MarqueeRunnable(MarqueeView view) {
        marquee = view;
    }

    @Override
    public void run() {
        final float startYFirst = marquee.firstView.getTranslationY();
        final float startYSecond = marquee.secondView.getTranslationY();
        // A view at 0 slides up to minus the height. A view parked anywhere else slides to 0 and
        // takes the shown place.
        final float endYFirst = startYFirst == 0 ? -marquee.getHeight() : 0;
        final float endYSecond = startYSecond == 0 ? -marquee.getHeight() : 0;
        float end = 1;
        final ValueAnimator animator = ValueAnimator.ofFloat(0, end);
        animator.addUpdateListener(new TranslationUpdateListener(this, startYFirst, endYFirst, startYSecond, endYSecond));
        animator.addListener(new MarqueeAnimatorListener(this));
        // The duration scales with height: a 40 px marquee slides in 320 ms.
        animator.setDuration(marquee.getHeight() * 8).setInterpolator(new LinearInterpolator());
        animator.start();
    }
}

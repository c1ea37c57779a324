/*
 * Moves both marquee views on each animator frame. It interpolates each view's vertical
 * translation linearly from its start to its end value, using the animated fraction.
 */
package com.valvotra.minidai.myscrollview;

import android.animation.ValueAnimator;

class TranslationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final MarqueeRunnable runnable;
    final float startYFirst;
    final float endYFirst;
    final float startYSecond;
    final float endYSecond;

    TranslationUpdateListener(MarqueeRunnable runnable, float startYFirst, float endYFirst, float startYSecond, float endYSecond) {
        this.runnable = runnable;
        this.startYFirst = startYFirst;
        this.endYFirst = endYFirst;
        this.startYSecond = startYSecond;
        this.endYSecond = endYSecond;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float f = animation.getAnimatedFraction();
        // FloatEvaluator returns the start plus the fraction times the change: fraction 0.5 from
        // 40 to 0 yields 20.
        runnable.marquee.firstView.setTranslationY(runnable.marquee.evaluator.evaluate(f, startYFirst, endYFirst));
        runnable.marquee.secondView.setTranslationY(runnable.marquee.evaluator.evaluate(f, startYSecond, endYSecond));
    }
}

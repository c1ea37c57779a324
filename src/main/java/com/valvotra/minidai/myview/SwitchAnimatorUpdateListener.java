/*
 * Copies each animated value into the view's animationProgress and redraws only while it is below
 * 1. The cast requires the animator to produce Float values.
 */
package com.valvotra.minidai.myview;

import android.animation.ValueAnimator;

class SwitchAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final VerticalSwitchTextView view;

    SwitchAnimatorUpdateListener(VerticalSwitchTextView view) {
        super();
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        this.view.animationProgress = ((float) animation.getAnimatedValue());
        if(this.view.animationProgress < 1) {
            this.view.invalidate();
        }
    }
}

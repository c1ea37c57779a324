/*
 * Restarts a VerticalSwitchTextView's switch animation in a loop. Each time the animation ends,
 * the view advances to the next item and reports it, and the same animator starts again after
 * switchDelay.
 */
package com.valvotra.minidai.myview;

import android.animation.Animator;

class SwitchAnimatorListener implements android.animation.Animator.AnimatorListener {
    final VerticalSwitchTextView view;

    SwitchAnimatorListener(VerticalSwitchTextView view) {
        super();
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Wraps around: with 3 items, index 2 becomes 0 and the next text is item 1.
        this.view.currentIndex = ++this.view.currentIndex % this.view.itemCount;
        if(this.view.itemActionListener != null) {
            this.view.itemActionListener.onItemSelected(this.view.currentIndex);
        }

        this.view.currentText = this.view.items.get(this.view.currentIndex);
        this.view.nextText = this.view.items.get((this.view.currentIndex + 1) % this.view.itemCount);
        this.view.animator.setStartDelay(view.switchDelay);
        this.view.animator.start();
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}

/*
 * Finishes one slide of the marquee. At start it marks a slide as running, and that flag blocks
 * startScroll. At end it advances the shown index and parks the view that left the top below the
 * box with the following item's text. It then posts the slide runnable again after the interval,
 * which keeps the loop going.
 */
package com.valvotra.minidai.myscrollview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

class MarqueeAnimatorListener extends AnimatorListenerAdapter {
    final MarqueeRunnable runnable;

    MarqueeAnimatorListener(MarqueeRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        runnable.marquee.animating = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The index wraps by headList size: with three items, index 2 becomes 0 and the next item
        // read below is then 1.
        runnable.marquee.index = (runnable.marquee.index + 1) % runnable.marquee.headList.size();

        // The view that just slid off the top is parked at twice the height and given the text of
        // the item after the one now shown. The next run slides it from there back to 0.
        final TextView tv = runnable.marquee.firstView.getTranslationY() == -runnable.marquee.getHeight() ?
                runnable.marquee.firstView : runnable.marquee.secondView;
        //滑动完成后,重置位置
        tv.setTranslationY(runnable.marquee.getHeight() * 2);
        int next = (runnable.marquee.index + 1) % runnable.marquee.headList.size();
        String myWord = runnable.marquee.headList.get(next) + runnable.marquee.bodyList.get(next) + runnable.marquee.tailList.get(next);
        // The red span covers the first place the body text occurs in the joined string. Head "Hi
        // ", body "5" and tail " new" give "Hi 5 new", so the span runs from 3 to 4.
        int setcolorIndex = myWord.indexOf("" + runnable.marquee.bodyList.get(next));
        int setcolorLast = setcolorIndex + runnable.marquee.bodyList.get(next).toString().length();
        SpannableStringBuilder builder = new SpannableStringBuilder(myWord);
        //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
        ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#DF0F05"));
        builder.setSpan(redSpan, setcolorIndex, setcolorLast, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tv.setText(builder);
        runnable.marquee.postDelayed(runnable.marquee.scrollRunnable, runnable.marquee.interval);
        runnable.marquee.animating = false;
    }
}

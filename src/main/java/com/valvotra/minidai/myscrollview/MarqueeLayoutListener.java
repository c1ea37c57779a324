/*
 * Runs after the marquee's layout, when view heights are known. It unregisters itself and places
 * the second view one view height below the first. It then fills the first view with the current
 * item and the second with the next, with the body part in red. Neither text is set if any of the
 * three lists is null or empty.
 */
package com.valvotra.minidai.myscrollview;

import android.graphics.Color;
import android.support.v4.view.ViewCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.ViewTreeObserver;

class MarqueeLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final MarqueeView marquee;

    MarqueeLayoutListener(MarqueeView view) {
        marquee = view;
    }

    @Override
    public void onGlobalLayout() {
        // Removing itself first makes this run only once; otherwise each later layout would move
        // the second view back under the first and reset both texts.
        marquee.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        // The translation needs the laid-out height, which is why this waits for global layout:
        // with a 40 px view, the second text starts 40 px down, just below the first.
        ViewCompat.setTranslationY(marquee.secondView, marquee.secondView.getHeight());
        if (marquee.headList == null || marquee.headList.size() == 0 || marquee.bodyList == null || marquee.bodyList.size() == 0 || marquee.tailList == null || marquee.tailList.size() == 0) {
            return;
        }
        String myWord = marquee.headList.get(marquee.index) + marquee.bodyList.get(marquee.index) + marquee.tailList.get(marquee.index);
        int setcolorIndex = myWord.indexOf("" + marquee.bodyList.get(marquee.index));
        int setcolorLast = setcolorIndex + marquee.bodyList.get(marquee.index).toString().length();
        SpannableStringBuilder builder = new SpannableStringBuilder(myWord);
        ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#DF0F05"));
        builder.setSpan(redSpan, setcolorIndex, setcolorLast, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        marquee.firstView.setText(builder);
        // The second view shows the next item, wrapping by headList size, so a one-item list shows
        // that item again.
        int next = (marquee.index + 1) % marquee.headList.size();
        String myWord2 = marquee.headList.get(next) + marquee.bodyList.get(next) + marquee.tailList.get(next);
        int setcolorIndex2 = myWord2.indexOf("" + marquee.bodyList.get(next));
        int setcolorLast2 = setcolorIndex2 + marquee.bodyList.get(next).toString().length();
        SpannableStringBuilder builder2 = new SpannableStringBuilder(myWord2);
        ForegroundColorSpan redSpan2 = new ForegroundColorSpan(Color.parseColor("#DF0F05"));
        builder2.setSpan(redSpan2, setcolorIndex2, setcolorLast2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        marquee.secondView.setText(builder2);
    }
}

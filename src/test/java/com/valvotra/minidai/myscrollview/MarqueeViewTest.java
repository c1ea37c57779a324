package com.valvotra.minidai.myscrollview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MarqueeViewTest {
    @Test
    public void linesSlideUpInTurnAtTheIntervalWithTheBodyRed() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MarqueeView marquee = new MarqueeView(activity);
        activity.addContentView(marquee, new ViewGroup.LayoutParams(-1, 50));
        marquee.setMarqueeData(Arrays.asList("A", "B", "C"), Arrays.asList("1", "2", "3"), Arrays.asList("a", "b", "c"));
        // Slides of 400 ms (8 ms per pixel) start every 1800 ms after the last one ended.
        List<String> shown = new ArrayList<>();
        TextView top = null;
        for (long ms : new long[] {100, 2900, 2200, 2200}) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
            top = marquee.firstView.getTranslationY() == 0 ? marquee.firstView : marquee.secondView;
            shown.add(top.getText().toString());
        }
        assertEquals(Arrays.asList("A1a", "B2b", "C3c", "A1a"), shown);
        Spanned line = (Spanned) top.getText();
        ForegroundColorSpan red = line.getSpans(0, 3, ForegroundColorSpan.class)[0];
        assertEquals(Color.parseColor("#DF0F05"), red.getForegroundColor());
        assertEquals(1, line.getSpanStart(red));
        assertEquals(2, line.getSpanEnd(red));
    }
}

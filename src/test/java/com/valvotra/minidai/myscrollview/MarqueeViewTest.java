/*
 * Checks MarqueeView's two-line vertical ticker: items take the top line in turn, the list wraps
 * back to its first item, and each line's body part is coloured red. shownAfter builds the view in
 * a bare activity and starts it one or more times. It then advances the main looper to fixed times
 * and records which line is on top. It leaves the view in marquee and the last top line in top for
 * the test's own extra checks.
 */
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
    private MarqueeView marquee;
    /**
     * The line found on top at the last sample, so a test can inspect its spans.
     */
    private TextView top;

    /** Shows a marquee given its data the given number of times, and the top line after each wait. */
    private List<String> shownAfter(int starts, List<String> heads, List<String> bodies, List<String> tails) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        marquee = new MarqueeView(activity);
        // The view is 50 px high, so a 400 ms slide at 8 ms per pixel moves exactly one line.
        activity.addContentView(marquee, new ViewGroup.LayoutParams(-1, 50));
        for (int i = 0; i < starts; i++) {
            marquee.setMarqueeData(heads, bodies, tails);
        }
        // Slides of 400 ms (8 ms per pixel) start every 1800 ms after the last one ended.
        List<String> shown = new ArrayList<>();
        // These are cumulative sample times of 100, 3000, 5200 and 7400 ms. If slides run at
        // 1800–2200, 4000–4400 and 6200–6600 ms, every sample falls while no slide is running.
        for (long ms : new long[] {100, 2900, 2200, 2200}) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
            // The line resting at translation 0 is the visible one; the two views swap places
            // after each slide.
            top = marquee.firstView.getTranslationY() == 0 ? marquee.firstView : marquee.secondView;
            shown.add(top.getText().toString());
        }
        return shown;
    }

    @Test
    public void linesSlideUpInTurnAtTheIntervalWithTheBodyRed() {
        List<String> shown = shownAfter(1, Arrays.asList("A", "B", "C"), Arrays.asList("1", "2", "3"), Arrays.asList("a", "b", "c"));
        assertEquals(Arrays.asList("A1a", "B2b", "C3c", "A1a"), shown);
        Spanned line = (Spanned) top.getText();
        // In "C3c" the head "C" covers index 0, so the body "3" spans 1 to 2; the span bounds
        // below prove only the body is coloured.
        ForegroundColorSpan red = line.getSpans(0, 3, ForegroundColorSpan.class)[0];
        assertEquals(Color.parseColor("#DF0F05"), red.getForegroundColor());
        assertEquals(1, line.getSpanStart(red));
        assertEquals(2, line.getSpanEnd(red));
    }

    @Test
    public void aSecondStartBeforeTheFirstSlideKeepsOneItemPerSlide() {
        // Starting twice before the first slide must not add a second slide schedule, or an item
        // would be skipped between samples.
        List<String> shown = shownAfter(2, Arrays.asList("A", "B", "C"), Arrays.asList("1", "2", "3"), Arrays.asList("a", "b", "c"));
        assertEquals(Arrays.asList("A1a", "B2b", "C3c", "A1a"), shown);
    }

    @Test
    public void aOneItemListShowsItOnBothLines() {
        List<String> one = Arrays.asList("A");
        // With one item there is nothing to advance to, so every sample shows the same line.
        assertEquals(Arrays.asList("A1a", "A1a", "A1a", "A1a"), shownAfter(1, one, Arrays.asList("1"), Arrays.asList("a")));
        // The hidden line holds the same single item as the visible one.
        assertEquals("A1a", marquee.secondView.getText().toString());
    }
}

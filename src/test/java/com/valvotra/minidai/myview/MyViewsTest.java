/*
 * Drives each custom view in a bare activity and checks its timing: switching and scrolling texts,
 * a paging Gallery-style pager, a badge placed over a radio button, and a sixty-second countdown
 * on a button. Looper-driven views are advanced with idle, which steps the main looper in 16 ms
 * frames so animators get every frame. Views that use a java.util.Timer on their own thread need
 * real time to pass, so watch sleeps in real time while also idling and drawing. It records each
 * change of a value.
 */
package com.valvotra.minidai.myview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Gallery;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.valvotra.minidai.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.util.ReflectionHelpers;

/** Each myview view in a plain activity, as a layout holds it, driven by its own helpers. */
@RunWith(RobolectricTestRunner.class)
public class MyViewsTest {
    /**
     * JUnit makes a new instance for each test, so each test gets a fresh activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private <T extends View> T add(T view) {
        // Full width and 40 px high, the same height as the canvas in watch and the 40 px step in
        // the scroll offsets.
        activity.addContentView(view, new ViewGroup.LayoutParams(-1, 40));
        return view;
    }

    /** Advances the main looper in frame-sized steps, so an animator sees every frame. */
    private static void idle(long ms) {
        // A value of ms that is not a multiple of 16 is rounded up to the next whole frame.
        for (long t = 0; t < ms; t += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    /** For ms of real time (its Timer runs on its own thread), idles and draws the view as a screen would; returns each new value. */
    private static List<Object> watch(View view, long ms, Supplier<Object> value) throws InterruptedException {
        List<Object> seen = new ArrayList<>();
        Canvas canvas = new Canvas(Bitmap.createBitmap(320, 40, Bitmap.Config.ARGB_8888));
        // Each pass sleeps 20 ms of real time and idles 20 ms of looper time, so the Timer thread
        // and the main looper advance together.
        for (long end = System.currentTimeMillis() + ms; System.currentTimeMillis() < end; Thread.sleep(20)) {
            idle(20);
            view.draw(canvas);
            // A value is added only when it differs from the last one recorded. The result is
            // therefore the sequence of distinct consecutive values, not a sample per pass.
            if (seen.isEmpty() || !seen.get(seen.size() - 1).equals(value.get())) {
                seen.add(value.get());
            }
        }
        return seen;
    }

    @Test
    public void verticalSwitchTextViewSwitchesInTurnAndReportsTheIndex() {
        ShadowChoreographer.setPaused(true); // frames follow the clock, as its animator never stops
        VerticalSwitchTextView view = add(new VerticalSwitchTextView(activity));
        List<Integer> selected = new ArrayList<>();
        view.setOnItemActionListener(new OnItemActionListener() {
            public void onItemSelected(int index) {
                selected.add(index);
            }

            public void onItemDismissed(int index) {
            }
        });
        view.setTextContent(Arrays.asList("a", "b", "c"));
        // At 2900 ms the first 3000 ms still period has not ended, so "a" is still current.
        idle(2900);
        assertEquals("a", view.currentText);
        // At 13400 ms switches have finished at 3500, 7000 and 10500 ms, giving indexes 1, 2 and
        // 0. The view is back on "a" with "b" next.
        idle(3 * 3500); // each switch: 3000 ms still, then 500 ms sliding
        assertEquals(Arrays.asList(1, 2, 0), selected);
        assertEquals("a", view.currentText);
        assertEquals("b", view.nextText);
    }

    @Test
    public void scrollTextViewStopsAtEachTextAndStartsOver() {
        ScrollTextView view = add(new ScrollTextView(activity));
        view.setTexts(Arrays.asList("a", "b", "c"));
        List<Float> offsets = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            // Twenty steps of 2 px move one text by 40 px, the view's height.
            idle(3500); // 3000 ms still, then 20 steps of 2 px
            offsets.add(view.scrollOffset);
        }
        // After the third text the offset goes back to -40 rather than on to -160, so the view
        // starts over from its first text.
        assertEquals(Arrays.asList(-40f, -80f, -120f, -40f), offsets);
    }

    @Test
    public void textViewAdShowsTheNextTextEveryThreeSeconds() throws Exception {
        TextViewAd ad = add(new TextViewAd(activity));
        ad.setTexts(Arrays.asList("a", "b"));
        // With two texts changing every 3000 ms, 7500 ms of real time sees index 0, then 1 at
        // about 3000 ms, then 0 at about 6000 ms. The private field is read by reflection.
        assertEquals(Arrays.asList(0, 1, 0), watch(ad, 7500, () -> ReflectionHelpers.getField(ad, "index")));
    }

    @Test
    public void myviewpagersPagesBackAndForth() throws Exception {
        Myviewpagers pager = new Myviewpagers(activity);
        // A zero duration makes each page change take effect at once, so each sample sees only
        // settled positions.
        pager.setAnimationDuration(0);
        pager.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, Arrays.asList("x", "y")) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View item = super.getView(position, convertView, parent);
                // Each item gets a fixed 50 by 40 px size inside the pager.
                item.setLayoutParams(new Gallery.LayoutParams(50, 40));
                return item;
            }
        });
        add(pager);
        // With two items the pager turns back at each end, so its selection alternates between 0
        // and 1.
        assertEquals(Arrays.asList(0, 1, 0, 1), watch(pager, 10500, pager::getSelectedItemPosition));
    }

    @Test
    public void badgeViewNoSitsOverItsTargetAndLeavesItInPlace() {
        LinearLayout group = add(new LinearLayout(activity));
        group.addView(new RadioButton(activity), new LinearLayout.LayoutParams(100, 40));
        RadioButton target = new RadioButton(activity);
        group.addView(target, new LinearLayout.LayoutParams(100, 40));
        // The badge targets the second button, which spans 100 to 200 px in the row.
        BadgeViewNo badge = new BadgeViewNo(activity, target);
        badge.setText("3");
        badge.setBadgePosition(6);
        badge.show();
        idle(50);
        // Showing the badge leaves the target in its own parent and does not add a child to the
        // group.
        assertSame(group, target.getParent());
        assertEquals(2, group.getChildCount());
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals(154, badge.getLeft()); // top edge, 4 px right of the target's centre
        assertEquals(4, badge.getTop());
        badge.hide();
        assertEquals(View.GONE, badge.getVisibility());
    }

    @Test
    public void countDownTextTimerCountsSixtySecondsThenRestoresTheText() {
        TextView button = add(new TextView(activity));
        button.setText("获取验证码");
        CountDownTextTimer timer = new CountDownTextTimer();
        timer.configure(activity, button, R.mipmap.code_btn_disabled, R.mipmap.code_btn_enabled, R.color.text_blue, R.color.font_gray);
        timer.start();
        // At 59.5 s the remaining time rounds to either 1 or 0 seconds, so the pattern accepts
        // both digits.
        idle(59500);
        assertFalse(button.isEnabled());
        assertTrue(button.getText().toString().matches("[01]秒后重发"));
        assertEquals(activity.getColor(R.color.font_gray), button.getCurrentTextColor());
        // After 60.5 s in all, the countdown has ended. The button is enabled again and its
        // original text and colour are back.
        idle(1000);
        assertTrue(button.isEnabled());
        assertEquals("获取验证码", button.getText().toString());
        assertEquals(activity.getColor(R.color.text_blue), button.getCurrentTextColor());
    }
}

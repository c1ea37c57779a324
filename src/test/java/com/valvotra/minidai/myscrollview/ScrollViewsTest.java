package com.valvotra.minidai.myscrollview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** MyScrollview in a plain screen (BorderScrollView's bottom is driven through the home and card tabs). */
@RunWith(RobolectricTestRunner.class)
public class ScrollViewsTest {
    private int loads;

    /** A finger drags from (100, fromY) to (100, toY) in ten steps and lifts. */
    private static void drag(View view, int fromY, int toY) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(0, i * 10, MotionEvent.ACTION_MOVE, 100, fromY + (toY - fromY) * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(0, 110, MotionEvent.ACTION_UP, 100, toY, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    @Test
    public void myScrollviewLoadsWhenDraggedToTheBottom() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MyScrollview scroll = new MyScrollview(activity);
        View rows = new View(activity);
        rows.setMinimumHeight(1000);
        rows.setClickable(true);
        scroll.addView(rows);
        scroll.setOnLoadListener(() -> loads++);
        activity.setContentView(scroll);
        shadowOf(Looper.getMainLooper()).idle();
        drag(scroll, 300, 100);
        assertTrue(scroll.getScrollY() > 0);
        assertEquals(0, loads);
        drag(scroll, 450, 0);
        assertEquals(1000, scroll.getScrollY() + scroll.getHeight());
        assertTrue(loads > 0);
    }
}

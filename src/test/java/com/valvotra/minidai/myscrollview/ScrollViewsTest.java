/*
 * Checks that MyScrollview calls its load listener only when the content is dragged all the way to
 * its bottom edge. The test adds a 1000 px child to the scroll view and counts listener calls in
 * loads. It then drags the content twice through AppHarness: first partway, then to the end.
 */
package com.valvotra.minidai.myscrollview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.valvotra.minidai.AppHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** MyScrollview in a plain screen (BorderScrollView's bottom is driven through the home and card tabs). */
@RunWith(RobolectricTestRunner.class)
public class ScrollViewsTest {
    /**
     * Counts load listener calls.
     */
    private int loads;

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
        // Running the pending layout gives the scroll view its height before any drag.
        shadowOf(Looper.getMainLooper()).idle();
        AppHarness.drag(scroll, 300, 100);
        assertTrue(scroll.getScrollY() > 0);
        // The first drag scrolls but stops short of the bottom, so no load happens yet.
        assertEquals(0, loads);
        AppHarness.drag(scroll, 450, 0);
        // At the bottom, the scroll position plus the view's height equals the child's 1000 px
        // height.
        assertEquals(1000, scroll.getScrollY() + scroll.getHeight());
        assertTrue(loads > 0);
    }
}

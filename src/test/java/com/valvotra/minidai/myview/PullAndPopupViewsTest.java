/*
 * Checks FlowRadioGroup's single selection across nested rows, the pull-to-refresh views' pull
 * thresholds, labels and listeners, and ActionPopupWindow's confirm and dismiss buttons. Each pull
 * view is shown through show, which adds its content, runs onFinishInflate and sets it as the
 * screen. Touches are then driven through AppHarness's drag, press and lift. Every listener
 * appends to calls, so each test asserts the order of callbacks.
 */
package com.valvotra.minidai.myview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import com.valvotra.minidai.AppHarness;
import com.valvotra.minidai.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** FlowRadioGroup, the pull-to-refresh views with their LoadingLayout, and ActionPopupWindow in a plain screen. */
@RunWith(RobolectricTestRunner.class)
public class PullAndPopupViewsTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Every listener call in order, shared by all listeners in a test.
     */
    private final List<Object> calls = new ArrayList<>();

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    /** Lays the view out on screen around its content, as inflating a layout does. */
    private <T extends PullToRefreshView> T show(T pull, View content) {
        pull.addView(content, new LinearLayout.LayoutParams(-1, -1));
        pull.onFinishInflate();
        activity.setContentView(pull);
        idle();
        return pull;
    }

    private static String label(View pull, int child) {
        // Child 0 is the header and child 2 the footer, and both carry a psl_head_text label.
        return ((TextView) ((ViewGroup) pull).getChildAt(child).findViewById(R.id.psl_head_text)).getText().toString();
    }

    @Test
    public void flowRadioGroupKeepsOneCheckedAcrossNestedRows() {
        FlowRadioGroup group = new FlowRadioGroup(activity);
        RadioButton[] buttons = new RadioButton[3];
        LinearLayout row = new LinearLayout(activity);
        LinearLayout inner = new LinearLayout(activity);
        for (int i = 0; i < 3; i++) {
            buttons[i] = new RadioButton(activity);
        }
        buttons[0].setChecked(true);
        row.addView(buttons[0]);
        // The second button sits two layouts deep, inside a row within a row, and must still join
        // the group's single selection.
        inner.addView(buttons[1]);
        row.addView(inner);
        group.addView(row);
        group.addView(buttons[2]);
        group.setOnFlowCheckedListener((g, id) -> calls.add(id));
        activity.setContentView(group);
        idle();
        buttons[1].performClick();
        assertTrue(buttons[1].isChecked() && !buttons[0].isChecked());
        buttons[2].performClick();
        assertTrue(buttons[2].isChecked() && !buttons[1].isChecked());
        assertEquals(List.of(buttons[1].getId(), buttons[2].getId()), calls);
    }

    @Test
    public void pullToRefreshViewRefreshesAtTopAndLoadsAtBottom() {
        ScrollView scroll = new ScrollView(activity);
        View tall = new View(activity);
        tall.setMinimumHeight(3000);
        scroll.addView(tall);
        PullToRefreshView pull = show(new PullToRefreshView(activity), scroll);
        pull.setOnPullRefreshListener(v -> calls.add("refresh"));
        pull.setOnPullLoadListener(v -> calls.add("load"));
        assertEquals("下拉刷新", label(pull, 0));
        // A 60 px pull stays below the header's height, so releasing it fires nothing.
        AppHarness.drag(pull, 100, 160); // short of the header's height
        assertEquals(List.of(), calls);
        // Pressing and moving 200 px without lifting shows the release label before any callback
        // fires.
        AppHarness.press(pull, 100, 300);
        assertEquals("松开刷新", label(pull, 0));
        // Lifting past the threshold is what calls the refresh listener.
        AppHarness.lift(pull, 300);
        assertEquals(List.of("refresh"), calls);
        assertEquals("正在刷新...", label(pull, 0));
        View progress = pull.findViewById(R.id.psl_head_progressBar);
        assertEquals(View.VISIBLE, progress.getVisibility());
        // Completing the refresh scrolls the header back out, restores the idle label and hides
        // the progress bar.
        pull.onHeaderRefreshComplete();
        assertEquals(0, pull.getScrollY());
        assertEquals("下拉刷新", label(pull, 0));
        assertEquals(View.GONE, progress.getVisibility());
        AppHarness.drag(pull, 300, 100); // the list scrolls instead
        assertEquals(List.of("refresh"), calls);
        // ScrollView clamps scrollTo to its range, so this reaches the list's bottom.
        scroll.scrollTo(0, 3000);
        AppHarness.drag(pull, 300, 100);
        assertEquals(List.of("refresh", "load"), calls);
        // The footer shows its loading label while the load runs.
        assertEquals("正在加载...", label(pull, 2));
    }

    @Test
    public void topAndBottomViewsCallTheirListeners() {
        PullToRefreshTopView top = show(new PullToRefreshTopView(activity), new View(activity));
        top.setOnTopRefreshListener(v -> calls.add("top"));
        AppHarness.drag(top, 300, 100); // pulling up does nothing here
        AppHarness.drag(top, 100, 300);
        assertEquals(List.of("top"), calls);
        // calls is shared, so the bottom view's call is expected after the top view's.
        PullToRefreshBottomView bottom = show(new PullToRefreshBottomView(activity), new View(activity));
        bottom.setOnBottomRefreshListener(v -> calls.add("bottom"));
        AppHarness.drag(bottom, 100, 300); // pulling down does nothing here
        AppHarness.drag(bottom, 300, 100);
        assertEquals(List.of("top", "bottom"), calls);
    }

    @Test
    public void popupConfirmClosesThenCallsBackAndDismissOnlyCloses() {
        // The deadline popup's own layout, as ProductDetailsActivity binds it.
        View content = activity.getLayoutInflater().inflate(R.layout.popuplayout_time_range, null);
        // A one-slot holder lets the callback built below read the popup that is not yet
        // constructed.
        ActionPopupWindow[] shown = new ActionPopupWindow[1];
        // The callback records the clicked view's id and whether the popup was still showing when
        // it ran.
        ActionPopupWindow popup = new ActionPopupWindow(activity, content, v -> calls.add(v.getId() + " " + shown[0].isShowing()));
        shown[0] = popup;
        popup.bindConfirmButton(R.id.determine_btn);
        popup.bindDismissButton(R.id.ll_content_bg);
        View anchor = activity.findViewById(android.R.id.content);
        popup.showAtLocation(anchor, 0, 0, 0);
        content.findViewById(R.id.determine_btn).performClick();
        assertFalse(popup.isShowing());
        // The "false" shows the popup had already closed when the confirm callback ran.
        assertEquals(List.of(R.id.determine_btn + " false"), calls);
        popup.showAtLocation(anchor, 0, 0, 0);
        content.findViewById(R.id.ll_content_bg).performClick();
        assertFalse(popup.isShowing());
        // The dismiss button only closes the popup; the callback list still holds just the confirm
        // call.
        assertEquals(1, calls.size());
    }
}

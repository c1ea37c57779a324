/*
 * Drives the home screen against the harness's local lending server, advancing the main looper's
 * clock by hand instead of waiting in real time. Each test builds an AppHarness, either from
 * default data or from edited data written by AppHarness.write, and starts HomeMainActivity. It
 * then clicks, scrolls and idles until the state it asserts is reached. The tests cover the
 * start-up update dialog, tab switching through the static HomeMainActivity.currentFragment,
 * banner paging, hot-product paging, error views, and the screens opened from the banner, the grid
 * and the hot rows. tearDown stops the harness after every test.
 */
package com.valvotra.minidai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.valvotra.minidai.activity.HomeMainActivity;
import com.valvotra.minidai.activity.creditcard.ProductClassActivity;
import com.valvotra.minidai.activity.creditcard.ProductDetailsActivity;
import com.valvotra.minidai.activity.homepage.BannerWebViewActivity;
import com.valvotra.minidai.fragment.LoginFragment;
import com.valvotra.minidai.fragment.XinyongkaFragment;

import java.time.Duration;


import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import android.webkit.WebView;

/** Start-up check, the tabs, the home tab and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {
    /**
     * Assigned by each test, through startHome or inline, and stopped in tearDown.
     */
    private AppHarness harness;
    /**
     * Decor view of the started home activity; hotCount searches it, so it must be set before
     * hotCount runs.
     */
    private View root;

    @After
    public void tearDown() {
        harness.stop();
    }

    /** Lays out the rows shown so far, then scrolls from the top to the end (where a tab loads more). */
    static void scrollToEnd(ScrollView scroll) {
        // The short idle runs pending layout, so the content child has its full height before the
        // end offset is taken from it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        // Going to the top first makes the next scroll a real change of position, so the scroll
        // callback fires even if the view already sat at the end.
        scroll.scrollTo(0, 0);
        // ScrollView clamps this offset to its largest scroll, so the child's full height always
        // lands at the end.
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        // Runs the work the scroll posted before the caller starts waiting for new rows.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A screen the home tab opened leaves no dialog over the home screen. */
    static void assertNoDialogLeft() {
        // Only the most recently created dialog is checked; null means no dialog was shown in this
        // test.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog == null || !dialog.isShowing());
    }

    /**
     * Builds the harness from the given data, or from its default data when data is null, then
     * keeps the decor view in root.
     */
    private HomeMainActivity startHome(String data) throws Exception {
        harness = data == null ? new AppHarness() : new AppHarness(data);
        HomeMainActivity home = harness.startHome(null).get();
        root = home.getWindow().getDecorView();
        return home;
    }

    /**
     * Hot rows shown, counted by their productLable views; the default data pages them as 10, 10
     * and 5.
     */
    private int hotCount() {
        return AppHarness.texts(root, R.id.productLable).size();
    }

    @Test
    public void startUpCheckHidesCardTabAndOffersUpdate() throws Exception {
        JSONObject data = AppHarness.data();
        // A card_tab_status of 0 should hide the card tab, and latest_version makes the start-up
        // check show the update dialog.
        data.getJSONObject("settings").put("card_tab_status", "0").put("latest_version", "1.1.0");
        HomeMainActivity home = startHome(AppHarness.write(data));
        // The check runs asynchronously, so the test waits for the dialog before reading it.
        AppHarness.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals(View.GONE, home.findViewById(R.id.main_xyk_rabtn).getVisibility());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("优化首页加载速度\r\n修复已知问题\r\n",
                ((TextView) dialog.findViewById(R.id.dialog_version_name)).getText().toString());
        // A full back press, key down then key up, must leave the dialog open.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(dialog.isShowing());
        // Confirming starts an ACTION_VIEW intent for the server's update page, yet the dialog
        // stays; only the no button closes it.
        AppHarness.click(dialog.findViewById(R.id.dialog_version_ok));
        Intent update = shadowOf(harness.app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, update.getAction());
        assertEquals(harness.server.baseUrl() + "page/update", update.getDataString());
        assertTrue(dialog.isShowing());
        AppHarness.click(dialog.findViewById(R.id.dialog_version_no));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void tabsSwitchByHidingAndShowing() throws Exception {
        HomeMainActivity home = startHome(null);
        // The home tab is the one shown at start.
        Fragment homeTab = HomeMainActivity.currentFragment;
        AppHarness.click(home.findViewById(R.id.main_xyk_rabtn));
        Fragment cardTab = HomeMainActivity.currentFragment;
        assertTrue(cardTab instanceof XinyongkaFragment);
        // Switching hides the old fragment rather than removing it, so both instances stay
        // attached.
        assertTrue(homeTab.isHidden() && cardTab.isVisible());
        AppHarness.click(home.findViewById(R.id.main_personal_rabtn));
        Fragment loginTab = HomeMainActivity.currentFragment;
        assertTrue(loginTab instanceof LoginFragment);
        assertTrue(cardTab.isHidden() && loginTab.isVisible());
        AppHarness.click(home.findViewById(R.id.main_homepag_rabtn));
        // assertSame shows that returning to a tab reuses its fragment instead of creating a new
        // one.
        assertSame(homeTab, HomeMainActivity.currentFragment);
        assertTrue(homeTab.isVisible() && loginTab.isHidden());
        AppHarness.click(home.findViewById(R.id.main_xyk_rabtn));
        assertSame(cardTab, HomeMainActivity.currentFragment);
        assertTrue(cardTab.isVisible() && homeTab.isHidden());
    }

    @Test
    public void homeTabShowsBannerGridAndPagesHotProducts() throws Exception {
        startHome(null);
        AppHarness.waitFor(() -> hotCount() == 10);
        // The banner view's first child is the ViewPager holding its pages.
        ViewPager pager = (ViewPager) ((ViewGroup) root.findViewById(R.id.banner)).getChildAt(0);
        assertEquals(3, pager.getAdapter().getCount());
        View first = currentPage(pager);
        // A hand-set rotation marks this page, so the later check can show that the transformer
        // reset it.
        first.setRotation(30);
        // Three seconds of looper time let the banner's auto-play move to the next page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(1, pager.getCurrentItem());
        // Forty steps of 16 ms, about 640 ms, give the pager's scroller time to finish the page
        // change.
        for (int frame = 0; frame < 40; frame++) { // Robolectric draws no frames, which step the scroll
            pager.computeScroll();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        // The banner's default transformer resets each page as it pages and hides those a page away.
        assertEquals(0f, first.getRotation(), 0f);
        assertEquals(0f, first.getAlpha(), 0f);
        assertEquals(1f, currentPage(pager).getAlpha(), 0f);
        // Six textv labels are shown, one per category cell in the grid.
        assertEquals(6, AppHarness.texts(root, R.id.textv).size());
        ScrollView scroll = (ScrollView) root.findViewById(R.id.homeborderscrollview);
        // Each scroll to the end asks for one more page: 10 + 10 gives 20, and the last page adds
        // 5 for 25.
        scrollToEnd(scroll);
        AppHarness.waitFor(() -> hotCount() == 20);
        scrollToEnd(scroll);
        AppHarness.waitFor(() -> hotCount() == 25);
        // A scroll past the last page only shows the no-more-data toast and adds no rows.
        scrollToEnd(scroll);
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
        assertEquals(25, hotCount());
    }

    @Test
    public void failedLoadsShowErrorViewAndLoadAgain() throws Exception {
        // Built inline so the server can be stopped before the home activity makes its first
        // request.
        harness = new AppHarness();
        harness.server.stop();
        HomeMainActivity home = harness.startHome(null).get();
        root = home.getWindow().getDecorView();
        AppHarness.waitFor(() -> AppHarness.shown(root.findViewById(R.id.error_relayout)));
        // With the server restarted, the reload button repeats the failed first load.
        harness.restart();
        AppHarness.click(root.findViewById(R.id.reloadbtn));
        AppHarness.waitFor(() -> hotCount() == 10);
        assertFalse(AppHarness.shown(root.findViewById(R.id.error_relayout)));
        // A later page that fails keeps the rows, says so, and the next scroll asks for it again.
        harness.server.stop();
        ScrollView scroll = (ScrollView) root.findViewById(R.id.homeborderscrollview);
        scrollToEnd(scroll);
        // Waiting on the failure toast shows that the page request has finished.
        AppHarness.waitFor(() -> "数据加载失败,请重新加载".equals(ShadowToast.getTextOfLatestToast()));
        harness.restart();
        // The failed page is asked for again, so the count goes to 20 and no page is skipped.
        scrollToEnd(scroll);
        AppHarness.waitFor(() -> hotCount() == 20);
    }

    @Test
    public void bannerCategoryAndHotTapsOpenTheirScreens() throws Exception {
        startHome(null);
        AppHarness.waitFor(() -> hotCount() == 10);
        ViewPager pager = (ViewPager) ((ViewGroup) root.findViewById(R.id.banner)).getChildAt(0);
        // The first banner has no link: its product opens.
        AppHarness.click(currentPage(pager));
        // launchNext builds the next started activity as the given class; its intent carries the
        // product id.
        Intent product = harness.launchNext(ProductDetailsActivity.class).getIntent();
        assertEquals("101", product.getStringExtra("myproductid"));
        // The tap is also reported to the server under banner:101, and exactly one report is
        // expected.
        AppHarness.waitFor(() -> harness.server.clicks("banner:101") == 1);
        assertNoDialogLeft();
        // Jumps to the third banner without animation; the idle lays the pager out so currentPage
        // can find it.
        pager.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        AppHarness.click(currentPage(pager));
        // The third banner has a link, so a web screen loads it and shows the banner's title.
        BannerWebViewActivity web = harness.launchNext(BannerWebViewActivity.class).get();
        assertEquals(harness.server.baseUrl() + "page/activity",
                shadowOf((WebView) web.findViewById(R.id.submit_imm_web)).getLastLoadedUrl());
        assertEquals("新人专享活动", AppHarness.texts(web.getWindow().getDecorView(), R.id.mytitles).get(0));
        assertNoDialogLeft();
        GridView grid = (GridView) root.findViewById(R.id.gridView_homepage);
        // The category cell at position 1 opens its category screen, titled with that category's
        // name.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        ProductClassActivity classes = harness.launchNext(ProductClassActivity.class).get();
        assertEquals("信用贷款", ((TextView) classes.findViewById(R.id.myactitle)).getText().toString());
        assertNoDialogLeft();
        // findViewById gives the first hot row, which is product 101.
        AppHarness.click(root.findViewById(R.id.hot_item_relayout));
        assertEquals("101", harness.launchNext(ProductDetailsActivity.class).getIntent().getStringExtra("myproductid"));
        assertNoDialogLeft();
    }

    /** The banner page in view (the pager keeps its neighbours too). */
    private static View currentPage(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            // A page is in view when its left edge equals the pager's scroll offset; for example,
            // with pages 480 px wide and scrollX 960, the page whose left is 960 is in view.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        // Reached if the pager is mid-scroll or not laid out yet.
        throw new AssertionError("no page in view");
    }
}

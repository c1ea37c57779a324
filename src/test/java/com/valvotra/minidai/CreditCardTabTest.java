/*
 * Tests the credit-card tab against the local LendingServer. openCardTab builds a fresh harness,
 * starts the home screen and switches to the tab, optionally after stopping the server; the tests
 * then wait for the card list, page it by scrolling and check which links the banks and cards
 * open. The root field is set by openCardTab and read by cardCount, so openCardTab must run first
 * in each test, and tearDown stops the server it created.
 */
package com.valvotra.minidai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ScrollView;

import com.valvotra.minidai.activity.HomeMainActivity;
import com.valvotra.minidai.activity.homepage.BannerWebViewActivity;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The credit-card tab. */
@RunWith(RobolectricTestRunner.class)
public class CreditCardTabTest {
    private AppHarness harness;
    private View root;

    @After
    public void tearDown() {
        harness.stop();
    }

    private HomeMainActivity openCardTab(boolean serverUp) throws Exception {
        harness = new AppHarness();
        HomeMainActivity home = harness.startHome(null).get();
        root = home.getWindow().getDecorView();
        // Stopping the server before the tab is clicked makes the tab's very first load fail,
        // which is what brings up the error view.
        if (!serverUp) {
            harness.server.stop();
        }
        AppHarness.click(home.findViewById(R.id.main_xyk_rabtn));
        return home;
    }

    /**
     * texts keeps only shown TextViews with this id, so the count is the number of card rows
     * currently on screen.
     */
    private int cardCount() {
        return AppHarness.texts(root, R.id.card_name_tv).size();
    }

    @Test
    public void cardTabShowsBanksAndPagesCardsAndOpensTheirLinks() throws Exception {
        openCardTab(true);
        // The first page brings 10 cards; scrolling to the end asks for the next page and brings
        // the total to 15, and one more scroll only raises the no-more-data toast.
        AppHarness.waitFor(() -> cardCount() == 10);
        assertEquals(Arrays.asList("已为您精选15张热门信用卡"), AppHarness.texts(root, R.id.xyk_titles));
        assertEquals(6, AppHarness.texts(root, R.id.grid_title_tv).size());
        ScrollView scroll = (ScrollView) root.findViewById(R.id.xyk_borderscrollview);
        HomeTabTest.scrollToEnd(scroll);
        AppHarness.waitFor(() -> cardCount() == 15);
        HomeTabTest.scrollToEnd(scroll);
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
        // A bank opens its link at once.
        AdapterView<?> banks = (AdapterView<?>) root.findViewById(R.id.xyk_gridView);
        // Position 1 is the second bank in the grid; its link is expected to be the server's base
        // URL plus page/bank2, with the bank's name as the page title.
        banks.performItemClick(banks.getChildAt(1), 1, 1);
        Intent bank = harness.launchNext(BannerWebViewActivity.class).getIntent();
        assertEquals(harness.server.baseUrl() + "page/bank2", bank.getStringExtra("myliks"));
        assertEquals("长江银行", bank.getStringExtra("mylikesname"));
        // A card is reported first and opens once the report is answered.
        AdapterView<?> cards = (AdapterView<?>) root.findViewById(R.id.xyk_listView);
        cards.performItemClick(cards.getChildAt(0), 0, 0);
        // A card tap is first reported to the server under the key card:11, and the page opens
        // only after that answer, so the test waits for the count and then for the started
        // activity.
        AppHarness.waitFor(() -> harness.server.clicks("card:11") == 1);
        AppHarness.waitFor(() -> shadowOf(harness.app).peekNextStartedActivity() != null);
        Intent card = harness.launchNext(BannerWebViewActivity.class).getIntent();
        assertEquals(harness.server.baseUrl() + "page/card11", card.getStringExtra("myliks"));
        assertEquals("信用卡详情", card.getStringExtra("mylikesname"));
        HomeTabTest.assertNoDialogLeft();
    }

    @Test
    public void failedLoadsShowErrorViewAndLoadAgain() throws Exception {
        openCardTab(false);
        // With the server down the first load shows the error layout; after restart, the reload
        // button loads the first 10 cards and hides it.
        AppHarness.waitFor(() -> AppHarness.shown(root.findViewById(R.id.error_xyk_relayout)));
        harness.restart();
        AppHarness.click(root.findViewById(R.id.yijian_reloading_btn));
        AppHarness.waitFor(() -> cardCount() == 10);
        assertFalse(AppHarness.shown(root.findViewById(R.id.error_xyk_relayout)));
        // A later page that fails keeps the cards, says so, and the next scroll asks for it again.
        harness.server.stop();
        ScrollView scroll = (ScrollView) root.findViewById(R.id.xyk_borderscrollview);
        HomeTabTest.scrollToEnd(scroll);
        AppHarness.waitFor(() -> "数据加载失败,请重新加载".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(10, cardCount());
        harness.restart();
        HomeTabTest.scrollToEnd(scroll);
        AppHarness.waitFor(() -> cardCount() == 15);
        // The loading footer that the retry put back holds no card, so a tap on it opens nothing.
        AdapterView<?> cards = (AdapterView<?>) root.findViewById(R.id.xyk_listView);
        // The last position is the loading footer, so no view is passed; a click there must start
        // no activity.
        cards.performItemClick(null, cards.getCount() - 1, 0);
        assertEquals(null, shadowOf(harness.app).peekNextStartedActivity());
    }
}

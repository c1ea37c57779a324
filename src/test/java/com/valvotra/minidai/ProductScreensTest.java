/*
 * Tests the category list, the product details, and their error views against the harness server.
 * startHome waits for the first hot rows. openCategory then taps a grid cell and
 * openFirstHotProduct taps the first hot row, and each builds the started screen through
 * launchNext. pullDown drags a SwipeRefreshLayout and then calls the layout's private animation
 * listener by reflection, because the unseen spinner animation never ends on its own. The paging
 * test switches MyApplication.secureApiUrl between the harness server and a second server that
 * refuses requests, and sets it back after each switch.
 */
package com.valvotra.minidai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.TypedArray;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valvotra.minidai.activity.HomeMainActivity;
import com.valvotra.minidai.activity.creditcard.ProductClassActivity;
import com.valvotra.minidai.activity.creditcard.ProductDetailsActivity;
import com.valvotra.minidai.activity.creditcard.ProductWebViewActivity;
import com.valvotra.minidai.activity.homepage.LoanDetailsActivity;
import com.valvotra.minidai.activity.personal.LoginActivity;
import com.valvotra.minidai.dialog.LoadingDialog;
import com.valvotra.minidai.utils.MyApplication;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

import lendingserver.LendingServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The category and product screens. */
@RunWith(RobolectricTestRunner.class)
public class ProductScreensTest {
    private AppHarness harness;
    private HomeMainActivity home;
    /**
     * Decor view of the home activity, searched for the grid and the hot rows.
     */
    private View root;

    @After
    public void tearDown() {
        // harness stays null in a test that never creates one, such as loanDetailsOpens.
        if (harness != null) {
            harness.stop();
        }
    }

    private void startHome(String data) throws Exception {
        // Uses the given data, or the harness's default data when data is null.
        harness = data == null ? new AppHarness() : new AppHarness(data);
        home = harness.startHome(null).get();
        root = home.getWindow().getDecorView();
        // Waits for at least one hot row, so the grid and the first hot row can be tapped.
        AppHarness.waitFor(() -> !AppHarness.texts(root, R.id.productLable).isEmpty());
    }

    private <T extends Activity> T openCategory(int position, Class<T> type) {
        GridView grid = (GridView) root.findViewById(R.id.gridView_homepage);
        // Passes the position as the item id as well.
        grid.performItemClick(grid.getChildAt(position), position, position);
        return harness.launchNext(type).get();
    }

    private ProductDetailsActivity openFirstHotProduct() {
        AppHarness.click(root.findViewById(R.id.hot_item_relayout));
        return harness.launchNext(ProductDetailsActivity.class).get();
    }

    /**
     * A finger drags down from the top of the list and lets go; the layout starts refreshing and
     * runs its spinner animation, whose end (which Robolectric never draws) is then reported.
     */
    private static void pullDown(SwipeRefreshLayout layout) throws Exception {
        long t = SystemClock.uptimeMillis();
        // The touch goes down at x 100, near the top of the layout.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 20, 0));
        // Twenty-nine moves, 20 px apart, take y from 40 to 620, a 600 px pull that the next
        // assertion shows is far enough to start a refresh.
        for (int y = 40; y <= 620; y += 20) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, 100, 620, 0));
        assertTrue(layout.isRefreshing());
        // mRefreshListener is the listener SwipeRefreshLayout runs when its spinner animation
        // ends; calling onAnimationEnd on it lets the layout notify its refresh listener.
        Field spinnerEnd = SwipeRefreshLayout.class.getDeclaredField("mRefreshListener");
        spinnerEnd.setAccessible(true);
        ((Animation.AnimationListener) spinnerEnd.get(layout)).onAnimationEnd(null);
    }

    /** The products in the list (the load-more footer left out). */
    private static int rows(ListView list) {
        // getCount includes footers; for example, 10 products plus the load-more footer give 11,
        // and the result is 10.
        return list.getCount() - list.getFooterViewsCount();
    }

    /** Scrolls the list to its last row; the refresh layout loads more there. */
    private static void scrollToEnd(ListView list) {
        // The last position, footer included, is selected so that the list reaches its end.
        list.setSelection(list.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    @Test
    public void categoryListPagesRefreshesAndOpensProducts() throws Exception {
        // Category 1 gets 6 more products, 11 in all: two pages of 10; a category 7 has none.
        JSONObject data = AppHarness.data();
        // The new category 7 has no products and sits at grid position 6.
        data.getJSONArray("categories").put(new JSONObject().put("cid", "7").put("name", "空"));
        JSONArray products = data.getJSONArray("products");
        for (int i = 0; i < 6; i++) {
            // Copies the first five products in turn (i % 5 runs 0 to 4, then 0 again) with ids
            // 190 to 195.
            products.put(new JSONObject(products.getJSONObject(i % 5).toString()).put("id", "19" + i));
        }
        startHome(AppHarness.write(data));
        ProductClassActivity classes = openCategory(0, ProductClassActivity.class);
        assertEquals("小额速贷", AppHarness.text(classes, R.id.myactitle));
        ListView list = (ListView) classes.findViewById(R.id.product_listview);
        AppHarness.waitFor(() -> rows(list) == 10);
        // At the end of the list the next page is asked for a second later. A refused reply (from a
        // server that takes another sign) ends the load; the next scroll asks for that page again.
        LendingServer refusing = new LendingServer(LendingServer.DEFAULT_DATA, "other");
        // start returns its base URL, and the app reads secureApiUrl for its requests, so the next
        // page request goes to this server.
        MyApplication.secureApiUrl = refusing.start() + "?";
        scrollToEnd(list);
        // The page request is made a second after the list reaches its end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        // The footer is removed when the load ends, even when it is refused.
        AppHarness.waitFor(() -> list.getFooterViewsCount() == 0);
        MyApplication.secureApiUrl = harness.server.baseUrl() + "?";
        // Going back to the top first lets the next scroll reach the end anew.
        list.setSelection(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        scrollToEnd(list);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        // The second page holds the one remaining product, so there are 11 rows.
        AppHarness.waitFor(() -> rows(list) == 11);
        // A further scroll to the end finds no more pages.
        scrollToEnd(list);
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
        list.setSelection(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) classes.findViewById(R.id.my_refreshlayout);
        MyApplication.secureApiUrl = refusing.baseUrl() + "?";
        // A refresh refused by the other server must still stop the spinner.
        pullDown(refresh);
        AppHarness.waitFor(() -> !refresh.isRefreshing());
        refusing.stop();
        MyApplication.secureApiUrl = harness.server.baseUrl() + "?";
        pullDown(refresh);
        // A successful refresh reloads only the first page, bringing the list back to 10 rows.
        AppHarness.waitFor(() -> rows(list) == 10);
        AppHarness.click(list.getChildAt(0).findViewById(R.id.productclass_linearlayout));
        assertEquals("101", harness.launchNext(ProductDetailsActivity.class).getIntent().getStringExtra("myproductid"));
        // An empty category ends its refresh as well.
        ProductClassActivity empty = openCategory(6, ProductClassActivity.class);
        SwipeRefreshLayout none = (SwipeRefreshLayout) empty.findViewById(R.id.my_refreshlayout);
        // Waits until the empty category's refresh layout is on screen before pulling.
        AppHarness.waitFor(() -> none.isShown());
        pullDown(none);
        AppHarness.waitFor(() -> !none.isRefreshing());
    }

    @Test
    public void productDetailsPickDeadlineAndApply() throws Exception {
        startHome(null);
        ProductDetailsActivity details = openFirstHotProduct();
        // Details load asynchronously; the name appears when they are done.
        AppHarness.waitFor(() -> AppHarness.text(details, R.id.tv_name).equals("闪电借"));
        assertEquals("额度范围:  500-5000元", AppHarness.text(details, R.id.tv_price_range));
        assertEquals("期限范围:  7天-30天", AppHarness.text(details, R.id.tv_time_range));
        assertEquals("0.05%/日", AppHarness.text(details, R.id.tv_rate));
        // A default amount of 2000 and the shortest deadline, 7 days, are preset.
        assertEquals("2000", AppHarness.text(details, R.id.et_default_money));
        assertEquals("7天", AppHarness.text(details, R.id.tv_deadline));
        assertEquals("身份证正反面\r\n本人银行卡\r\n手机号实名认证\r\n", AppHarness.text(details, R.id.tv_apply_info));
        // The deadline popup slides in from the bottom; a tapped deadline is taken.
        AppHarness.click(details.findViewById(R.id.select_deadline));
        PopupWindow popup = shadowOf(harness.app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // Reads windowEnterAnimation from the popup's animation style to find its enter animation.
        TypedArray style = details.obtainStyledAttributes(popup.getAnimationStyle(),
                new int[] {android.R.attr.windowEnterAnimation});
        assertEquals(R.anim.slide_in_from_bottom, style.getResourceId(0, 0));
        ListView deadlines = (ListView) popup.getContentView().findViewById(R.id.mylistview);
        // Row 1 of the deadline list is 14 days; picking it also closes the popup.
        deadlines.performItemClick(deadlines.getChildAt(1), 1, 1);
        assertEquals("14天", AppHarness.text(details, R.id.tv_deadline));
        assertFalse(popup.isShowing());
        // Logged out, applying asks for a login.
        AppHarness.click(details.findViewById(R.id.apply_immediately_button));
        // getNextStartedActivity also takes this intent off the queue, so later peeks see only
        // newer starts.
        assertEquals(LoginActivity.class.getName(),
                shadowOf(harness.app).getNextStartedActivity().getComponent().getClassName());
        AppHarness.click(home.findViewById(R.id.main_personal_rabtn));
        // The login happens on the home screen's personal tab, and the details screen then applies
        // as that user.
        harness.login(home.getWindow().getDecorView(), R.id.login_btnok, "13800000000");
        ((EditText) details.findViewById(R.id.et_default_money)).setText("");
        AppHarness.click(details.findViewById(R.id.apply_immediately_button));
        assertEquals("请输入借款金额", ShadowToast.getTextOfLatestToast());
        ((EditText) details.findViewById(R.id.et_default_money)).setText("3000");
        // While the application is sent a progress dialog shows; a failure only closes it.
        harness.server.stop();
        AppHarness.click(details.findViewById(R.id.apply_immediately_button));
        // The dialog appears as soon as the button is clicked.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof LoadingDialog);
        AppHarness.waitFor(() -> !progress.isShowing());
        // The failed application opens no screen.
        assertNull(shadowOf(harness.app).peekNextStartedActivity());
        harness.restart();
        AppHarness.click(details.findViewById(R.id.apply_immediately_button));
        AppHarness.waitFor(() -> shadowOf(harness.app).peekNextStartedActivity() != null);
        assertFalse(progress.isShowing());
        ProductWebViewActivity page = harness.launchNext(ProductWebViewActivity.class).get();
        // The web screen loads the server's apply page for this application.
        assertEquals(harness.server.baseUrl() + "page/apply?no=1",
                shadowOf((WebView) page.findViewById(R.id.submitImmWeb)).getLastLoadedUrl());
        assertEquals("闪电借", AppHarness.text(page, R.id.mytitles));
        // The server records each application; the first one joins product, amount and chosen
        // deadline as 101/3000/14.
        Map<String, String> application = harness.server.applications().get(0);
        assertEquals("101/3000/14", application.get("prod_id") + "/" + application.get("money") + "/"
                + application.get("deadline"));
    }

    @Test
    public void productScreensShowErrorViewAndReload() throws Exception {
        startHome(null);
        // The server stops before both screens open, so both first loads fail.
        harness.server.stop();
        ProductClassActivity classes = openCategory(0, ProductClassActivity.class);
        ProductDetailsActivity details = openFirstHotProduct();
        AppHarness.waitFor(() -> AppHarness.shown(classes.findViewById(R.id.product_class_error_relayout))
                && AppHarness.shown(details.findViewById(R.id.my_error_relativelayout)));
        harness.restart();
        // After the restart, each screen's reload button repeats its own load.
        AppHarness.click(classes.findViewById(R.id.reload_btn));
        AppHarness.click(details.findViewById(R.id.reload_btn));
        ListView list = (ListView) classes.findViewById(R.id.product_listview);
        // The first category lists five products in the default data, and details show the product
        // name again.
        AppHarness.waitFor(() -> rows(list) == 5 && AppHarness.text(details, R.id.tv_name).equals("闪电借"));
        assertFalse(AppHarness.shown(classes.findViewById(R.id.product_class_error_relayout)));
        assertFalse(AppHarness.shown(details.findViewById(R.id.my_error_relativelayout)));
    }

    @Test
    public void loanDetailsOpens() {
        // Built directly, without a harness.
        Activity loan = Robolectric.buildActivity(LoanDetailsActivity.class).setup().get();
        // The first child of the content view is the layout root, and its first child is the title
        // text.
        ViewGroup content = (ViewGroup) ((ViewGroup) loan.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("借款详情", ((TextView) content.getChildAt(0)).getText().toString());
    }
}

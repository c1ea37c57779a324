/*
 * Covers the my-messages list, the notice screen, and push notifications, on a screen tall enough
 * that every row is laid out. Most tests call openMessages, which logs a fixed phone in through
 * the harness, opens MyMessageActivity from the personal tab, and waits for the five rows of the
 * default data. It keeps the activity and its ListView in fields that tap and dot read, so those
 * two helpers need openMessages first. tap clicks a row and takes the activity that row starts,
 * and dot reads a row's unread marker. The push test feeds a JSON message to the app's
 * notification service, hands the service intent it starts on to MyNotificationService, and then
 * sends the posted notification's content intent.
 */
package com.valvotra.minidai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.valvotra.minidai.activity.creditcard.ProductDetailsActivity;
import com.valvotra.minidai.activity.homepage.BannerWebViewActivity;
import com.valvotra.minidai.activity.personal.MessageNoticActivity;
import com.valvotra.minidai.activity.personal.MyMessageActivity;
import com.valvotra.minidai.umeng.MyNotificationService;
import com.valvotra.minidai.umeng.UmengNotificationService;

import java.time.Duration;

import lendingserver.LendingServer;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * My messages, the notice screen, and a push message tapped in the notification bar.
 * A phone-sized screen shows the five messages at once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")
public class MessagesTest {
    /**
     * Assigned per test and stopped in tearDown.
     */
    private AppHarness harness;
    private MyMessageActivity messages;
    private ListView list;

    @After
    public void tearDown() {
        harness.stop();
    }

    @Test
    public void listsMessagesAndATapOpensTheNotice() throws Exception {
        // DEFAULT_DATA is the server's default data, with five messages for this user.
        openMessages(LendingServer.DEFAULT_DATA);
        assertEquals("欢迎使用，祝您借款顺利", AppHarness.texts(list, R.id.message_describe_txt).get(0));
        assertEquals("2024-05-20 09:00", AppHarness.texts(list, R.id.message_date_txt).get(0));
        // Each row's status icon is checked against the drawable resource it was created from, in
        // row order.
        int[] icons = {R.mipmap.msg_statu_suceess_img, R.mipmap.msg_statu_checking_img,
                R.mipmap.msg_statu_suceess_img, R.mipmap.msg_statu_filure_img, R.mipmap.msg_statu_suceess_img};
        // Unread markers: rows 0, 1 and 4 are unread, rows 2 and 3 are read.
        int[] dots = {View.VISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE, View.VISIBLE};
        for (int i = 0; i < 5; i++) {
            ImageView icon = list.getChildAt(i).findViewById(R.id.message_statue_img);
            assertEquals(icons[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
            assertEquals(dots[i], dot(i));
        }

        // Row 0's intent is built into the notice screen directly, so it shows that message's
        // title and text.
        MessageNoticActivity notice = Robolectric.buildActivity(MessageNoticActivity.class, tap(0)).setup().get();
        assertEquals("通知消息", ((TextView) notice.findViewById(R.id.mytitlevaltx)).getText().toString());
        assertEquals("欢迎使用，祝您借款顺利", ((TextView) notice.findViewById(R.id.msg_notic_tv)).getText().toString());
        // The close button finishes the notice screen.
        AppHarness.click(notice.findViewById(R.id.closemyaction));
        assertTrue(notice.isFinishing());
    }

    @Test
    public void productAndWebMessagesOpenTheirScreens() throws Exception {
        openMessages(LendingServer.DEFAULT_DATA);
        // Row 1 is a product message and opens product details for product 101.
        Intent product = tap(1);
        assertEquals(ProductDetailsActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("101", product.getStringExtra("myproductid"));
        // Row 4 carries a link and opens the banner web screen with the link and its name as
        // extras.
        Intent page = tap(4);
        assertEquals(BannerWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(harness.server.baseUrl() + "page/activity", page.getStringExtra("myliks"));
        assertEquals("新人活动", page.getStringExtra("mylikesname"));
    }

    @Test
    public void pullToRefreshReloadsAndLoadMoreStopsAtTheLastPage() throws Exception {
        openMessages(LendingServer.DEFAULT_DATA);
        SwipeRefreshLayout refresh = messages.findViewById(R.id.my_message_refreshlayout);
        // Tapping row 0 reads it, but its marker stays until the list is reloaded.
        tap(0);
        assertEquals(View.VISIBLE, dot(0));
        AppHarness.pullToRefresh(refresh);
        // After the reload the server's read state is shown: still five rows, and row 0's marker
        // is hidden.
        AppHarness.waitFor(() -> list.getChildCount() == 5 && dot(0) == View.INVISIBLE);
        assertFalse(refresh.isRefreshing());

        // With all five messages already shown, the load-more request ends with the no-more-data
        // toast and adds no rows.
        pullUp(refresh);
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
        assertEquals(5, list.getAdapter().getCount());
    }

    @Test
    public void aRefreshTheServerDoesNotAnswerStopsTheSpinner() throws Exception {
        openMessages(LendingServer.DEFAULT_DATA);
        SwipeRefreshLayout refresh = messages.findViewById(R.id.my_message_refreshlayout);
        // With the server stopped the refresh fails, and the spinner must still stop.
        harness.server.stop();
        AppHarness.pullToRefresh(refresh);
        AppHarness.waitFor(() -> !refresh.isRefreshing());
    }

    @Test
    public void aUserWithoutMessagesSeesTheEmptyView() throws Exception {
        // dataCopy gives default data whose messages list is empty.
        harness = new AppHarness(AppHarness.dataCopy("messages", new JSONArray()));
        messages = harness.openFromPersonalTab("13700137000", R.id.personal_frame1, MyMessageActivity.class);
        // With no messages the empty view is shown and the list's refresh layout is gone.
        AppHarness.waitFor(() -> messages.findViewById(R.id.my_message_nodata_layout).isShown());
        assertEquals(View.GONE, messages.findViewById(R.id.my_message_refreshlayout).getVisibility());
    }

    @Test
    public void aPushOfTypeTwoTappedInTheNotificationBarOpensTheNotice() throws Exception {
        harness = new AppHarness();
        // Starts the app's home screen before the push is delivered.
        harness.startHome(null);
        // push_type 2 is the kind expected to open the notice screen, which shows
        // extra.description rather than body.text.
        String push = "{\"msg_id\":\"m1\",\"body\":{\"title\":\"系统通知\",\"text\":\"额度已提升\",\"ticker\":\"系统通知\"},"
                + "\"extra\":{\"push_type\":\"2\",\"push_id\":\"1\",\"description\":\"您的额度已提升\"}}";
        // startCommand hands the intent to the service with flags 0 and start id 1.
        Robolectric.buildService(UmengNotificationService.class, new Intent().putExtra("body", push))
                .create().startCommand(0, 1);
        // The first service passes the message on by starting another service; its intent is taken
        // from the application shadow.
        Intent delivered = shadowOf(harness.app).getNextStartedService();
        Robolectric.buildService(MyNotificationService.class, delivered).create().startCommand(0, 1);
        NotificationManager manager = (NotificationManager) harness.app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The first posted notification shows the body's text.
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("额度已提升", shadowOf(shown).getContentText());

        // Sending the content intent acts like tapping the notification; the activity start comes
        // later, so it is awaited.
        shown.contentIntent.send();
        AppHarness.waitFor(() -> shadowOf(harness.app).peekNextStartedActivity() != null);
        MessageNoticActivity notice = harness.launchNext(MessageNoticActivity.class).get();
        assertEquals("您的额度已提升", ((TextView) notice.findViewById(R.id.msg_notic_tv)).getText().toString());
    }

    /** Logs in on the personal tab, opens my messages and waits for its five rows. */
    private void openMessages(String dataPath) throws Exception {
        // The given phone logs in on the personal tab, and the personal_frame1 entry opens my
        // messages.
        harness = new AppHarness(dataPath);
        messages = harness.openFromPersonalTab("13700137000", R.id.personal_frame1, MyMessageActivity.class);
        list = messages.findViewById(R.id.my_message_listview);
        AppHarness.waitFor(() -> list.getChildCount() == 5);
    }

    /** Taps a row and returns the screen it opens once the stand-in has taken the click report. */
    private Intent tap(int row) {
        AppHarness.click(list.getChildAt(row).findViewById(R.id.msg_notice_itemlayout));
        // The start follows an asynchronous step, so peek polls without taking the intent and get
        // then takes it.
        AppHarness.waitFor(() -> shadowOf(harness.app).peekNextStartedActivity() != null);
        return shadowOf(harness.app).getNextStartedActivity();
    }

    private int dot(int row) {
        // VISIBLE while the row is unread, INVISIBLE once it is read.
        return list.getChildAt(row).findViewById(R.id.message_isread_img).getVisibility();
    }

    /** A finger pulling the list up from near its bottom. */
    private static void pullUp(View view) {
        // Every event shares the down time t, so they form one gesture.
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        // Starts 10 px above the bottom edge.
        float y = view.getHeight() - 10;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves, 10 ms apart, each 20 px higher than the last: from y to y - 200.
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y - 20 * i, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x, y - 200, 0));
        // One second lets the load-more request and its toast run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}

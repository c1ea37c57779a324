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

import com.valvotra.minidai.activity.HomeMainActivity;
import com.valvotra.minidai.activity.creditcard.ProductDetailsActivity;
import com.valvotra.minidai.activity.homepage.BannerWebViewActivity;
import com.valvotra.minidai.activity.personal.MessageNoticActivity;
import com.valvotra.minidai.activity.personal.MyMessageActivity;
import com.valvotra.minidai.umeng.MyNotificationService;
import com.valvotra.minidai.umeng.UmengNotificationService;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;

import lendingserver.LendingServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs 3 and 4: my messages, the notice screen, and a push message tapped in the notification bar.
 * A phone-sized screen shows the five messages at once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")
public class MessagesTest {
    private AppHarness harness;

    @After
    public void tearDown() {
        harness.stop();
    }

    @Test
    public void listsMessagesAndATapOpensTheNotice() throws Exception {
        MyMessageActivity messages = openMessages(LendingServer.DEFAULT_DATA);
        ListView list = messages.findViewById(R.id.my_message_listview);
        View root = messages.getWindow().getDecorView();
        AppHarness.waitFor(() -> AppHarness.texts(root, R.id.message_describe_txt).size() == 5);
        assertEquals("欢迎使用，祝您借款顺利", AppHarness.texts(root, R.id.message_describe_txt).get(0));
        assertEquals("2024-05-20 09:00", AppHarness.texts(root, R.id.message_date_txt).get(0));
        int[] icons = {R.mipmap.msg_statu_suceess_img, R.mipmap.msg_statu_checking_img,
                R.mipmap.msg_statu_suceess_img, R.mipmap.msg_statu_filure_img, R.mipmap.msg_statu_suceess_img};
        int[] dots = {View.VISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE, View.VISIBLE};
        for (int i = 0; i < 5; i++) {
            View row = list.getChildAt(i);
            ImageView icon = row.findViewById(R.id.message_statue_img);
            assertEquals(icons[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
            assertEquals(dots[i], row.findViewById(R.id.message_isread_img).getVisibility());
        }

        AppHarness.click(list.getChildAt(0).findViewById(R.id.msg_notice_itemlayout));
        AppHarness.waitFor(() -> shadowOf(harness.app).peekNextStartedActivity() != null);
        MessageNoticActivity notice = harness.launchNext(MessageNoticActivity.class).get();
        assertEquals("通知消息", ((TextView) notice.findViewById(R.id.mytitlevaltx)).getText().toString());
        assertEquals("欢迎使用，祝您借款顺利",
                ((TextView) notice.findViewById(R.id.msg_notic_tv)).getText().toString());
        AppHarness.click(notice.findViewById(R.id.closemyaction));
        assertTrue(notice.isFinishing());
    }

    @Test
    public void productAndWebMessagesOpenTheirScreens() throws Exception {
        MyMessageActivity messages = openMessages(LendingServer.DEFAULT_DATA);
        ListView list = messages.findViewById(R.id.my_message_listview);
        AppHarness.waitFor(() -> list.getChildCount() == 5);

        AppHarness.click(list.getChildAt(1));
        AppHarness.waitFor(() -> shadowOf(harness.app).peekNextStartedActivity() != null);
        Intent product = shadowOf(harness.app).getNextStartedActivity();
        assertEquals(ProductDetailsActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("101", product.getStringExtra("myproductid"));

        AppHarness.click(list.getChildAt(4));
        AppHarness.waitFor(() -> shadowOf(harness.app).peekNextStartedActivity() != null);
        Intent page = shadowOf(harness.app).getNextStartedActivity();
        assertEquals(BannerWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(harness.server.baseUrl() + "page/activity", page.getStringExtra("myliks"));
        assertEquals("新人活动", page.getStringExtra("mylikesname"));
    }

    @Test
    public void pullToRefreshReloadsAndLoadMoreStopsAtTheLastPage() throws Exception {
        MyMessageActivity messages = openMessages(LendingServer.DEFAULT_DATA);
        ListView list = messages.findViewById(R.id.my_message_listview);
        SwipeRefreshLayout refresh = messages.findViewById(R.id.my_message_refreshlayout);
        AppHarness.waitFor(() -> list.getChildCount() == 5);
        AppHarness.click(list.getChildAt(0));
        AppHarness.waitFor(() -> shadowOf(harness.app).getNextStartedActivity() != null);
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.message_isread_img).getVisibility());

        pullToRefresh(refresh);
        AppHarness.waitFor(() -> list.getChildCount() == 5
                && list.getChildAt(0).findViewById(R.id.message_isread_img).getVisibility() == View.INVISIBLE);
        assertFalse(refresh.isRefreshing());

        drag(refresh, -200);
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
        assertEquals(5, list.getAdapter().getCount());
    }

    @Test
    public void aUserWithoutMessagesSeesTheEmptyView() throws Exception {
        JSONObject data = new JSONObject(new String(Files.readAllBytes(Paths.get(LendingServer.DEFAULT_DATA)),
                StandardCharsets.UTF_8));
        Path copy = Files.createTempFile("data", ".json");
        Files.write(copy, data.put("messages", new JSONArray()).toString().getBytes(StandardCharsets.UTF_8));
        MyMessageActivity messages = openMessages(copy.toString());
        AppHarness.waitFor(() -> messages.findViewById(R.id.my_message_nodata_layout).isShown());
        assertEquals(View.GONE, messages.findViewById(R.id.my_message_refreshlayout).getVisibility());
    }

    @Test
    public void aPushOfTypeTwoTappedInTheNotificationBarOpensTheNotice() throws Exception {
        harness = new AppHarness();
        harness.startHome(null);
        String push = "{\"msg_id\":\"m1\",\"body\":{\"title\":\"系统通知\",\"text\":\"额度已提升\",\"ticker\":\"系统通知\"},"
                + "\"extra\":{\"push_type\":\"2\",\"push_id\":\"1\",\"description\":\"您的额度已提升\"}}";
        Robolectric.buildService(UmengNotificationService.class, new Intent().putExtra("body", push))
                .create().startCommand(0, 1);
        Intent delivered = shadowOf(harness.app).getNextStartedService();
        Robolectric.buildService(MyNotificationService.class, delivered).create().startCommand(0, 1);
        NotificationManager manager = (NotificationManager) harness.app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("额度已提升", shadowOf(shown).getContentText());

        shown.contentIntent.send();
        AppHarness.waitFor(() -> shadowOf(harness.app).peekNextStartedActivity() != null);
        MessageNoticActivity notice = harness.launchNext(MessageNoticActivity.class).get();
        assertEquals("您的额度已提升",
                ((TextView) notice.findViewById(R.id.msg_notic_tv)).getText().toString());
    }

    /** Starts the app on the given data, logs in on the personal tab and opens my messages. */
    private MyMessageActivity openMessages(String dataPath) throws Exception {
        harness = new AppHarness(dataPath);
        HomeMainActivity home = harness.startHome(null).get();
        View root = home.getWindow().getDecorView();
        AppHarness.click(home.findViewById(R.id.main_personal_rabtn));
        harness.login(root, R.id.login_btnok, "13700137000");
        AppHarness.waitFor(() -> root.findViewById(R.id.personal_frame1) != null);
        AppHarness.click(root.findViewById(R.id.personal_frame1));
        return harness.launchNext(MyMessageActivity.class).get();
    }

    /**
     * Pull to refresh: the layout calls its refresh listener once its spinner has moved into place,
     * a view animation, which does not run under Robolectric; so the listener is called as it would.
     */
    static void pullToRefresh(SwipeRefreshLayout layout) throws Exception {
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    /** A finger drag up (dy < 0) from near the bottom of the view. */
    static void drag(View view, float dy) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() - 10;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x, y + dy, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}

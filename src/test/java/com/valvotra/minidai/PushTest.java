/*
 * Exercises push handling end to end under Robolectric, with a fresh AppHarness built before each
 * test and stopped after it. The deliver() helper carries each message: it feeds JSON built by
 * push() to UmengNotificationService, runs the MyNotificationService that this starts, and returns
 * a notification from the shadow notification manager. Reports to the push statistics are read
 * back from log lines tagged UTrack by tracked(). Read state on the server is read by message()
 * through the harness server's messages field. The tap test logs in first, because message() looks
 * messages up under the saved userid.
 */
package com.valvotra.minidai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.umeng.message.PushAgent;
import com.valvotra.minidai.activity.creditcard.ProductDetailsActivity;
import com.valvotra.minidai.activity.homepage.BannerWebViewActivity;
import com.valvotra.minidai.activity.personal.MessageNoticActivity;
import com.valvotra.minidai.appcache.SharedPrefsUtils;
import com.valvotra.minidai.umeng.MyNotificationService;
import com.valvotra.minidai.umeng.UmengNotificationService;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.util.ReflectionHelpers;

/** Push notifications: registration at the start, a push message shown in the notification bar, and tapping or clearing it. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private AppHarness harness;

    @Before
    public void setUp() throws Exception {
        harness = new AppHarness();
    }

    @After
    public void tearDown() {
        harness.stop();
    }

    @Test
    public void theStartRegistersAndSavesTheDeviceToken() {
        // Registration finishes asynchronously after start, so the test waits for a non-empty
        // saved token before comparing it with the PushAgent's registration id.
        AppHarness.waitFor(() -> !SharedPrefsUtils.getString("devicetokeninfo").isEmpty());
        assertEquals(PushAgent.getInstance(harness.app).getRegistrationId(),
                SharedPrefsUtils.getString("devicetokeninfo"));
    }

    @Test
    public void aPushIsShownAndReportsThePreviousOneDismissed() {
        // The first push is replaced by the second, so one notification remains and m1 is reported
        // dismissed with the "(replaced)" suffix.
        deliver(push("m1", "旧消息", "2", "1", ""));
        Notification shown = deliver(push("m2", "新额度", "1", "2", "101"));
        assertEquals(1, manager().getAllNotifications().size());
        assertEquals("新额度", shadowOf(shown).getContentTitle());
        assertEquals("新额度的内容", shadowOf(shown).getContentText());
        assertEquals("新额度来了", shown.tickerText.toString());
        assertTrue(tracked().contains("message dismissed: m1 旧消息 (replaced)"));
        // lastMessage is static and holds the push now shown; the clear path in the tap test
        // expects it to be null again.
        assertEquals("新额度", MyNotificationService.lastMessage.title);
        // The system restarts the sticky service with no intent; the push shown stays.
        Robolectric.buildService(MyNotificationService.class).create().get().onStartCommand(null, 0, 2);
        assertEquals(1, manager().getAllNotifications().size());
    }

    @Test
    public void aTapReportsTheClickAndOpensThePushTypesScreenAndClearingReportsIt() throws Exception {
        View root = harness.startHome(null).get().getWindow().getDecorView();
        AppHarness.click(root.findViewById(R.id.main_personal_rabtn));
        harness.login(root, R.id.login_btnok, "13700137000");
        // Each row holds push_type, push_id, the expected screen, the extra key, and the expected
        // extra value. For example, type "2" opens MessageNoticActivity, whose msgdescribe is the
        // title "活动" plus "的说明".
        Object[][] cases = {{"1", "2", ProductDetailsActivity.class, "myproductid", "101"},
                {"0", "5", BannerWebViewActivity.class, "myliks", "http://a.test/"},
                {"2", "1", MessageNoticActivity.class, "msgdescribe", "活动的说明"}};
        for (Object[] c : cases) {
            // Clears earlier starts so that getNextStartedActivity returns the screen this tap
            // opened.
            shadowOf(harness.app).clearNextStartedActivities();
            // The push's msg_id is "m" plus push_id, and sending contentIntent acts as the user's
            // tap.
            deliver(push("m" + c[1], "活动", (String) c[0], (String) c[1], "101")).contentIntent.send();
            // The tap is reported to the server, which marks the message whose id equals push_id
            // as read ("1").
            AppHarness.waitFor(() -> "1".equals(message((String) c[1]).optString("is_read")));
            Intent opened = shadowOf(harness.app).getNextStartedActivity();
            assertEquals(((Class<?>) c[2]).getName(), opened.getComponent().getClassName());
            assertEquals(c[4], opened.getStringExtra((String) c[3]));
        }

        Notification cleared = deliver(push("m9", "清除", "2", "3", ""));
        cleared.deleteIntent.send();
        // A cleared push is reported without the "(replaced)" suffix that a replaced one gets.
        AppHarness.waitFor(() -> tracked().contains("message dismissed: m9 清除"));
        assertNull(MyNotificationService.lastMessage);
    }

    /** A push message as the push server sends it. */
    private static String push(String id, String title, String type, String pushId, String prodId) {
        // Strings are joined with no escaping, so arguments must not contain quotes or
        // backslashes. The title is reused for the body title, for text (title + "的内容"), for
        // ticker (title + "来了"), and for the extra description (title + "的说明").
        return "{\"msg_id\":\"" + id + "\",\"body\":{\"title\":\"" + title + "\",\"text\":\"" + title
                + "的内容\",\"ticker\":\"" + title + "来了\"},\"extra\":{\"push_type\":\"" + type
                + "\",\"push_id\":\"" + pushId + "\",\"prod_id\":\"" + prodId + "\",\"url\":\"http://a.test/\","
                + "\"title\":\"" + title + "\",\"description\":\"" + title + "的说明\"}}";
    }

    /** Delivers a push to the app's service, runs the service it starts, and gives the notification shown. */
    private Notification deliver(String message) {
        // The raw message goes in the "body" extra; startCommand(0, 1) calls onStartCommand with
        // flags 0 and start id 1.
        Robolectric.buildService(UmengNotificationService.class, new Intent().putExtra("body", message))
                .create().startCommand(0, 1);
        // UmengNotificationService hands the message on by starting a service; this pops that
        // intent and runs MyNotificationService with it.
        Intent started = shadowOf(harness.app).getNextStartedService();
        Robolectric.buildService(MyNotificationService.class, started).create().startCommand(0, 1);
        // Takes the first notification listed, which is the new push only because earlier ones are
        // replaced, as the count of one in the first test confirms.
        return manager().getAllNotifications().get(0);
    }

    private ShadowNotificationManager manager() {
        return shadowOf((NotificationManager) harness.app.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /** What the push server's statistics were told, one report a line. */
    private static String tracked() {
        StringBuilder out = new StringBuilder();
        // Each UTrack message ends with its own newline, so contains() can match one report.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UTrack")) {
            out.append(item.msg).append('\n');
        }
        return out.toString();
    }

    /** The stand-in server's copy of the logged-in user's message. */
    private JSONObject message(String id) {
        // Reads the server's private messages map by reflection; it is keyed by user id and lists
        // each message's JSON.
        Map<String, List<JSONObject>> all = ReflectionHelpers.getField(harness.server, "messages");
        // Uses the logged-in userid, so call this only after login.
        for (JSONObject m : all.get(SharedPrefsUtils.getString("userid"))) {
            if (m.optString("id").equals(id)) {
                return m;
            }
        }
        // null when the user has no message with this id.
        return null;
    }
}

package com.valvotra.minidai;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.valvotra.minidai.activity.HomeMainActivity;
import com.valvotra.minidai.activity.WelcomeActivity;
import com.valvotra.minidai.appcache.SharedPrefsUtils;
import com.valvotra.minidai.utils.MyApplication;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import lendingserver.LendingServer;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/** Starts the API stand-in, points the app at it and drives the app the way a user does. */
public final class AppHarness {
    public final LendingServer server;
    public final Application app = RuntimeEnvironment.getApplication();

    public AppHarness() throws Exception {
        this(LendingServer.DEFAULT_DATA);
    }

    public AppHarness(String dataPath) throws Exception {
        server = new LendingServer(dataPath, MyApplication.signSecret);
        restart();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE,
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** The app's start: the splash, then after its delay the home screen it hands over to. */
    public ActivityController<HomeMainActivity> startHome(ActivityController<WelcomeActivity>[] splash) {
        ActivityController<WelcomeActivity> welcome = Robolectric.buildActivity(WelcomeActivity.class).setup();
        if (splash != null) {
            splash[0] = welcome;
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        return launchNext(HomeMainActivity.class);
    }

    /** Builds the activity the app last started, from the intent it started it with. */
    public <T extends Activity> ActivityController<T> launchNext(Class<T> type) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to be started, got " + intent);
        }
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** Runs the main looper until the condition holds (answers arrive on other threads), up to 10 s. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The texts of the shown TextViews with this id under root, in screen order. */
    public static List<String> texts(View root, int id) {
        List<String> found = new ArrayList<>();
        if (root.getId() == id && root instanceof TextView && root.isShown()) {
            found.add(((TextView) root).getText().toString());
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(texts(((ViewGroup) root).getChildAt(i), id));
            }
        }
        return found;
    }

    /** The text of a TextView on a screen. */
    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    public static boolean shown(View view) {
        return view != null && view.isShown();
    }

    /** Clicks a view, then lets ButterKnife's click debouncer re-arm. */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Logs in on the shown login screen as a user does: the phone, the code button, the code the
     * stand-in sent by SMS, then the login button (okId: the tab's and the screen's differ).
     */
    public void login(View root, int okId, String phone) {
        ((EditText) root.findViewById(R.id.login_tel_edit)).setText(phone);
        click(root.findViewById(R.id.login_code_text));
        waitFor(() -> !root.findViewById(R.id.login_code_text).isEnabled());
        ((EditText) root.findViewById(R.id.login_code_edit)).setText(server.lastSmsCode(phone));
        click(root.findViewById(okId));
        waitFor(() -> !SharedPrefsUtils.getString("userid").isEmpty());
    }

    /**
     * Pull to refresh: the layout calls its refresh listener once its spinner has moved into place
     * by a view animation, which does not run under Robolectric; so this calls it as the layout would.
     */
    public static void pullToRefresh(SwipeRefreshLayout layout) {
        layout.setRefreshing(true);
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(layout, "mListener").onRefresh();
    }

    /** Starts the app, logs in on the personal tab, taps one of its entries and builds that screen. */
    public <T extends Activity> T openFromPersonalTab(String phone, int entry, Class<T> screen) {
        View root = startHome(null).get().getWindow().getDecorView();
        click(root.findViewById(R.id.main_personal_rabtn));
        login(root, R.id.login_btnok, phone);
        waitFor(() -> root.findViewById(entry) != null);
        click(root.findViewById(entry));
        return launchNext(screen).get();
    }

    /** A finger goes down at (100, fromY) and moves to toY in ten steps. */
    public static void press(View view, int fromY, int toY) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(0, i * 10, MotionEvent.ACTION_MOVE, 100, fromY + (toY - fromY) * i / 10, 0));
        }
    }

    /** The finger lifts at y, and whatever it set moving settles. */
    public static void lift(View view, int y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 110, MotionEvent.ACTION_UP, 100, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    /** A finger drags from (100, fromY) to (100, toY) in ten steps and lifts. */
    public static void drag(View view, int fromY, int toY) {
        press(view, fromY, toY);
        lift(view, toY);
    }

    /** The stand-in's data, to change for one test. */
    public static JSONObject data() throws Exception {
        return new JSONObject(new String(Files.readAllBytes(Paths.get(LendingServer.DEFAULT_DATA)), UTF_8));
    }

    /** Writes changed data where a stand-in can read it, and gives its path. */
    public static String write(JSONObject data) throws Exception {
        Path copy = Files.createTempFile("data", ".json");
        copy.toFile().deleteOnExit();
        return Files.write(copy, data.toString().getBytes(UTF_8)).toString();
    }

    /** A copy of the stand-in's data with these entries replaced: "messages", [] or "config.state", "1". */
    public static String dataCopy(Object... pairs) throws Exception {
        JSONObject data = data();
        for (int i = 0; i < pairs.length; i += 2) {
            String[] key = ((String) pairs[i]).split("\\.");
            (key.length == 1 ? data : data.getJSONObject(key[0])).put(key[key.length - 1], pairs[i + 1]);
        }
        return write(data);
    }

    /** Starts the stand-in (again, once stopped) and points the app at it. */
    public void restart() throws Exception {
        String url = server.start() + "?";
        MyApplication.secureApiUrl = url;
        MyApplication.baseUrl = url;
    }

    public void stop() {
        server.stop();
    }
}

package com.valvotra.minidai;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.valvotra.minidai.activity.HomeMainActivity;
import com.valvotra.minidai.activity.WelcomeActivity;
import com.valvotra.minidai.appcache.SharedPrefsUtils;
import com.valvotra.minidai.utils.MyApplication;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import lendingserver.LendingServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Starts the API stand-in, points the app at it and drives the app the way a user does. */
public final class AppHarness {
    public final LendingServer server;
    public final Application app = RuntimeEnvironment.getApplication();

    public AppHarness() throws Exception {
        this(LendingServer.DEFAULT_DATA);
    }

    public AppHarness(String dataPath) throws Exception {
        server = new LendingServer(dataPath, MyApplication.signSecret);
        String url = server.start() + "?";
        MyApplication.secureApiUrl = url;
        MyApplication.baseUrl = url;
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

    public void stop() {
        server.stop();
    }
}

/*
 * Tests SMS-code login against the harness server in both places it is offered: the form on the
 * home screen's personal tab, and the login screen reached from a product's apply button. Both
 * flows share askForCode, which checks the missing-phone toast and starts the countdown. They also
 * share refuseNoAndWrongCode, which tries an empty code and a wrong code before the test reads the
 * real code from the server. A successful login is checked through the values stored in
 * SharedPrefsUtils and through what the app does next. A third test checks that an unreachable
 * server still closes the progress dialog and re-enables the code button.
 */
package com.valvotra.minidai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.umeng.message.PushAgent;
import com.valvotra.minidai.activity.HomeMainActivity;
import com.valvotra.minidai.activity.creditcard.ProductDetailsActivity;
import com.valvotra.minidai.activity.personal.LoginActivity;
import com.valvotra.minidai.appcache.SharedPrefsUtils;
import com.valvotra.minidai.dialog.LoadingDialog;
import com.valvotra.minidai.fragment.PersonalFragment;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Logging in by SMS code, on the personal tab and on the login screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * Phone used for every login here; the server keeps the code it sends to this number.
     */
    private static final String PHONE = "13800138000";
    private AppHarness harness;

    @Before
    public void setUp() throws Exception {
        // A new harness for each test, stopped in tearDown.
        harness = new AppHarness();
    }

    @After
    public void tearDown() {
        harness.stop();
    }

    @Test
    public void loginTabStoresTheUserAndSwitchesToPersonal() {
        HomeMainActivity home = harness.startHome(null).get();
        View root = home.getWindow().getDecorView();
        AppHarness.click(home.findViewById(R.id.main_personal_rabtn));
        TextView codeButton = askForCode(root);
        // While disabled, the code button shows a seconds countdown.
        assertTrue(codeButton.getText().toString().matches("\\d+秒后重发"));

        String code = refuseNoAndWrongCode(root, R.id.login_btnok);
        // The refused attempts store no user id.
        assertEquals("", SharedPrefsUtils.getString("userid"));

        ((EditText) root.findViewById(R.id.login_code_edit)).setText(code);
        AppHarness.click(root.findViewById(R.id.login_btnok));
        // A successful login on the tab switches currentFragment to the personal fragment.
        AppHarness.waitFor(() -> HomeMainActivity.currentFragment instanceof PersonalFragment);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals("10001", SharedPrefsUtils.getString("userid"));
        assertEquals(PHONE, SharedPrefsUtils.getString("userphones"));
        // The stored user image is a URL on the harness server.
        assertEquals(harness.server.baseUrl() + "logo.png?c=user", SharedPrefsUtils.getString("userimg"));
        assertFalse(SharedPrefsUtils.getString("devicetokeninfo").isEmpty());
        // The stored device token must equal the push agent's registration id.
        assertEquals(PushAgent.getInstance(harness.app).getRegistrationId(),
                SharedPrefsUtils.getString("devicetokeninfo"));
        // The personal tab then shows the logged-in phone number.
        AppHarness.waitFor(() -> AppHarness.texts(root, R.id.personal_phone).contains(PHONE));
    }

    @Test
    public void loginScreenCountsDownThenLogsInAndCloses() {
        HomeMainActivity home = harness.startHome(null).get();
        View homeRoot = home.getWindow().getDecorView();
        // Waits for the first hot row before tapping it.
        AppHarness.waitFor(() -> homeRoot.findViewById(R.id.hot_item_relayout) != null);
        AppHarness.click(homeRoot.findViewById(R.id.hot_item_relayout));
        ProductDetailsActivity details = harness.launchNext(ProductDetailsActivity.class).get();
        // Applying while logged out opens LoginActivity.
        AppHarness.click(details.findViewById(R.id.apply_immediately_button));
        LoginActivity login = harness.launchNext(LoginActivity.class).get();
        View root = login.getWindow().getDecorView();
        TextView codeButton = askForCode(root);
        // After one second the countdown is still running.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(codeButton.getText().toString().matches("\\d+秒后重发"));
        // Sixty more seconds, 61 in all, end the countdown: the button is enabled again and shows
        // its original label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(codeButton.isEnabled());
        assertEquals("获取验证码", codeButton.getText().toString());

        String code = refuseNoAndWrongCode(root, R.id.login_btn_ok);
        // Refused attempts leave the login screen open.
        assertFalse(login.isFinishing());

        ((EditText) root.findViewById(R.id.login_code_edit)).setText(code);
        AppHarness.click(root.findViewById(R.id.login_btn_ok));
        AppHarness.waitFor(login::isFinishing);
        // Finishing alone is not enough; the result code set before finishing must be 7889.
        assertEquals(7889, shadowOf(login).getResultCode());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals("10001", SharedPrefsUtils.getString("userid"));
        assertEquals(PHONE, SharedPrefsUtils.getString("userphones"));
        assertFalse(SharedPrefsUtils.getString("devicetokeninfo").isEmpty());
    }

    @Test
    public void unreachableServerClosesTheProgressDialog() {
        HomeMainActivity home = harness.startHome(null).get();
        View root = home.getWindow().getDecorView();
        AppHarness.click(home.findViewById(R.id.main_personal_rabtn));
        ((EditText) root.findViewById(R.id.login_tel_edit)).setText(PHONE);
        // The server stops after the phone is typed, so it is the code request that fails.
        harness.server.stop();
        AppHarness.click(root.findViewById(R.id.login_code_text));
        // The progress dialog appears at once, before any reply.
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoadingDialog);
        AppHarness.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // After the failure the code button is enabled again, so the user can ask once more.
        assertTrue(root.findViewById(R.id.login_code_text).isEnabled());
    }

    /** Asks for a code with no phone (refused), then for PHONE; gives the code button, counting down. */
    private static TextView askForCode(View root) {
        TextView codeButton = root.findViewById(R.id.login_code_text);
        // With the phone field empty, the click only shows a toast.
        AppHarness.click(codeButton);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) root.findViewById(R.id.login_tel_edit)).setText(PHONE);
        AppHarness.click(codeButton);
        // The button is disabled once the server accepts the request, which starts the countdown.
        AppHarness.waitFor(() -> !codeButton.isEnabled());
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        return codeButton;
    }

    /** Logs in (okId) with no code, then with a wrong one, both refused; gives the code the stand-in sent. */
    private String refuseNoAndWrongCode(View root, int okId) {
        AppHarness.click(root.findViewById(okId));
        // An empty code is refused at once; the toast needs no wait.
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        // Reads back the code the server sent to PHONE.
        String code = harness.server.lastSmsCode(PHONE);
        ((EditText) root.findViewById(R.id.login_code_edit)).setText(code.equals("000000") ? "111111" : "000000");
        AppHarness.click(root.findViewById(okId));
        // A wrong code is checked by the server, so the test waits for the refusal toast.
        AppHarness.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        return code;
    }
}

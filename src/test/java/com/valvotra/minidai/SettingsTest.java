/*
 * Tests the settings screen and about us against server data whose config decides the hotline and
 * business numbers, whether the rating row shows, and whether the business dialog can call. Every
 * test starts through openSettings, which builds the harness on a given data path, logs in from
 * the personal tab, opens SetUpActivity, and records the home activity beneath it. tearDown stops
 * that harness, so each test must call openSettings first. Dialog checks read the most recent
 * dialog through Robolectric's shadows, and config-driven views are awaited because config arrives
 * asynchronously.
 */
package com.valvotra.minidai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.valvotra.minidai.activity.HomeMainActivity;
import com.valvotra.minidai.activity.personal.AboutUsMyActivity;
import com.valvotra.minidai.activity.personal.HighPraiseWebActivity;
import com.valvotra.minidai.activity.personal.SetUpActivity;
import com.valvotra.minidai.appcache.SharedPrefsUtils;
import com.valvotra.minidai.fragment.HomepageFragment;
import com.valvotra.minidai.fragment.LoginFragment;

import lendingserver.LendingServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Settings, opened from the personal tab, and about us. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private AppHarness harness;
    /**
     * The home screen under settings; it is used after settings finishes to check which tab is
     * checked.
     */
    private HomeMainActivity home;

    @After
    public void tearDown() {
        harness.stop();
    }

    @Test
    public void settingsShowsTheConfigAndCallsTheHotline() throws Exception {
        SetUpActivity settings = openSettings(LendingServer.DEFAULT_DATA);
        assertEquals("设置", AppHarness.text(settings, R.id.persoanl_title));
        assertEquals("v1.0.0", AppHarness.text(settings, R.id.setup_version));
        assertTrue(settings.findViewById(R.id.setup_close_layout).isShown());
        // The rating row appears only after config loads, so later clicks see the configured
        // numbers.
        AppHarness.waitFor(() -> settings.findViewById(R.id.hp_relayout).isShown());

        AppHarness.click(settings.findViewById(R.id.kefu_relayout));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("客服热线", text(dialog, R.id.dialog_title));
        assertEquals("400-000-0000", text(dialog, R.id.dialog_phone_number));
        assertEquals("取消", text(dialog, R.id.dialog_cancel));
        // Confirming starts ACTION_CALL with "tel:" plus the hotline number shown in the dialog.
        AppHarness.click(dialog.findViewById(R.id.dialog_sure));
        Intent call = shadowOf(harness.app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:400-000-0000", call.getDataString());
        AppHarness.click(dialog.findViewById(R.id.dialog_cancel));
        assertFalse(dialog.isShowing());

        // With the default config, the business dialog shows the number and a sure button.
        AppHarness.click(settings.findViewById(R.id.shangwu_relayout));
        Dialog business = ShadowDialog.getLatestDialog();
        assertEquals("商务合作", text(business, R.id.dialog_title));
        assertEquals("010-00000000", text(business, R.id.dialog_phone_number));
        assertTrue(business.findViewById(R.id.dialog_sure).isShown());

        AppHarness.click(settings.findViewById(R.id.hp_relayout));
        Intent rating = shadowOf(harness.app).getNextStartedActivity();
        assertEquals(HighPraiseWebActivity.class.getName(), rating.getComponent().getClassName());
        // The rating address is the server base URL plus "page/rating", passed in the highparsurl
        // extra.
        assertEquals(harness.server.baseUrl() + "page/rating", rating.getStringExtra("highparsurl"));
    }

    @Test
    public void callingAsksForThePhonePermissionFirst() throws Exception {
        SetUpActivity settings = openSettings(LendingServer.DEFAULT_DATA);
        AppHarness.waitFor(() -> settings.findViewById(R.id.hp_relayout).isShown());
        // With CALL_PHONE denied, the sure button requests the permission with request code 1
        // instead of calling.
        shadowOf(harness.app).denyPermissions(Manifest.permission.CALL_PHONE);
        AppHarness.click(settings.findViewById(R.id.kefu_relayout));
        AppHarness.click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sure));
        assertEquals(1, shadowOf(settings).getLastRequestedPermission().requestCode);
        assertFalse(Intent.ACTION_CALL.equals(shadowOf(harness.app).getNextStartedActivity().getAction()));

        String[] asked = {Manifest.permission.CALL_PHONE};
        // Results are fed straight to the activity. A denial shows a toast; a later grant places
        // the call to the hotline number.
        settings.onRequestPermissionsResult(1, asked, new int[] {PackageManager.PERMISSION_DENIED});
        assertEquals("Permission Denied", ShadowToast.getTextOfLatestToast());
        shadowOf(harness.app).grantPermissions(Manifest.permission.CALL_PHONE);
        settings.onRequestPermissionsResult(1, asked, new int[] {PackageManager.PERMISSION_GRANTED});
        assertEquals("tel:400-000-0000", shadowOf(harness.app).getNextStartedActivity().getDataString());
    }

    @Test
    public void withoutNumbersOrRatingTheRowsSaySoOrHide() throws Exception {
        SetUpActivity settings = openSettings(
                AppHarness.dataCopy("config.customer", "", "config.business", "", "config.is_haoping", "0"));
        // is_haoping "0" sets the rating row to GONE; waiting for that also ensures config has
        // loaded before the clicks.
        AppHarness.waitFor(() -> settings.findViewById(R.id.hp_relayout).getVisibility() == View.GONE);
        AppHarness.click(settings.findViewById(R.id.kefu_relayout));
        // An empty number shows a toast instead of a dialog.
        assertEquals("暂无客服热线", ShadowToast.getTextOfLatestToast());
        AppHarness.click(settings.findViewById(R.id.shangwu_relayout));
        assertEquals("暂无商务合作", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void businessWithoutCallingShowsTheNumberOnly() throws Exception {
        // With config.state set to "1", the business dialog hides its sure button and relabels
        // cancel as "确定".
        SetUpActivity settings = openSettings(AppHarness.dataCopy("config.state", "1"));
        AppHarness.waitFor(() -> settings.findViewById(R.id.hp_relayout).isShown());
        AppHarness.click(settings.findViewById(R.id.shangwu_relayout));
        Dialog business = ShadowDialog.getLatestDialog();
        assertEquals("010-00000000", text(business, R.id.dialog_phone_number));
        assertFalse(business.findViewById(R.id.dialog_sure).isShown());
        assertEquals("确定", text(business, R.id.dialog_cancel));
    }

    @Test
    public void logoutAsksThenClearsTheUserAndShowsTheLoginTab() throws Exception {
        SetUpActivity settings = openSettings(LendingServer.DEFAULT_DATA);
        AppHarness.click(settings.findViewById(R.id.setup_close_layout));
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定退出登录吗？", shadowOf(ask).getMessage().toString());
        // The positive button only closes the question; the user stays logged in as 10001.
        AppHarness.click(ask.getButton(DialogInterface.BUTTON_POSITIVE));
        assertFalse(ask.isShowing());
        assertEquals("10001", SharedPrefsUtils.getString("userid"));

        AppHarness.click(settings.findViewById(R.id.setup_close_layout));
        // The negative button confirms the logout.
        AppHarness.click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE));
        AppHarness.waitFor(() -> HomeMainActivity.currentFragment instanceof LoginFragment);
        // Logout clears the user id, phone, and image to empty strings.
        assertEquals("", SharedPrefsUtils.getString("userid"));
        assertEquals("", SharedPrefsUtils.getString("userphones"));
        assertEquals("", SharedPrefsUtils.getString("userimg"));
        assertTrue(settings.isFinishing());
        // The home screen shows the login tab with the personal tab button checked.
        assertTrue(((RadioButton) home.findViewById(R.id.main_personal_rabtn)).isChecked());
    }

    @Test
    public void backWhileLoggedOutReturnsToTheHomeTab() throws Exception {
        SetUpActivity settings = openSettings(LendingServer.DEFAULT_DATA);
        // An empty userid makes the screen treat the user as logged out.
        SharedPrefsUtils.putString("userid", "");
        // Back while logged out switches home to HomepageFragment and finishes settings.
        settings.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AppHarness.waitFor(() -> HomeMainActivity.currentFragment instanceof HomepageFragment);
        assertTrue(((RadioButton) home.findViewById(R.id.main_homepag_rabtn)).isChecked());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void aboutUsShowsTheConfiguredLogoTitleAndText() throws Exception {
        SetUpActivity settings = openSettings(LendingServer.DEFAULT_DATA);
        AppHarness.click(settings.findViewById(R.id.about_us_relayout));
        AboutUsMyActivity about = harness.launchNext(AboutUsMyActivity.class).get();
        assertEquals("关于我们", AppHarness.text(about, R.id.mytitlevaltx));
        // The title and text come from config, so the test waits for them to load.
        AppHarness.waitFor(() -> "借款助手 v1.0".equals(AppHarness.text(about, R.id.aboutus_title)));
        assertEquals("借款助手为您精选小额贷款与信用卡产品，申请简单，审核快速。", AppHarness.text(about, R.id.myabouttext));
        // The logo loads asynchronously, so the test waits until the ImageView has a drawable.
        AppHarness.waitFor(() -> ((ImageView) about.findViewById(R.id.aboutus_img)).getDrawable() != null);
        AppHarness.click(about.findViewById(R.id.closemyaction));
        assertTrue(about.isFinishing());
    }

    /** Starts the app on the given data, logs in on the personal tab and opens settings. */
    private SetUpActivity openSettings(String dataPath) throws Exception {
        harness = new AppHarness(dataPath);
        SetUpActivity settings = harness.openFromPersonalTab("13500135000", R.id.sezhi, SetUpActivity.class);
        // currentFragment is static on HomeMainActivity, and its activity is the home screen
        // beneath settings.
        home = (HomeMainActivity) HomeMainActivity.currentFragment.getActivity();
        return settings;
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}

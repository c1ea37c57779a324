/*
 * Checks the personal tab for a logged-in user: the phone number and unread count it shows, the
 * count mirrored on the home screen's badge, and the screen each of its entries starts. It also
 * checks that two entries start the login screen once the stored user id is cleared. setUp builds
 * the shared state for every test: it starts the home screen through AppHarness, switches to the
 * personal tab and logs in with PHONE, so each test begins on that tab already logged in.
 * assertOpens reads Robolectric's queue of started activities through the harness application.
 */
package com.valvotra.minidai.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.valvotra.minidai.AppHarness;
import com.valvotra.minidai.R;
import com.valvotra.minidai.activity.personal.FeedBackActivity;
import com.valvotra.minidai.activity.personal.LoginActivity;
import com.valvotra.minidai.activity.personal.MyMessageActivity;
import com.valvotra.minidai.activity.personal.QuestionMsgActivity;
import com.valvotra.minidai.activity.personal.SetUpActivity;
import com.valvotra.minidai.appcache.SharedPrefsUtils;
import com.valvotra.minidai.fragment.PersonalFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The personal tab (it reads the home screen's badge, so it sits in the activity package). */
@RunWith(RobolectricTestRunner.class)
public class PersonalTabTest {
    /**
     * The number used to log in, expected back verbatim in the personal_phone text.
     */
    private static final String PHONE = "13900139000";
    private AppHarness harness;
    private HomeMainActivity home;
    private View root;

    @Before
    public void setUp() throws Exception {
        harness = new AppHarness();
        home = harness.startHome(null).get();
        root = home.getWindow().getDecorView();
        // The tab is selected before logging in, so the login runs from the personal tab's own
        // screen.
        AppHarness.click(home.findViewById(R.id.main_personal_rabtn));
        harness.login(root, R.id.login_btnok, PHONE);
    }

    @After
    public void tearDown() {
        harness.stop();
    }

    @Test
    public void showsPhoneUnreadCountAndOpensItsFourEntries() {
        // The count arrives after login rather than at once, so the test waits for it before
        // asserting on the tab.
        AppHarness.waitFor(() -> AppHarness.texts(root, R.id.personal_hd_img).contains("3"));
        assertTrue(HomeMainActivity.currentFragment instanceof PersonalFragment);
        assertEquals(PHONE, AppHarness.texts(root, R.id.personal_phone).get(0));
        // The home screen's badge is updated separately from the tab's own view, so it gets its
        // own wait before its text is compared.
        AppHarness.waitFor(() -> home.badgeView.getVisibility() == View.VISIBLE);
        assertEquals("3", home.badgeView.getText().toString());

        assertOpens(R.id.personal_frame1, MyMessageActivity.class);
        assertOpens(R.id.yjfk, FeedBackActivity.class);
        assertOpens(R.id.cjwt, QuestionMsgActivity.class);
        assertOpens(R.id.sezhi, SetUpActivity.class);
    }

    @Test
    public void messagesAndFeedbackAskForLoginWhenLoggedOut() {
        // Clearing the stored user id is enough for both entries to start LoginActivity instead of
        // their own screens.
        SharedPrefsUtils.putString("userid", "");
        assertOpens(R.id.personal_frame1, LoginActivity.class);
        assertOpens(R.id.yjfk, LoginActivity.class);
    }

    @Test
    public void aStoredLoginShowsTheUnreadCountOnTheTabAtStart() {
        // A second home screen starts with the login from setUp still stored, and its badge shows
        // the count without the personal tab being opened.
        HomeMainActivity again = harness.startHome(null).get();
        AppHarness.waitFor(() -> again.badgeView.getVisibility() == View.VISIBLE);
        assertEquals("3", again.badgeView.getText().toString());
    }

    /**
     * Clicks one entry of the personal tab and asserts which activity that click started.
     */
    private void assertOpens(int entry, Class<?> screen) {
        AppHarness.click(root.findViewById(entry));
        // getNextStartedActivity removes the intent it returns, so each call sees only the
        // activity started by its own click. If nothing was started it returns null and the test
        // fails here.
        assertEquals(screen.getName(), shadowOf(harness.app).getNextStartedActivity().getComponent().getClassName());
    }
}

/*
 * Starts the app through a fresh AppHarness and checks that it lands on the home tab with
 * HomepageFragment added. It then waits for the first page of hot products to show ten labels, and
 * checks the six categories, the first being "小额速贷".
 */
package com.valvotra.minidai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.RadioButton;

import com.valvotra.minidai.activity.HomeMainActivity;
import com.valvotra.minidai.fragment.HomepageFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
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
    public void splashHandsOverToHomeTab() {
        HomeMainActivity home = harness.startHome(null).get();
        assertTrue(((RadioButton) home.findViewById(R.id.main_homepag_rabtn)).isChecked());
        assertTrue(HomeMainActivity.currentFragment instanceof HomepageFragment);
        assertTrue(HomeMainActivity.currentFragment.isAdded());
        // The home tab shows the categories and the first page of hot products the stand-in served.
        View root = home.getWindow().getDecorView();
        // Products load asynchronously, so the test waits for all ten labels before counting
        // categories.
        AppHarness.waitFor(() -> AppHarness.texts(root, R.id.productLable).size() == 10);
        assertEquals("小额速贷", AppHarness.texts(root, R.id.textv).get(0));
        assertEquals(6, AppHarness.texts(root, R.id.textv).size());
    }
}

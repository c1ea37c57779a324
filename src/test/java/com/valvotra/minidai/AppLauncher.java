/*
 * Plays the app's start inside Robolectric with native graphics and records what it shows: an
 * AppHarness brings up the local LendingServer and points the app at it, startHome runs the splash
 * and its delay, and the test then waits for the home screen's lists to fill before printing their
 * texts. Each screen is drawn to a PNG, and the harness's server is stopped at the end.
 */
package com.valvotra.minidai;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.RadioButton;

import com.valvotra.minidai.activity.HomeMainActivity;
import com.valvotra.minidai.activity.WelcomeActivity;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start, run by the README's start command (no test pattern matches this name): the
 * splash, then the home screen filled from the API stand-in; prints what it shows and saves both
 * screens under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void start() throws Exception {
        AppHarness harness = new AppHarness();
        System.out.println("API stand-in: " + harness.server.baseUrl());
        // Java does not allow a generic array to be created, so a raw one-slot array is made;
        // startHome fills slot 0 with the splash controller, which lets the splash be saved after
        // the home screen is up.
        @SuppressWarnings("unchecked")
        ActivityController<WelcomeActivity>[] splash = new ActivityController[1];
        HomeMainActivity home = harness.startHome(splash).get();
        save(splash[0].get(), "target/screen-welcome.png");
        System.out.println("Splash shown, then: " + home.getClass().getSimpleName()
                + ", home tab checked: " + ((RadioButton) home.findViewById(R.id.main_homepag_rabtn)).isChecked());
        View root = home.getWindow().getDecorView();
        // The hot-product labels appear only once the server's answer has arrived, so the prints
        // below would show empty lists without this wait.
        AppHarness.waitFor(() -> !AppHarness.texts(root, R.id.productLable).isEmpty());
        // The banner view's first child is taken as its ViewPager, and that pager's adapter count
        // is printed as the number of banner images.
        android.support.v4.view.ViewPager banner = (android.support.v4.view.ViewPager)
                ((android.view.ViewGroup) root.findViewById(R.id.banner)).getChildAt(0);
        System.out.println("Banner images: " + banner.getAdapter().getCount());
        System.out.println("Categories: " + AppHarness.texts(root, R.id.textv));
        System.out.println("Hot products: " + AppHarness.texts(root, R.id.productLable));
        System.out.println("Applied / rate: " + AppHarness.texts(root, R.id.linking_people) + " "
                + AppHarness.texts(root, R.id.productRate));
        save(home, "target/screen-home.png");
        harness.stop();
    }

    /**
     * Draws the decor view into an ARGB bitmap of its laid-out size and writes it as PNG, where
     * the quality argument has no effect because PNG is lossless; the path is relative to the
     * working directory, so its folder must already exist or the stream fails to open.
     */
    static void save(Activity activity, String path) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + path + " (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");
    }
}

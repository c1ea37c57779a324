/*
 * Tests the rating web page reached from the settings screen. setUp logs in through
 * openFromPersonalTab, waits for the rating entry in settings to show, taps it and keeps the page,
 * its WebView and that view's Robolectric shadow in fields. The tests then call the page's
 * WebViewClient, WebChromeClient, download listener and key listener directly and read the effects
 * from the shadow, the started intents and the toasts. Each test gets its own harness, stopped in
 * tearDown.
 */
package com.valvotra.minidai;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.TextView;

import com.valvotra.minidai.activity.personal.HighPraiseWebActivity;
import com.valvotra.minidai.activity.personal.SetUpActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

/** The rating page opened from settings (WebView does not render here: its clients are driven). */
@RunWith(RobolectricTestRunner.class)
public class HighPraiseWebTest {
    private AppHarness harness;
    private HighPraiseWebActivity page;
    private WebView web;
    private ShadowWebView shadowWeb;

    @Before
    public void setUp() throws Exception {
        harness = new AppHarness();
        SetUpActivity settings = harness.openFromPersonalTab("13400134000", R.id.sezhi, SetUpActivity.class);
        // The rating entry is clicked only once it is shown, which needs the settings screen to
        // have finished loading.
        AppHarness.waitFor(() -> settings.findViewById(R.id.hp_relayout).isShown());
        AppHarness.click(settings.findViewById(R.id.hp_relayout));
        page = harness.launchNext(HighPraiseWebActivity.class).get();
        web = page.findViewById(R.id.submit_imm_web);
        shadowWeb = shadowOf(web);
    }

    @After
    public void tearDown() {
        harness.stop();
    }

    @Test
    public void loadsTheRatingPageAndKeepsWebLinksInside() {
        assertEquals("好评", ((TextView) page.findViewById(R.id.mytitles)).getText().toString());
        assertEquals(harness.server.baseUrl() + "page/rating", shadowWeb.getLastLoadedUrl());

        String link = harness.server.baseUrl() + "page/more";
        // A web link returns true and is loaded by the page itself, so it becomes the last loaded
        // URL; a market link returns false and only toasts, leaving that URL unchanged.
        assertTrue(shadowWeb.getWebViewClient().shouldOverrideUrlLoading(web, link));
        assertEquals(link, shadowWeb.getLastLoadedUrl());
        assertFalse(shadowWeb.getWebViewClient().shouldOverrideUrlLoading(web, "market://details?id=x"));
        assertEquals("请使用普通下载或去相关市场下载此APP", ShadowToast.getTextOfLatestToast());
        assertEquals(link, shadowWeb.getLastLoadedUrl());
    }

    @Test
    public void backAndTheReturnButtonGoBackInHistoryThenClose() {
        // setCanGoBack makes the shadow report history, so back and the return button each call
        // goBack, counted by getGoBackInvocations, and the page stays open.
        shadowWeb.setCanGoBack(true);
        pressBack();
        AppHarness.waitFor(() -> shadowWeb.getGoBackInvocations() == 1);
        AppHarness.click(page.findViewById(R.id.myaction_close));
        AppHarness.waitFor(() -> shadowWeb.getGoBackInvocations() == 2);
        assertFalse(page.isFinishing());

        // Without history the same return button finishes the page.
        shadowWeb.setCanGoBack(false);
        AppHarness.click(page.findViewById(R.id.myaction_close));
        assertTrue(page.isFinishing());
    }

    @Test
    public void backWithoutHistoryAndTheCloseButtonEachCloseThePage() {
        pressBack();
        assertTrue(page.isFinishing());

        // The first page is already finishing, so a second one is built from the same intent to
        // try the other close button.
        HighPraiseWebActivity other = Robolectric.buildActivity(HighPraiseWebActivity.class,
                page.getIntent()).setup().get();
        AppHarness.click(other.findViewById(R.id.myaction_close2));
        assertTrue(other.isFinishing());
    }

    @Test
    public void fileInputsOpenTheChooserAndGetThePickedFile() {
        // Registers WebPageTest's provider under the media store authority, so media store calls
        // made while the chooser is prepared reach a provider.
        Robolectric.buildContentProvider(WebPageTest.MediaStoreProvider.class).create(MediaStore.AUTHORITY);
        Uri[][] picked = new Uri[1][];
        ValueCallback<Uri[]> callback = value -> picked[0] = value;
        shadowWeb.getWebChromeClient().onShowFileChooser(web, callback, null);
        // The chooser is started for result, and the intent it wraps in EXTRA_INTENT asks for
        // content with GET_CONTENT.
        Intent chooser = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        Uri file = Uri.parse("content://files/photo.jpg");
        // A RESULT_OK answer whose data is one URI reaches the callback as a one-element array.
        shadowOf(page).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(file));
        assertArrayEquals(new Uri[] {file}, picked[0]);
    }

    @Test
    public void aSecondFileRequestTakesThePendingOnesPlace() {
        Robolectric.buildContentProvider(WebPageTest.MediaStoreProvider.class).create(MediaStore.AUTHORITY);
        List<Uri[]> first = new ArrayList<>();
        List<Uri[]> second = new ArrayList<>();
        shadowWeb.getWebChromeClient().onShowFileChooser(web, first::add, null);
        shadowWeb.getWebChromeClient().onShowFileChooser(web, second::add, null);
        // The first callback is answered with null as soon as the second request replaces it; the
        // picked file then goes only to the second, and the first is called just that once.
        assertEquals(Collections.singletonList(null), first);
        Uri file = Uri.parse("content://files/photo.jpg");
        shadowOf(page).receiveResult(shadowOf(page).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().setData(file));
        assertArrayEquals(new Uri[] {file}, second.get(0));
        assertEquals(1, first.size());
    }

    @Test
    public void aDeniedCameraIsAskedForOncePerPage() {
        // With the camera denied, setting up a new page asks for it; after pause and resume the
        // last request is still the same object, so no second request was made.
        shadowOf(harness.app).denyPermissions(Manifest.permission.CAMERA);
        ActivityController<HighPraiseWebActivity> other = Robolectric.buildActivity(HighPraiseWebActivity.class,
                page.getIntent()).setup();
        ShadowActivity.PermissionsRequest asked = shadowOf(other.get()).getLastRequestedPermission();
        assertArrayEquals(new String[] {Manifest.permission.CAMERA}, asked.requestedPermissions);
        other.pause().resume();
        assertSame(asked, shadowOf(other.get()).getLastRequestedPermission());
    }

    @Test
    public void aDownloadIsHandedToTheSystem() {
        // With external storage mounted, the download listener starts a VIEW intent for the APK
        // URL.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        String apk = harness.server.baseUrl() + "page/app.apk";
        shadowWeb.getDownloadListener().onDownloadStart(apk, "agent", "", "application/vnd.android.package-archive", 10);
        Intent view = shadowOf(harness.app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(apk, view.getDataString());
        // It is also saved to external storage as <hour><minute>myyingyong.apk.
        File root = Environment.getExternalStorageDirectory();
        // The saved file appears later than the intent, so the test polls until exactly one
        // matching file exists and it is not empty.
        AppHarness.waitFor(() -> {
            File[] saved = root.listFiles((dir, name) -> name.matches("\\d+myyingyong\\.apk"));
            return saved != null && saved.length == 1 && saved[0].length() > 0;
        });
    }

    /**
     * The back key as the phone delivers it to the focused page, down then up: the page's own view
     * handling hands unhandled keys to the view's key listener, which Robolectric's WebView stand-in
     * skips.
     */
    private void pressBack() {
        // getListenerInfo is a hidden View method, and its mOnKeyListener field holds the key
        // listener registered on the WebView; calling it directly replays the down and up events
        // the view would pass on.
        Object listeners = ReflectionHelpers.callInstanceMethod(web, "getListenerInfo");
        View.OnKeyListener listener = ReflectionHelpers.getField(listeners, "mOnKeyListener");
        listener.onKey(web, KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        listener.onKey(web, KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }
}

package com.valvotra.minidai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.valvotra.minidai.activity.creditcard.ProductWebViewActivity;
import com.valvotra.minidai.activity.homepage.BannerWebViewActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

/**
 * The two web screens, each with its own code: Robolectric's WebView renders nothing, so
 * the screens' own clients and listeners are driven with what the page would send.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {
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
    public void bannerPageLinksBackAndClose() {
        linksBackAndClose(open(BannerWebViewActivity.class, "myliks", "mylikesname"),
                R.id.submit_imm_web, R.id.myaction_close, R.id.myaction_close2);
    }

    @Test
    public void productPageLinksBackAndClose() {
        linksBackAndClose(open(ProductWebViewActivity.class, "detailsurl", "detailsname"),
                R.id.submitImmWeb, R.id.getmyaction_close, R.id.getmyaction_close2);
    }

    @Test
    public void bannerPageFileInputAndDownload() throws Exception {
        fileInputAndDownload(open(BannerWebViewActivity.class, "myliks", "mylikesname"), R.id.submit_imm_web, "app1");
    }

    @Test
    public void productPageFileInputAndDownload() throws Exception {
        fileInputAndDownload(open(ProductWebViewActivity.class, "detailsurl", "detailsname"), R.id.submitImmWeb, "app2");
    }

    @Test
    public void deniedCameraIsAskedOncePerPage() {
        shadowOf(harness.app).denyPermissions(Manifest.permission.CAMERA);
        for (Class<? extends Activity> type : Arrays.asList(BannerWebViewActivity.class, ProductWebViewActivity.class)) {
            ActivityController<? extends Activity> screen = Robolectric.buildActivity(type).setup();
            Object asked = shadowOf(screen.get()).getLastRequestedPermission();
            assertNotNull(asked);
            // The permission dialog pauses the page; its closing resumes it.
            screen.pause().resume();
            assertSame(asked, shadowOf(screen.get()).getLastRequestedPermission());
        }
    }

    /** Opens the screen as the app does, on a page of the stand-in. */
    private <T extends Activity> T open(Class<T> type, String urlExtra, String titleExtra) {
        Intent intent = new Intent(harness.app, type).putExtra(urlExtra, harness.server.baseUrl() + "page/card11")
                .putExtra(titleExtra, "信用卡详情");
        T page = Robolectric.buildActivity(type, intent).setup().get();
        assertEquals("信用卡详情", ((TextView) page.findViewById(R.id.mytitles)).getText().toString());
        return page;
    }

    private void linksBackAndClose(Activity page, int webId, int backOrCloseId, int closeId) {
        WebView web = (WebView) page.findViewById(webId);
        ShadowWebView shadow = shadowOf(web);
        String first = harness.server.baseUrl() + "page/card11";
        assertEquals(first, shadow.getLastLoadedUrl());
        // Web links load in place; other links are refused with a hint.
        WebViewClient client = shadow.getWebViewClient();
        String link = harness.server.baseUrl() + "page/bank1";
        assertTrue(client.shouldOverrideUrlLoading(web, link));
        assertEquals(link, shadow.getLastLoadedUrl());
        assertTrue(client.shouldOverrideUrlLoading(web, "weixin://dl/business/?t=1"));
        assertEquals("请使用普通下载或去相关市场下载此APP", ShadowToast.getTextOfLatestToast());
        assertEquals(link, shadow.getLastLoadedUrl());
        // With pages behind, the back key and the first button go back; the second one closes.
        shadow.pushEntryToHistory(first);
        shadow.pushEntryToHistory(link);
        shadow.pushEntryToHistory(first);
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        AppHarness.waitFor(() -> shadow.getGoBackInvocations() == 1);
        // The page's own key listener also goes back once a press.
        shadow.pushEntryToHistory(link);
        View.OnKeyListener keys = ReflectionHelpers.getField(ReflectionHelpers.getField(web, "mListenerInfo"), "mOnKeyListener");
        keys.onKey(web, KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        keys.onKey(web, KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        AppHarness.waitFor(() -> shadow.getGoBackInvocations() >= 2);
        assertEquals(2, shadow.getGoBackInvocations());
        AppHarness.click(page.findViewById(backOrCloseId));
        assertEquals(3, shadow.getGoBackInvocations());
        assertFalse(page.isFinishing());
        shadow.pushEntryToHistory(link);
        AppHarness.click(page.findViewById(closeId));
        assertEquals(3, shadow.getGoBackInvocations());
        assertTrue(page.isFinishing());
    }

    private void fileInputAndDownload(Activity page, int webId, String file) throws Exception {
        WebView web = (WebView) page.findViewById(webId);
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        // An <input type=file> opens the chooser; what is picked goes back to the page.
        // One opened while an earlier one waits answers that one with nothing and takes the pick.
        AtomicReference<Uri[]> earlier = new AtomicReference<>(new Uri[0]);
        AtomicReference<Uri[]> picked = new AtomicReference<>();
        ValueCallback<Uri[]> callback = picked::set;
        WebChromeClient chrome = shadowOf(web).getWebChromeClient();
        chrome.onShowFileChooser(web, earlier::set, null);
        shadowOf(page).getNextStartedActivityForResult();
        assertTrue(chrome.onShowFileChooser(web, callback, null));
        assertNull(earlier.get());
        Intent chooser = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent content = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT + " */*", content.getAction() + " " + content.getType());
        Uri uri = Uri.parse("content://media/external/images/1");
        shadowOf(page).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(uri));
        assertEquals(uri, picked.get()[0]);
        // A pick that brings no file, with no photo taken, answers with nothing. (Android 11 and
        // later make an empty file for the camera as the chooser starts; older ones make none.)
        chrome.onShowFileChooser(web, callback, null);
        chooser = shadowOf(page).getNextStartedActivityForResult().intent;
        for (File f : new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "browser-photos").listFiles()) {
            f.delete();
        }
        shadowOf(page).receiveResult(chooser, Activity.RESULT_OK, new Intent());
        assertNull(picked.get());
        // A download opens the link outside and saves the file to external storage.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        String url = harness.server.baseUrl() + "page/" + file;
        shadowOf(web).getDownloadListener().onDownloadStart(url, "", "", "application/vnd.android.package-archive", 0);
        Intent view = shadowOf(harness.app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW + " " + url, view.getAction() + " " + view.getDataString());
        AppHarness.waitFor(() -> saved(file));
        // Back with no page behind closes the screen.
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(page.isFinishing());
    }

    /**
     * The phone's media store, missing under Robolectric: the platform scans the file given to the
     * chooser's camera into it while the chooser starts.
     */
    public static class MediaStoreProvider extends ContentProvider {
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/1"));
            return out;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Whether the download thread has written the whole page to external storage. */
    private static boolean saved(String name) {
        File[] files = Environment.getExternalStorageDirectory().listFiles();
        for (File f : files == null ? new File[0] : files) {
            try {
                String text = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
                if (f.getName().endsWith("myyingyong.apk") && text.contains("<h1>" + name + "</h1>")
                        && text.endsWith("</html>")) {
                    return true;
                }
            } catch (Exception e) {
                // not written yet
            }
        }
        return false;
    }
}

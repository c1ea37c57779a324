/*
 * Shows a web page whose address and title arrive as intent extras, and supports in-page file
 * upload, back navigation and two close controls. The layout binding fills mytitles and
 * submitImmWeb. initViews reads the URL and sets up the WebView with its helper clients, and
 * initData sets context and the title. BannerWebChromeClient stores a pending upload callback and
 * starts the chooser built by createFileChooserIntent, and onActivityResult later answers and
 * clears that callback. Back actions post handler message 1, which ends in goBack.
 */
package com.valvotra.minidai.activity.homepage;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valvotra.minidai.R;
import com.valvotra.minidai.base.BaseActivity;
import com.valvotra.minidai.utils.CommonUtils;

import java.io.File;

public class BannerWebViewActivity extends BaseActivity {

    /**
     * Set by BannerWebChromeClient. uploadMessage takes one Uri and filePathCallbacks takes an
     * array. Each is reset to null once onActivityResult answers it.
     */
    ValueCallback<Uri> uploadMessage;
    ValueCallback<Uri[]> filePathCallbacks;
    /**
     * Shared by the chooser launches in BannerWebChromeClient and the check in onActivityResult.
     */
    final static int REQUEST_CODE = 1;
    @Bind(R.id.mytitles)
    TextView mytitles;
    /**
     * Set in initData. BannerWebViewClient reads it to show its toast.
     */
    Context context;
    @Bind(R.id.submit_imm_web)
    WebView submitImmWeb;
    /**
     * Built during field initialization, so it uses the looper of the thread constructing the
     * activity, normally the main thread, and goBack runs there.
     */
    Handler handler = new BannerWebViewHandler(this);
    private String url;
    private String title;
    /**
     * Output file the camera intent was told to write. It is replaced each time a chooser intent
     * is built and checked in onActivityResult when no content Uri comes back.
     */
    private String cameraImagePath;
    /**
     * Limits the camera permission request to one attempt per activity instance, although onResume
     * runs many times.
     */
    private boolean cameraAsked;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void initViews() {
        url = getIntent().getStringExtra("myliks");
        initWebView();
    }

    @Override
    protected void initData() {
        this.context = this;
        title = getIntent().getStringExtra("mylikesname");
        mytitles.setText("" + title);
    }

    private void initWebView() {
        WebSettings webSettings = submitImmWeb.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);// 显示放大缩小
        webSettings.setAllowFileAccess(false);
        webSettings.setSupportZoom(true);// 可以缩放
        // With multiple windows off, window.open and target links load into this same view instead
        // of asking for a new window.
        webSettings.setSupportMultipleWindows(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);// 页面加载好以后的大小
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        submitImmWeb.setWebChromeClient(new BannerWebChromeClient(this));
        submitImmWeb.setWebViewClient(new BannerWebViewClient(this));
        // Concatenating with an empty string turns a missing url into the text "null" rather than
        // passing null. Loading is asynchronous, so the listeners attached below are in place
        // before any page event arrives.
        submitImmWeb.loadUrl(url + "");
        submitImmWeb.setOnKeyListener(new BannerWebKeyListener(this));
        submitImmWeb.setDownloadListener(new BannerWebDownloadListener(this));
    }

    /**
     * Builds an ACTION_CHOOSER whose main target is any openable file of any type, with camera
     * capture and sound recording offered as extra entries, under the prompt title. Each call also
     * picks a new camera output path and overwrites cameraImagePath, so it has to be called once
     * per upload request, just before the chooser starts.
     */
    final Intent createFileChooserIntent() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("*/*");
        Intent captureSoundIntent = new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION);
        Intent chooserIntent = createChooserIntent(createCameraIntent(), captureSoundIntent);
        chooserIntent.putExtra(Intent.EXTRA_INTENT, i);
        chooserIntent.putExtra(Intent.EXTRA_TITLE, "请选择要上传的文件");
        return chooserIntent;
    }

    /**
     * The varargs intents become the EXTRA_INITIAL_INTENTS array, listed next to the target the
     * caller sets as EXTRA_INTENT.
     */
    private Intent createChooserIntent(Intent... intents) {
        Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intents);
        return chooserIntent;
    }

    /**
     * Points the camera at a new DCIM/browser-photos file named from the current time in
     * milliseconds, creating the folder if needed. For example, at 123456 ms the path ends in
     * 123456.jpg.
     */
    private Intent createCameraIntent() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File externalDataDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        File cameraDataDir = new File(externalDataDir.getAbsolutePath() + File.separator +
                "browser-photos");
        cameraDataDir.mkdirs();
        cameraImagePath = cameraDataDir.getAbsolutePath() + File.separator + System.currentTimeMillis()
                + ".jpg";
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(cameraImagePath)));
        cameraIntent.putExtra("return-data", true);
        return cameraIntent;
    }


    /**
     * Answers whichever upload callback is pending for REQUEST_CODE. On success the chooser's data
     * Uri is used. With no Uri, the camera file is sent if it exists, and null otherwise. On
     * cancel or error null is sent. Every answered callback is set back to null.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                if (uploadMessage == null && filePathCallbacks == null) return;
                Uri localUri;
                if (intent == null) {
                    localUri = null;
                } else {
                    localUri = intent.getData();
                }
                // A null Uri covers camera capture, which writes to EXTRA_OUTPUT and often returns
                // no data. For example, once a photo is taken the file at cameraImagePath exists
                // and its file Uri is sent.
                if (null == localUri) {
                    File cameraFile = new File(cameraImagePath);
                    if (cameraFile.exists()) {
                        Uri cameraUri = Uri.fromFile(cameraFile);
                        // This branch prefers the array callback, while the branch below prefers
                        // the single-Uri one. Whichever callback is not chosen stays pending.
                        if (filePathCallbacks != null) {
                            filePathCallbacks.onReceiveValue(new Uri[]{cameraUri});
                            filePathCallbacks = null;
                        } else {
                            // uploadMessage is non-null here because the early return above rules
                            // out both callbacks being null.
                            uploadMessage.onReceiveValue(cameraUri);
                            uploadMessage = null;
                        }
                    } else if (filePathCallbacks != null) {
                        filePathCallbacks.onReceiveValue(null);
                        filePathCallbacks = null;
                    } else {
                        uploadMessage.onReceiveValue(null);
                        uploadMessage = null;
                    }
                } else {
                    // Any exception from the callback is discarded. The field is cleared only
                    // after onReceiveValue returns normally.
                    try {
                        if (uploadMessage != null) {
                            uploadMessage.onReceiveValue(localUri);
                            uploadMessage = null;
                        } else if (filePathCallbacks != null) {
                            filePathCallbacks.onReceiveValue(new Uri[]{localUri});
                            filePathCallbacks = null;
                        }
                    } catch (Exception ignored) {

                    }
                }
            } else {
                // The WebView needs an answer even on cancel, so null is sent and the page can
                // start another upload.
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                } else if (filePathCallbacks != null) {
                    filePathCallbacks.onReceiveValue(null);
                    filePathCallbacks = null;
                }
            }


        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        //检测相机权限，每个页面只申请一次
        if (!cameraAsked && ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            // Set before requesting, because the permission dialog pauses and resumes the
            // activity, and this check would otherwise fire again.
            cameraAsked = true;
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
        }
    }

    /**
     * When the WebView has focus, BannerWebKeyListener sees the key first, and this runs only if
     * that listener does not consume it. A back key-down is always consumed here, and other keys
     * go to the base class.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (submitImmWeb.canGoBack()) {
                handler.sendEmptyMessage(1);
            } else {
                finish();
                CommonUtils.applyExitAnimation(this);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    final void goBack() {
        submitImmWeb.goBack();
    }

    /**
     * Top back control. It steps back in web history when possible and otherwise closes through
     * CommonUtils.finishActivity.
     */
    @OnClick(R.id.myaction_close)
    public void getmyactionClose() {
        if (submitImmWeb.canGoBack()) {
            handler.sendEmptyMessage(1);
        } else {
            CommonUtils.finishActivity(this);
        }
    }

    /**
     * Second control closes at once, whatever the web history holds.
     */
    @OnClick(R.id.myaction_close2)
    public void getmyactionClose2() {
        CommonUtils.finishActivity(this);
    }
}

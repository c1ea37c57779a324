/*
 * Shows a product page in a WebView, titled from the "detailsname" extra and loaded from
 * "detailsurl". JavaScript, DOM storage, zoom and file access are enabled, and chrome, client, key
 * and download events go to helper classes that are given this activity. A file upload from the
 * page is answered through uploadMessage or filePathCallbacks, which onActivityResult completes
 * with a picked Uri or with the photo saved at photoPath. Back, from the hardware key or the first
 * close button, posts to handler while the WebView has history; otherwise the screen finishes.
 */
package com.valvotra.minidai.activity.creditcard;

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

public class ProductWebViewActivity extends BaseActivity {

    /**
     * Set to this activity in initData.
     */
    Context context;
    @Bind(R.id.mytitles)
    TextView mytitles;
    @Bind(R.id.submitImmWeb)
    WebView submitImmWeb;
    /**
     * Pending upload answer in single-Uri form; onActivityResult answers it once and then nulls
     * it.
     */
    ValueCallback<Uri> uploadMessage;
    /**
     * Pending upload answer in array form; it follows the same answer-once-then-null rule as
     * uploadMessage.
     */
    ValueCallback<Uri[]> filePathCallbacks;
    /**
     * Replaced on every call to createCameraIntent. onActivityResult reads it when the result
     * carries no data Uri.
     */
    private String photoPath;
    private String productUrl;
    /** Set once the camera permission has been asked for on this screen. */
    private boolean cameraAsked;

    /**
     * Back navigation posts message 1 here instead of calling goBack directly.
     */
    Handler handler = new ProductWebViewHandler(this);

    @OnClick(R.id.getmyaction_close)
    public void getmyactionClose() {
        // WebView history decides the action: go back a page if there is one, otherwise finish.
        // The second close button always finishes.
        if (submitImmWeb.canGoBack()) {
            handler.sendEmptyMessage(1);
        } else {
            CommonUtils.finishActivity(this);
        }
    }

    @OnClick(R.id.getmyaction_close2)
    public void getmyactionClose2() {
        CommonUtils.finishActivity(this);
    }

    /**
     * Package-private so helper classes in this package can step the WebView back.
     */
    final void goBack() {
        submitImmWeb.goBack(); // goBack()表示返回WebView的上一页面
    }

    @Override
    protected int getLayoutId() {
        return R.layout.productwebview_layout;
    }

    @Override
    protected void initData() {
        context = this;
        // The "" prefix turns a missing title extra into the text "null".
        mytitles.setText("" + getIntent().getStringExtra("detailsname"));
    }

    @Override
    protected void initViews() {
        productUrl = getIntent().getStringExtra("detailsurl");
        initWebView();
    }

    /**
     * 初始化WebView
     */
    private void initWebView() {
        WebSettings settings = submitImmWeb.getSettings();
        settings.setJavaScriptEnabled(true);//是否允许执行JS，默认为false
        settings.setBuiltInZoomControls(true);//设置是否可以缩放

        settings.setAllowFileAccess(true);
        settings.setSupportZoom(true);//是否可以缩放，默认为true
        settings.setSupportMultipleWindows(false);
        //设置是否使用WideViewPort
        //auto fit
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        settings.setDomStorageEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        submitImmWeb.setWebChromeClient(new ProductWebChromeClient(this));
        submitImmWeb.setWebViewClient(new ProductWebViewClient(this));
        // productUrl is read at the top of initViews; as with the title, a missing extra loads the
        // string "null".
        submitImmWeb.loadUrl(productUrl + "");
        submitImmWeb.setOnKeyListener(new ProductWebViewKeyListener(this));
        submitImmWeb.setDownloadListener(new ProductWebDownloadListener(this));
    }

    /**
     * Builds a chooser whose main entry picks any openable file, titled "请选择要上传的文件", with the
     * camera and the sound recorder offered as extra first choices. Each call creates a fresh
     * photoPath through createCameraIntent.
     */
    final Intent createFileChooserIntent() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("*/*");
        Intent audio = new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION);
        Intent chooserIntent = createChooser(createCameraIntent(), audio);
        chooserIntent.putExtra(Intent.EXTRA_INTENT, i);
        chooserIntent.putExtra(Intent.EXTRA_TITLE, "请选择要上传的文件");
        return chooserIntent;
    }

    /**
     * Holds only the extra initial choices; the caller adds the main EXTRA_INTENT and the title.
     */
    private Intent createChooser(Intent... intents) {
        Intent chooser = new Intent(Intent.ACTION_CHOOSER);
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, intents);
        return chooser;
    }

    /**
     * The camera writes to a timestamped file under the public DCIM folder's browser-photos
     * directory, for example browser-photos/1700000000000.jpg, passed as a file Uri in
     * EXTRA_OUTPUT. mkdirs leaves an existing directory as it is.
     */
    private Intent createCameraIntent() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri output;
        File path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        File dir = new File(path.getAbsolutePath() + File.separator + "browser-photos");
        dir.mkdirs();
        photoPath = dir.getAbsolutePath() + File.separator + System.currentTimeMillis() + ".jpg";
        output = Uri.fromFile(new File(photoPath));
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        intent.putExtra("return-data", true);
        return intent;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1 is handled; results for any other code are ignored.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                if ((uploadMessage != null) || (filePathCallbacks != null)) {
                    // A file picker returns its Uri in data. A camera that writes to EXTRA_OUTPUT
                    // gives no data Uri, so the file at photoPath is checked instead.
                    Uri result = data == null ? null : data.getData();
                    if (result == null) {
                        File file = new File(photoPath);
                        // If the photo file does not exist, the pending callback is answered with
                        // null and cleared, as on cancel.
                        if (file.exists()) {
                            Uri uri = Uri.fromFile(file);
                            // Whichever callback is pending receives the photo's file Uri and is
                            // then cleared, so the page is never answered twice.
                            if (filePathCallbacks != null) {
                                filePathCallbacks.onReceiveValue(new Uri[]{uri});
                                filePathCallbacks = null;
                            } else {
                                uploadMessage.onReceiveValue(uri);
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
                        try {
                            // A picked Uri goes to the pending callback, single-Uri form first,
                            // and that callback is cleared afterwards.
                            if (uploadMessage != null) {
                                uploadMessage.onReceiveValue(result);
                                uploadMessage = null;
                            } else if (filePathCallbacks != null) {
                                filePathCallbacks.onReceiveValue(new Uri[]{result});
                                filePathCallbacks = null;
                            }
                        } catch (Exception e) {
                        }
                    }
                }
            } else {
                // A cancelled chooser still answers the pending callback with null, so the page's
                // file input is released for another attempt.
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
        // Asked at most once per screen, so a denial is not asked again on the resume that the
        // permission dialog causes.
        int hasCameraPermission = ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA);

        if (!cameraAsked && hasCameraPermission != PackageManager.PERMISSION_GRANTED) {
            cameraAsked = true;
            ActivityCompat.requestPermissions(this, new String[]{
                            Manifest.permission.CAMERA},
                    1);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) { //监听到返回按钮点击事件
            // Back steps through WebView history first. On the first page the screen finishes with
            // the exit animation.
            if (submitImmWeb.canGoBack()) {
                // 表示按返回键
                handler.sendEmptyMessage(1);
            } else {
                finish();
                CommonUtils.applyExitAnimation(this);
            }
            // Returning true on both paths keeps the default back handling from also running.
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}

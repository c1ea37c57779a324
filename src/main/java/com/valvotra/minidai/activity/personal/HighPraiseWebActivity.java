/*
 * Shows a web page with JavaScript and DOM storage enabled, and answers the page's file uploads. A
 * pending request is held in uploadMessage (one Uri) or filePathCallback (a Uri array).
 * createChooserIntent builds the picker, and onActivityResult answers and clears whichever
 * callback is set. The back button steps back through web history while it can, the second close
 * button finishes at once, and camera permission is requested at most once per activity instance.
 */
package com.valvotra.minidai.activity.personal;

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

/**
 * "好评" page from the settings screen: shows the web page whose address comes in the
 * "highparsurl" extra.
 */
public class HighPraiseWebActivity extends BaseActivity {

    /**
     * Each callback is set to null after it is answered, so no callback receives two answers.
     */
    ValueCallback<Uri> uploadMessage;
    ValueCallback<Uri[]> filePathCallback;
    /**
     * Results are handled only for this request code.
     */
    final static int REQUEST_CODE = 1;
    @Bind(R.id.mytitles)
    TextView mytitles;
    Context context;
    @Bind(R.id.submit_imm_web)
    WebView submitImmWeb;
    /**
     * Built with this activity; getmyactionClose sends it message 1.
     */
    Handler handler = new HighPraiseHandler(this);
    private String url;
    /**
     * Set each time the camera intent is built; read when a result comes back without a data Uri.
     */
    private String cameraImagePath;
    /**
     * Starts false and is set before the first request, so later resumes skip the request.
     */
    private boolean cameraAsked;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void initViews() {
        this.context = this;
        // The address is read before the page is loaded from it.
        url = getIntent().getStringExtra("highparsurl");
        mytitles.setText("好评");
        initWebView();
    }

    @Override
    protected void initData() {
    }

    private void initWebView() {
        WebSettings webSettings = submitImmWeb.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);// 显示放大缩小
        // File access is off for this web view.
        webSettings.setAllowFileAccess(false);
        webSettings.setSupportZoom(true);// 可以缩放
        webSettings.setSupportMultipleWindows(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);// 页面加载好以后的大小
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Both clients and the listeners below are built with this activity.
        submitImmWeb.setWebChromeClient(new HighPraiseChromeClient(this));
        submitImmWeb.setWebViewClient(new HighPraiseWebClient(this));
        // Appending "" turns a null url into the text "null", so loadUrl never gets null.
        submitImmWeb.loadUrl(url + "");
        submitImmWeb.setOnKeyListener(new HighPraiseBackKeyListener(this));
        submitImmWeb.setDownloadListener(new HighPraiseDownloadListener(this));
    }

    /**
     * The file picker for the page's file inputs: any openable file, with the camera and the sound
     * recorder offered beside it.
     */
    final Intent createChooserIntent() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("*/*");
        Intent captureSoundIntent = new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION);
        Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS,
                new Intent[]{createCameraIntent(), captureSoundIntent});
        chooserIntent.putExtra(Intent.EXTRA_INTENT, i);
        chooserIntent.putExtra(Intent.EXTRA_TITLE, "请选择要上传的文件");
        return chooserIntent;
    }

    private Intent createCameraIntent() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Photos go to DCIM/browser-photos/<current millis>.jpg under public external storage.
        File externalDataDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        File cameraDataDir = new File(externalDataDir.getAbsolutePath() + File.separator +
                "browser-photos");
        // The result of mkdirs is ignored; an existing directory is fine.
        cameraDataDir.mkdirs();
        cameraImagePath = cameraDataDir.getAbsolutePath() + File.separator + System.currentTimeMillis()
                + ".jpg";
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(cameraImagePath)));
        cameraIntent.putExtra("return-data", true);
        return cameraIntent;
    }

    /**
     * Answers the page's pending file callback with the picked file, the camera photo, or null
     * when the pick was cancelled or brought neither.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                // With no pending callback there is nothing to answer.
                if (uploadMessage == null && filePathCallback == null) return;
                Uri localUri;
                if (intent == null) {
                    localUri = null;
                } else {
                    localUri = intent.getData();
                }
                // A result without a data Uri may come from the camera, which writes to
                // cameraImagePath instead.
                if (null == localUri) {
                    File cameraFile = new File(cameraImagePath);
                    // The file exists only if the camera wrote it; otherwise the pending callback
                    // gets null.
                    if (cameraFile.exists()) {
                        Uri cameraUri = Uri.fromFile(cameraFile);
                        // In this branch filePathCallback is checked first; the other branches
                        // check uploadMessage first.
                        if (filePathCallback != null) {
                            filePathCallback.onReceiveValue(new Uri[]{cameraUri});
                            filePathCallback = null;
                        } else {
                            uploadMessage.onReceiveValue(cameraUri);
                            uploadMessage = null;
                        }
                    } else if (uploadMessage != null) {
                        uploadMessage.onReceiveValue(null);
                        uploadMessage = null;
                    } else if (filePathCallback != null) {
                        filePathCallback.onReceiveValue(null);
                        filePathCallback = null;
                    }
                } else {
                    if (uploadMessage != null) {
                        uploadMessage.onReceiveValue(localUri);
                        uploadMessage = null;
                    } else if (filePathCallback != null) {
                        filePathCallback.onReceiveValue(new Uri[]{localUri});
                        filePathCallback = null;
                    }
                }
            } else {
                // A cancelled or failed pick answers null so the page's file input is released.
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                } else if (filePathCallback != null) {
                    filePathCallback.onReceiveValue(null);
                    filePathCallback = null;
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //检测相机权限，每个页面只请求一次
        if (!cameraAsked && ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            cameraAsked = true;
            // Request code 1 is the same value as REQUEST_CODE, but permission results arrive
            // through a different callback.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
        }
    }

    final void goBack() {
        submitImmWeb.goBack();
    }

    @OnClick(R.id.myaction_close)
    public void getmyactionClose() {
        // Goes back in web history while possible by messaging the handler; at the first page the
        // activity finishes.
        if (submitImmWeb.canGoBack()) {
            handler.sendEmptyMessage(1);
        } else {
            CommonUtils.finishActivity(this);
        }
    }

    @OnClick(R.id.myaction_close2)
    public void getmyactionClose2() {
        // Finishes at once, whatever the history.
        CommonUtils.finishActivity(this);
    }
}

/*
 * When the WebView starts a download, logs the URL and hands it to the system with an ACTION_VIEW
 * intent. It also fetches the same URL in the background with an ApkDownloadThread. The user
 * agent, disposition, MIME type and length arguments are not used.
 */
package com.valvotra.minidai.activity.personal;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.DownloadListener;

class HighPraiseDownloadListener implements DownloadListener {
    final HighPraiseWebActivity activity;

    HighPraiseDownloadListener(HighPraiseWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        Log.i("myCountInfoTask","url地址："+url);
        // 交给系统打开下载地址，同时在后台线程中保存安装包
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        activity.startActivity(intent);
        // Started after startActivity, this thread downloads the URL on its own, apart from
        // whatever handles the intent.
        new ApkDownloadThread(activity, url).start();
    }
}

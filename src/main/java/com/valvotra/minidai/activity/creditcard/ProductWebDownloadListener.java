/*
 * When the WebView meets a download link, the URL goes both to an ACTION_VIEW intent for any app
 * that can open it and to a ProductApkDownloadThread that fetches it again in the background.
 */
package com.valvotra.minidai.activity.creditcard;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.DownloadListener;

class ProductWebDownloadListener implements DownloadListener {
  final ProductWebViewActivity activity;

  ProductWebDownloadListener(ProductWebViewActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
    Log.i("myCountInfoTask", "url地址：" + url);
    Uri uri = Uri.parse(url);
    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
    // If no app handles the URI, startActivity throws, and the download thread below is never
    // started.
    activity.startActivity(intent);
    //调用下载线程
    new ProductApkDownloadThread(activity, url).start();
  }
}

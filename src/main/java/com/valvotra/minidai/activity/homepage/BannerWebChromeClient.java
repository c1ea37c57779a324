/*
 * Connects WebView upload requests to the activity's file chooser. Each path answers any
 * still-pending callback with null, stores the new callback on the activity and starts the chooser
 * with REQUEST_CODE. BannerWebViewActivity.onActivityResult then delivers the chosen file or a
 * captured photo to that callback and clears it.
 */
package com.valvotra.minidai.activity.homepage;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class BannerWebChromeClient extends WebChromeClient {
  final BannerWebViewActivity activity;

  BannerWebChromeClient(BannerWebViewActivity activity) {
    this.activity = activity;
  }

  /**
   * All three openFileChooser variants store a single-Uri callback and ignore acceptType and
   * capture.
   */
  public void openFileChooser(ValueCallback<Uri> uploadMsg) {
    if (activity.uploadMessage != null) {
      activity.uploadMessage.onReceiveValue(null);
    }
    activity.uploadMessage = uploadMsg;
    activity.startActivityForResult(activity.createFileChooserIntent(), BannerWebViewActivity.REQUEST_CODE);
  }

  public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
    if (activity.uploadMessage != null) {
      activity.uploadMessage.onReceiveValue(null);
    }
    activity.uploadMessage = uploadMsg;
    activity.startActivityForResult(activity.createFileChooserIntent(), BannerWebViewActivity.REQUEST_CODE);
  }

  public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
    if (activity.uploadMessage != null) {
      activity.uploadMessage.onReceiveValue(null);
    }
    activity.uploadMessage = uploadMsg;
    activity.startActivityForResult(activity.createFileChooserIntent(), BannerWebViewActivity.REQUEST_CODE);
  }

  /**
   * Returning true promises the WebView that filePathCallback will be answered later by
   * onActivityResult. The chooser params are not used.
   */
  @Override
  public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
    if (activity.filePathCallbacks != null) {
      activity.filePathCallbacks.onReceiveValue(null);
    }
    activity.filePathCallbacks = filePathCallback;
    activity.startActivityForResult(activity.createFileChooserIntent(), BannerWebViewActivity.REQUEST_CODE);
    return true;
  }
}

/*
 * Sends WebView file-upload requests to a system chooser that the activity starts with request
 * code 1. Each entry point first answers any callback still pending with null, so the earlier
 * request is closed, then stores the new callback on the activity for the result that comes back.
 */
package com.valvotra.minidai.activity.creditcard;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ProductWebChromeClient extends WebChromeClient {
  final ProductWebViewActivity activity;

  ProductWebChromeClient(ProductWebViewActivity activity) {
    this.activity = activity;
  }

  /**
   * The three openFileChooser variants behave alike and keep a single-Uri callback. acceptType and
   * capture are never read.
   */
  public void openFileChooser(ValueCallback<Uri> uploadMsg) {
    if (activity.uploadMessage != null) {
      activity.uploadMessage.onReceiveValue(null);
    }
    activity.uploadMessage = uploadMsg;
    activity.startActivityForResult(activity.createFileChooserIntent(), 1);
  }

  public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
    if (activity.uploadMessage != null) {
      activity.uploadMessage.onReceiveValue(null);
    }
    activity.uploadMessage = uploadMsg;
    activity.startActivityForResult(activity.createFileChooserIntent(), 1);
  }

  public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
    if (activity.uploadMessage != null) {
      activity.uploadMessage.onReceiveValue(null);
    }
    activity.uploadMessage = uploadMsg;
    activity.startActivityForResult(activity.createFileChooserIntent(), 1);
  }

  /**
   * Returning true tells the WebView the app takes over the request and will answer
   * filePathCallback itself. fileChooserParams is not consulted.
   */
  @Override
  public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
    if (activity.filePathCallbacks != null) {
      activity.filePathCallbacks.onReceiveValue(null);
    }
    activity.filePathCallbacks = filePathCallback;
    activity.startActivityForResult(activity.createFileChooserIntent(), 1);
    return true;
  }
}

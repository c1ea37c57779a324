/*
 * Routes a web page's file-upload requests to a chooser activity. Each entry point first answers
 * any pending callback with null, so the page that was waiting is released. It then stores the new
 * callback on the activity and starts the activity's chooser intent with request code 1. The
 * openFileChooser forms share activity.uploadMessage, and onShowFileChooser uses
 * activity.filePathCallback.
 */
package com.valvotra.minidai.activity.personal;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class HighPraiseChromeClient extends WebChromeClient {
  final HighPraiseWebActivity activity;

  HighPraiseChromeClient(HighPraiseWebActivity activity) {
    this.activity = activity;
  }

  public void openFileChooser(ValueCallback<Uri> uploadMsg) {
    if (activity.uploadMessage != null) {
      activity.uploadMessage.onReceiveValue(null);
    }
    activity.uploadMessage = uploadMsg;
    activity.startActivityForResult(
        activity.createChooserIntent(),
        1);
  }

  public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
    if (activity.uploadMessage != null) {
      activity.uploadMessage.onReceiveValue(null);
    }
    activity.uploadMessage = uploadMsg;
    activity.startActivityForResult(
        activity.createChooserIntent(),
        1);
  }

  public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType,
      String capture) {

    if (activity.uploadMessage != null) {
      activity.uploadMessage.onReceiveValue(null);
    }
    activity.uploadMessage = uploadMsg;
    activity.startActivityForResult(
        activity.createChooserIntent(),
        1);
  }

  /**
   * Returning true tells WebView that this client handles the request, so the stored callback must
   * later receive a value, null included.
   */
  @Override
  public boolean onShowFileChooser(WebView webView,
      ValueCallback<Uri[]> filePathCallback,
      FileChooserParams fileChooserParams) {
    if (activity.filePathCallback != null) {
      activity.filePathCallback.onReceiveValue(null);
    }
    activity.filePathCallback = filePathCallback;
    activity.startActivityForResult(activity.createChooserIntent(), 1);
    return true;
  }
}

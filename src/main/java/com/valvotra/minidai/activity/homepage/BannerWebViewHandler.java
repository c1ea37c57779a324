/*
 * Handles message 1 by calling the activity's goBack, so key and click handlers can request back
 * navigation on this handler's thread. Other codes are ignored.
 */
package com.valvotra.minidai.activity.homepage;

import android.os.Handler;
import android.os.Message;

class BannerWebViewHandler extends Handler {
  final BannerWebViewActivity activity;

  BannerWebViewHandler(BannerWebViewActivity activity) {
    this.activity = activity;
  }

  @Override
  public void handleMessage(Message msg) {
    switch (msg.what) {
      case 1:
        activity.goBack();
        break;
    }
  }
}

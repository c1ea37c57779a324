/*
 * Turns message 1 into a call to the activity's goBack, so listeners can ask for WebView back
 * navigation by sending an empty message. Other codes are ignored.
 */
package com.valvotra.minidai.activity.creditcard;

import android.os.Handler;
import android.os.Message;

class ProductWebViewHandler extends Handler {
  final ProductWebViewActivity activity;

  ProductWebViewHandler(ProductWebViewActivity activity) {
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

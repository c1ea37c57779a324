/*
 * Handler that calls the activity's goBack for a message whose what is 1 and ignores messages with
 * any other what.
 */
package com.valvotra.minidai.activity.personal;

import android.os.Handler;
import android.os.Message;

class HighPraiseHandler extends Handler {
  final HighPraiseWebActivity activity;

  HighPraiseHandler(HighPraiseWebActivity activity) {
    this.activity = activity;
  }

  @Override
  public void handleMessage(Message msg) {
    switch (msg.what) {
      case 1:
        activity.goBack();
    }
  }
}

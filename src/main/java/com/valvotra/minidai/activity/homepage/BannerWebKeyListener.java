/*
 * Back-key handling for the focused WebView. With page history it posts message 1 so the handler
 * calls goBack. Otherwise it finishes the activity with the exit animation.
 */
package com.valvotra.minidai.activity.homepage;

import android.view.KeyEvent;
import android.view.View;

import com.valvotra.minidai.utils.CommonUtils;

class BannerWebKeyListener implements View.OnKeyListener {
  final BannerWebViewActivity activity;

  BannerWebKeyListener(BannerWebViewActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onKey(View v, int keyCode, KeyEvent event) {
    // Only key-down counts, so one press is not handled twice. Returning true keeps the activity's
    // onKeyDown from also seeing the press.
    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && activity.submitImmWeb.canGoBack()) {
      activity.handler.sendEmptyMessage(1);
      return true;
    }
    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
      activity.finish();
      CommonUtils.applyExitAnimation(activity);
    }
    // The event is not consumed after finishing, so it passes on to the next handler.
    return false;
  }
}

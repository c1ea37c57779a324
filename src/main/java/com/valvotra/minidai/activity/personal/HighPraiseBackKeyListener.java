/*
 * Handles the Back key on the web screen. While the activity's submitImmWeb can go back, it sends
 * message 1 to the activity's handler and consumes the key. Otherwise it finishes the activity
 * with the exit animation. Only ACTION_DOWN events are acted on.
 */
package com.valvotra.minidai.activity.personal;

import android.view.KeyEvent;
import android.view.View;

import com.valvotra.minidai.utils.CommonUtils;

class HighPraiseBackKeyListener implements View.OnKeyListener {
    final HighPraiseWebActivity activity;

    HighPraiseBackKeyListener(HighPraiseWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN
                && activity.submitImmWeb.canGoBack()) {
            activity.handler.sendEmptyMessage(1);
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            activity.finish();
            CommonUtils.applyExitAnimation(activity);
            // Returns false, so the key is not marked as consumed even though the activity is
            // finishing.
            return false;
        }
        return false;
    }

}

/*
 * Dialog key listener that swallows back-key events whose repeat count is 0, so the dialog's own
 * back handling does not run; other keys pass through.
 */
package com.valvotra.minidai.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyListener implements DialogInterface.OnKeyListener {
    final HomeMainActivity activity;

    BackKeyListener(HomeMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            return true;
        }
        return false;
    }
}

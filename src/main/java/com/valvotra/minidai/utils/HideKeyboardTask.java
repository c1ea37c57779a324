/*
 * Hides the soft keyboard from an activity's window when run. CommonUtils posts it through a
 * Handler, so it runs on a later pass of that thread's loop.
 */
package com.valvotra.minidai.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class HideKeyboardTask implements Runnable {
    final Activity activity;

    HideKeyboardTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // peekDecorView returns null when the window has no decor view yet. With no window token
        // to hide against, nothing is done.
        View view = this.activity.getWindow().peekDecorView();
        if (view != null) {
            ((InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}

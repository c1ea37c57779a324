/*
 * Runnable that opens HomeMainActivity from WelcomeActivity through CommonUtils, passing true as
 * the option flag.
 */
package com.valvotra.minidai.activity;

import com.valvotra.minidai.utils.CommonUtils;

class LaunchHomeRunnable implements Runnable {
    final WelcomeActivity activity;

    LaunchHomeRunnable(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        CommonUtils.startActivityWithOptions(activity, HomeMainActivity.class, true);
    }
}

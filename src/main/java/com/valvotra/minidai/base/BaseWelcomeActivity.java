package com.valvotra.minidai.base;

import android.app.Activity;
import android.os.Bundle;

/**
 * Splash base: shows getLayoutId(), then runs initContext and startSplashTimer in that order.
 */
public abstract class BaseWelcomeActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initContext();
        startSplashTimer();
    }

    protected abstract int getLayoutId();

    protected abstract void initContext();

    protected abstract void startSplashTimer();
}

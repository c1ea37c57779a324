package com.valvotra.minidai.activity;

import android.content.Context;
import android.os.Handler;
import android.view.WindowManager;

import com.valvotra.minidai.R;
import com.valvotra.minidai.base.BaseWelcomeActivity;

public class WelcomeActivity extends BaseWelcomeActivity {
    private Context activityContext;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void initContext() {
        activityContext = this;
    }

    @Override
    protected void startSplashTimer() {
        // Fullscreen is set before the delayed launch is posted.
        getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN ,
                WindowManager.LayoutParams.FLAG_FULLSCREEN );
        // LaunchHomeRunnable runs 900 ms later on this thread's looper.
        new Handler().postDelayed(new LaunchHomeRunnable(WelcomeActivity.this), 900);
    }
}

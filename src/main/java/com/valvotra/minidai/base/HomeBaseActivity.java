package com.valvotra.minidai.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import butterknife.ButterKnife;

/**
 * Base of the home screen: shows getLayoutId(), binds the views, then runs initActivity and
 * initComponents in that order.
 */
public abstract class HomeBaseActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initActivity();
        initComponents();
    }

    protected abstract int getLayoutId();

    protected abstract void initActivity();

    protected abstract void initComponents();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}

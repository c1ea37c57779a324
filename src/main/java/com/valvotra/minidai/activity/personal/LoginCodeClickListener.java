/*
 * A debounced click listener, set up by the view binder, that calls btncodeOnClick on the login
 * activity. The binder reference is stored but not used.
 */
package com.valvotra.minidai.activity.personal;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LoginCodeClickListener extends DebouncingOnClickListener {
    final LoginActivity$$ViewBinder binder;
    final LoginActivity activity;

    LoginCodeClickListener(LoginActivity$$ViewBinder binder, LoginActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.btncodeOnClick();
    }
}

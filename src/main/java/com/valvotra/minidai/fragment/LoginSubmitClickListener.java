/*
 * Click handler created by LoginFragment$$ViewBinder that forwards a debounced click to
 * LoginFragment.loginBtnokOnClick; doClick uses only the fragment reference.
 */
package com.valvotra.minidai.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LoginSubmitClickListener extends DebouncingOnClickListener {
    final LoginFragment$$ViewBinder binder;
    final LoginFragment fragment;

    LoginSubmitClickListener(LoginFragment$$ViewBinder binder, LoginFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        this.fragment.loginBtnokOnClick();
    }
}

/*
 * Click handler created by LoginFragment$$ViewBinder that forwards a debounced click to
 * LoginFragment.btncodeOnClick; doClick uses only the fragment reference.
 */
package com.valvotra.minidai.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LoginCodeClickListener extends DebouncingOnClickListener {
    final LoginFragment$$ViewBinder binder;
    final LoginFragment fragment;

    LoginCodeClickListener(LoginFragment$$ViewBinder binder, LoginFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        this.fragment.btncodeOnClick();
    }
}

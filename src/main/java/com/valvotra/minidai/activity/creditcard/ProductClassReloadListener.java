/*
 * Debounced click listener for the category screen's reload control; it calls reloadBtnOnClick on
 * the activity. ButterKnife's DebouncingOnClickListener filters rapid repeat taps, so one burst
 * sends one reload.
 */
package com.valvotra.minidai.activity.creditcard;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ProductClassReloadListener extends DebouncingOnClickListener {
    final ProductClassActivity$$ViewBinder binder;
    final ProductClassActivity activity;

    ProductClassReloadListener(ProductClassActivity$$ViewBinder productClassActivity$$ViewBinder, ProductClassActivity productClassActivity) {
        this.binder = productClassActivity$$ViewBinder;
        this.activity = productClassActivity;
    }

    @Override
    public void doClick(View view) {
        activity.reloadBtnOnClick();
    }
}

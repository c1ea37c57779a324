/*
 * Debounced click listener for the details screen's reload control; it calls reloadBtn on the
 * activity. ButterKnife's DebouncingOnClickListener filters rapid repeat taps, so one burst sends
 * one reload request.
 */
package com.valvotra.minidai.activity.creditcard;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ProductDetailsReloadListener extends DebouncingOnClickListener {
    final ProductDetailsActivity$$ViewBinder binder;
    final ProductDetailsActivity activity;


    ProductDetailsReloadListener(ProductDetailsActivity$$ViewBinder productDetailsActivity$$ViewBinder, ProductDetailsActivity productDetailsActivity) {
        this.binder = productDetailsActivity$$ViewBinder;
        this.activity = productDetailsActivity;
    }

    @Override
    public void doClick(View view) {
        activity.reloadBtn();
    }
}

/*
 * Debounced click listener bound on the details screen that calls the activity's
 * showQxpopuwindows. ButterKnife's DebouncingOnClickListener filters rapid repeat taps, so one
 * burst makes one call.
 */
package com.valvotra.minidai.activity.creditcard;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ProductDetailsQxListener extends DebouncingOnClickListener {
    final ProductDetailsActivity$$ViewBinder binder;
    final ProductDetailsActivity activity;

    ProductDetailsQxListener(ProductDetailsActivity$$ViewBinder productDetailsActivity$$ViewBinder, ProductDetailsActivity productDetailsActivity) {
        this.binder = productDetailsActivity$$ViewBinder;
        this.activity = productDetailsActivity;
    }

    @Override
    public void doClick(View view) {
        activity.showQxpopuwindows();
    }
}

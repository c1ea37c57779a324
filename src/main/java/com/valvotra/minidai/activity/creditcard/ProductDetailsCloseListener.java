/*
 * Debounced click listener for the details screen's close control; it calls closeMyActivity on the
 * activity. ButterKnife's DebouncingOnClickListener filters rapid repeat taps, so one burst closes
 * the screen once.
 */
package com.valvotra.minidai.activity.creditcard;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ProductDetailsCloseListener extends DebouncingOnClickListener {
    final ProductDetailsActivity$$ViewBinder binder;
    final ProductDetailsActivity activity;

    ProductDetailsCloseListener(ProductDetailsActivity$$ViewBinder productDetailsActivity$$ViewBinder, ProductDetailsActivity productDetailsActivity) {
        this.binder = productDetailsActivity$$ViewBinder;
        this.activity = productDetailsActivity;
    }

    @Override
    public void doClick(View view) {
        activity.closeMyActivity();
    }

}

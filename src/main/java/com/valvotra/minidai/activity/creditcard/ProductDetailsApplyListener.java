/*
 * Debounced click listener for the details screen's apply button; it calls
 * applyImmediatelyBtnOnClick on the activity. ButterKnife's DebouncingOnClickListener filters
 * rapid repeat taps, so one burst triggers one apply.
 */
package com.valvotra.minidai.activity.creditcard;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ProductDetailsApplyListener extends DebouncingOnClickListener {
    final ProductDetailsActivity$$ViewBinder binder;
    final ProductDetailsActivity activity;

    ProductDetailsApplyListener(ProductDetailsActivity$$ViewBinder productDetailsActivity$$ViewBinder, ProductDetailsActivity productDetailsActivity) {
        this.binder = productDetailsActivity$$ViewBinder;
        this.activity = productDetailsActivity;
    }

    @Override
    public void doClick(View view) {
        activity.applyImmediatelyBtnOnClick();
    }
}

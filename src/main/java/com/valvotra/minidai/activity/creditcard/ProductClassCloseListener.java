/*
 * Debounced click listener for the category screen's close control; it calls closeActivityFinish
 * on the activity. ButterKnife's DebouncingOnClickListener filters rapid repeat taps, so one burst
 * of taps closes the screen once.
 */
package com.valvotra.minidai.activity.creditcard;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ProductClassCloseListener extends DebouncingOnClickListener {
    final ProductClassActivity$$ViewBinder binder;
    final ProductClassActivity activity;

    ProductClassCloseListener(ProductClassActivity$$ViewBinder productClassActivity$$ViewBinder, ProductClassActivity productClassActivity) {
        this.binder = productClassActivity$$ViewBinder;
        this.activity = productClassActivity;
    }

    @Override
    public void doClick(View view) {
        activity.closeActivityFinish();
    }
}

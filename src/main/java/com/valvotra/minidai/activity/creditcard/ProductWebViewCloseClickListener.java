/*
 * Click handler for the second close control that forwards taps to the activity's
 * getmyactionClose2. The debouncing base class ignores rapid repeat clicks.
 */
package com.valvotra.minidai.activity.creditcard;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ProductWebViewCloseClickListener extends DebouncingOnClickListener {
  final ProductWebViewActivity$$ViewBinder binder;
  final ProductWebViewActivity activity;

  ProductWebViewCloseClickListener(ProductWebViewActivity$$ViewBinder binder,
      ProductWebViewActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.getmyactionClose2();
  }
}

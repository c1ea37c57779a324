/*
 * Forwards taps on the back control to the activity's getmyactionClose. The debouncing base class
 * suppresses quick repeated clicks before doClick runs.
 */
package com.valvotra.minidai.activity.homepage;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BannerBackClickListener extends DebouncingOnClickListener {
  final BannerWebViewActivity$$ViewBinder binder;
  final BannerWebViewActivity activity;

  BannerBackClickListener(BannerWebViewActivity$$ViewBinder binder,
      BannerWebViewActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.getmyactionClose();
  }
}

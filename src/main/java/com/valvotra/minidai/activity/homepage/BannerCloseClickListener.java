/*
 * Forwards taps on the second close control to the activity's getmyactionClose2. The debouncing
 * base class suppresses quick repeated clicks.
 */
package com.valvotra.minidai.activity.homepage;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BannerCloseClickListener extends DebouncingOnClickListener {
  final BannerWebViewActivity$$ViewBinder binder;
  final BannerWebViewActivity activity;

  BannerCloseClickListener(BannerWebViewActivity$$ViewBinder binder,
      BannerWebViewActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.getmyactionClose2();
  }
}

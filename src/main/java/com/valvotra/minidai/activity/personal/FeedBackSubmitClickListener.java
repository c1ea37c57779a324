/*
 * Debounced click listener built with the feedback activity's view binder. Each tap that
 * ButterKnife's base class lets through calls the activity's tiJyjOnClick.
 */
package com.valvotra.minidai.activity.personal;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FeedBackSubmitClickListener extends DebouncingOnClickListener {
  final FeedBackActivity$$ViewBinder binder;

  final FeedBackActivity activity;

  FeedBackSubmitClickListener(FeedBackActivity$$ViewBinder binder,
      FeedBackActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.tiJyjOnClick();
  }
}

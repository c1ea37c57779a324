/*
 * Debounced click listener built with the high-praise web activity's view binder. Each tap that
 * ButterKnife's base class lets through calls the activity's getmyactionClose.
 */
package com.valvotra.minidai.activity.personal;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HighPraiseBackClickListener extends DebouncingOnClickListener {
  final HighPraiseWebActivity$$ViewBinder binder;

  final HighPraiseWebActivity activity;

  HighPraiseBackClickListener(HighPraiseWebActivity$$ViewBinder binder,
      HighPraiseWebActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.getmyactionClose();
  }
}

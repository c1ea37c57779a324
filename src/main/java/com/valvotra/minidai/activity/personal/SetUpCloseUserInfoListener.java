package com.valvotra.minidai.activity.personal;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click listener built with the settings activity's view binder. Each tap that
 * ButterKnife's base class lets through calls the activity's closeUserInfo.
 */
class SetUpCloseUserInfoListener extends DebouncingOnClickListener {
  final SetUpActivity$$ViewBinder binder;

  final SetUpActivity activity;

  SetUpCloseUserInfoListener(SetUpActivity$$ViewBinder binder,
      SetUpActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.closeUserInfo();
  }
}

/*
 * Debounced click listener built with the question activity's view binder. Each tap that
 * ButterKnife's base class lets through calls the activity's imgClose.
 */
package com.valvotra.minidai.activity.personal;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class QuestionMsgCloseListener extends DebouncingOnClickListener {
  final QuestionMsgActivity$$ViewBinder binder;

  final QuestionMsgActivity activity;

  QuestionMsgCloseListener(QuestionMsgActivity$$ViewBinder binder,
      QuestionMsgActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.imgClose();
  }
}

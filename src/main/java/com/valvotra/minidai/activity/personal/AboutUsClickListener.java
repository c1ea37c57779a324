/*
 * Forwards a debounced click from the About Us view to the activity's btnAboutOnClick handler;
 * both the binder and the target activity are kept as final references.
 */
package com.valvotra.minidai.activity.personal;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AboutUsClickListener extends DebouncingOnClickListener {
  final AboutUsMyActivity$$ViewBinder binder;
  final AboutUsMyActivity activity;

  AboutUsClickListener(AboutUsMyActivity$$ViewBinder binder, AboutUsMyActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.btnAboutOnClick();
  }
}

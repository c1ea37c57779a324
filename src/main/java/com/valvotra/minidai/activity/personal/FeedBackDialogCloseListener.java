/*
 * Click handler for a dialog button on the feedback screen: it dismisses the dialog and then
 * finishes the feedback activity through CommonUtils.
 */
package com.valvotra.minidai.activity.personal;

import android.app.Dialog;
import android.view.View;

import com.valvotra.minidai.utils.CommonUtils;

class FeedBackDialogCloseListener implements android.view.View.OnClickListener {
  final FeedBackActivity activity;

  final Dialog dialog;

  FeedBackDialogCloseListener(FeedBackActivity activity, Dialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view) {
    dialog.dismiss();
    CommonUtils.finishActivity(activity);
  }
}

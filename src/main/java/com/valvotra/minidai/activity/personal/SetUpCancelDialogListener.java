/*
 * Dialog button handler that only dismisses the dialog it belongs to, leaving the settings screen
 * and stored data unchanged.
 */
package com.valvotra.minidai.activity.personal;

import android.content.DialogInterface;

class SetUpCancelDialogListener implements android.content.DialogInterface.OnClickListener {
  final SetUpActivity activity;

  SetUpCancelDialogListener(SetUpActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}

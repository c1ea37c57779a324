/*
 * Click handler for a view inside a dialog: it dismisses the Dialog given at construction and does
 * nothing else.
 */
package com.valvotra.minidai.activity.personal;

import android.app.Dialog;
import android.view.View;

class SetUpDismissDialogListener implements android.view.View.OnClickListener {
  final SetUpActivity activity;

  final Dialog dialog;

  SetUpDismissDialogListener(SetUpActivity activity, Dialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view) {
    dialog.dismiss();
  }
}

/*
 * Click listener that dismisses the dialog it was built with; the activity reference is held but
 * not used.
 */
package com.valvotra.minidai.activity;

import android.app.Dialog;
import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
    final HomeMainActivity activity;
    final Dialog dialog;

    DismissDialogClickListener(HomeMainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}

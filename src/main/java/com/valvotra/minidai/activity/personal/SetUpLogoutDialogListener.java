/*
 * Logs the user out when the dialog button is confirmed. It overwrites the saved phone, id and
 * image entries with empty strings and closes the dialog. It then sends an
 * action.setupnologin.backtwo broadcast and finishes the settings activity.
 */
package com.valvotra.minidai.activity.personal;

import android.content.DialogInterface;
import android.content.Intent;

import com.valvotra.minidai.appcache.SharedPrefsUtils;
import com.valvotra.minidai.utils.CommonUtils;

class SetUpLogoutDialogListener implements android.content.DialogInterface.OnClickListener {
  final SetUpActivity activity;

  SetUpLogoutDialogListener(SetUpActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    SharedPrefsUtils.putString("userphones", "");
    SharedPrefsUtils.putString("userid", "");
    SharedPrefsUtils.putString("userimg", "");
    dialog.dismiss();

    Intent intent=new Intent();
    intent.setAction("action.setupnologin.backtwo");
    activity.context.sendBroadcast(intent);

    CommonUtils.finishActivity(activity);

  }
}

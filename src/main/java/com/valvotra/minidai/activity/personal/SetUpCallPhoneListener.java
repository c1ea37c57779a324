/*
 * Dials the number shown in the given TextView when clicked, and does nothing if that text is
 * empty. Otherwise it stores the number in activity.phoneNumber and starts an ACTION_CALL intent
 * for a tel: URI. If the CALL_PHONE permission is missing, it requests that permission with code 1
 * instead of calling.
 */
package com.valvotra.minidai.activity.personal;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.valvotra.minidai.utils.DataUtils;

class SetUpCallPhoneListener implements android.view.View.OnClickListener {
  final SetUpActivity activity;

  final TextView phoneView;

  SetUpCallPhoneListener(SetUpActivity activity, TextView phoneView) {
    this.activity = activity;
    this.phoneView = phoneView;
  }

  @Override
  public void onClick(View view) {
    if (DataUtils.isNotEmpty(phoneView.getText().toString())) {
      String phoneNumberArg = phoneView.getText().toString();
      // The number is kept on the activity because the permission branch below places no call
      // itself.
      activity.phoneNumber = phoneNumberArg;
      // ask for the call permission first; otherwise dial directly
      if (ContextCompat.checkSelfPermission(activity, "android.permission.CALL_PHONE") != PackageManager.PERMISSION_GRANTED) {
        ActivityCompat.requestPermissions(activity, new String[]{"android.permission.CALL_PHONE"}, 1);
      } else {
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumberArg));
        activity.startActivity(intent);
      }
    }
  }
}

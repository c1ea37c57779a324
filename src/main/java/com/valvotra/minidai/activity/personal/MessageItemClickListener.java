/*
 * Click handler tied to one message row. It sends that message to the server through the
 * activity's reportPushClick, and any navigation waits for that request's answer.
 */
package com.valvotra.minidai.activity.personal;

import android.view.View;

import com.valvotra.minidai.model.MyMessageInfoModel;

class MessageItemClickListener implements View.OnClickListener {
  final MyMessageItemConverter owner;
  final MyMessageInfoModel model;

  MessageItemClickListener(MyMessageItemConverter owner, MyMessageInfoModel model) {
    this.owner = owner;
    this.model = model;
  }

  @Override
  public void onClick(View view) {
    owner.activity.reportPushClick(model);
  }
}

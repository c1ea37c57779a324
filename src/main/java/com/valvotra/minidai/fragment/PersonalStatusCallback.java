/*
 * Reads the personal-centre status reply and sets the unread badge view personalHdImg. It then
 * broadcasts action.setpersonal.hongdian with an int noread extra so that receivers elsewhere can
 * mirror the count. Request errors are only logged.
 */
package com.valvotra.minidai.fragment;

import android.content.Intent;
import android.util.Log;

import com.valvotra.minidai.http.callback.HttpCallback;
import com.valvotra.minidai.utils.CommonUtils;
import com.valvotra.minidai.utils.DataUtils;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取个人中心用户状态信息
 */
class PersonalStatusCallback extends HttpCallback {
  final PersonalFragment fragment;
    PersonalStatusCallback(PersonalFragment fragment){
      this.fragment = fragment;
    }
    @Override
    public void onError(Call call, Exception e, int id){
      Log.i("myCountInfoTask", "个人中心返回错误！");
    }

    @Override
    public void onResponse(String response, int id){
      try {
        Log.i("myCountInfoTask", "个人中心返回:" + response);
        JSONObject jobjs = new JSONObject(response);
        // Putting the constant first means a null ret cannot throw; any ret other than "200"
        // leaves the badge untouched.
        if ("200".equals(DataUtils.getJsonString(jobjs, "ret"))) {
          JSONObject data = DataUtils.getJsonObject(jobjs, "data");
          String status = DataUtils.getJsonString(data, "status");
          int noRead = DataUtils.getJsonInt(data, "no_read");
          // Status "0" shows the badge, but the count text and the broadcast follow only when
          // no_read is positive. With no_read 0 the badge is shown with whatever text it had
          // before, and nothing is broadcast.
          if ("0".equals(status)) {
            CommonUtils.setVisible(fragment.personalHdImg);
            if (noRead > 0) {
              fragment.personalHdImg.setText(noRead + "");
              Intent intent = new Intent();
              intent.setAction("action.setpersonal.hongdian");
              intent.putExtra("noread", noRead);
              fragment.context.sendBroadcast(intent);
            }
          } else if ("1".equals(status)) {
            CommonUtils.setGone(fragment.personalHdImg);
            //更新主页面消息红点
            Intent intent = new Intent();
            intent.setAction("action.setpersonal.hongdian");
            intent.putExtra("noread", 0);
            fragment.context.sendBroadcast(intent);
          }
        }
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
  }

/*
 * Fills the about-us screen from an HTTP response. onResponse parses the body as JSON and acts
 * only when its ret field is the string "200"; it then copies the data object's logo, title and
 * description into the activity's views. Request errors are ignored, and a body that is not JSON
 * is only printed, so the screen keeps what it showed before.
 */
package com.valvotra.minidai.activity.personal;

import android.net.Uri;
import android.util.Log;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

import com.valvotra.minidai.http.callback.HttpCallback;
import com.valvotra.minidai.utils.DataUtils;

class AboutUsInfoCallback extends HttpCallback {
  final AboutUsMyActivity activity;

  AboutUsInfoCallback(AboutUsMyActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onError(Call call, Exception e, int id) {

  }

  @Override
  public void onResponse(String response, int id) {
    JSONObject myobj;
    try {
      Log.i("myCountInfoTask","关于我们参数："+response);
      myobj = new JSONObject(response);
      if (DataUtils.getJsonString(myobj, "ret").equals("200")) {

        JSONObject jbobj = DataUtils.getJsonObject(myobj,"data");
        // Each field is written only when its value is non-empty, so a missing or blank key leaves
        // that view's current content in place.
        if(DataUtils.isNotEmpty(DataUtils.getJsonString(jbobj,"logo")) && activity.aboutusTitle != null){
          activity.aboutusImg.setImageURI(Uri.parse(DataUtils.getJsonString(jbobj,"logo")));
        }
        if(DataUtils.isNotEmpty(DataUtils.getJsonString(jbobj,"title")) && activity.aboutusTitle != null){
          activity.aboutusTitle.setText(DataUtils.getJsonString(jbobj,"title"));
        }
        if(DataUtils.isNotEmpty(DataUtils.getJsonString(jbobj,"description"))&& activity.myaboutText != null){
          activity.myaboutText.setText(DataUtils.getJsonString(jbobj,"description"));
        }

      }

    } catch (JSONException e) {
      e.printStackTrace();
    }
  }
}

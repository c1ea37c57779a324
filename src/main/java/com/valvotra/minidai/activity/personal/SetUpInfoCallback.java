/*
 * Copies the settings data returned by the server into SetUpActivity. When ret is "200", the
 * customer, business, haoping_url, state and is_haoping fields of data are stored on the activity.
 * The high-praise row is then shown only if is_haoping is "1". Request errors and bodies that are
 * not JSON leave the screen as it was.
 */
package com.valvotra.minidai.activity.personal;

import android.util.Log;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

import com.valvotra.minidai.http.callback.HttpCallback;
import com.valvotra.minidai.utils.CommonUtils;
import com.valvotra.minidai.utils.DataUtils;

class SetUpInfoCallback extends HttpCallback {
  final SetUpActivity activity;

  SetUpInfoCallback(SetUpActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onError(Call call, Exception e, int id) {

  }

  @Override
  public void onResponse(String response, int id) {
    JSONObject myobj;
    try {
      Log.i("myCountInfoTask","设置返回："+response);
      myobj = new JSONObject(response);
      if (DataUtils.getJsonString(myobj, "ret").equals("200")) {
        JSONObject myobj12 = DataUtils.getJsonObject(myobj, "data");
        // Prefixing "" makes each value a String; a null value would become the text "null".
        activity.serviceHotline = ""+DataUtils.getJsonString(myobj12, "customer");
        activity.businessPhone = ""+DataUtils.getJsonString(myobj12, "business");
        activity.highPraiseUrl = ""+DataUtils.getJsonString(myobj12, "haoping_url");
        activity.dialogState = ""+DataUtils.getJsonString(myobj12, "state");
        activity.highPraiseFlag = ""+DataUtils.getJsonString(myobj12, "is_haoping");

        // Any value other than "1", an empty one included, hides the row.
        if(activity.highPraiseFlag.equals("1")){
          CommonUtils.setVisible(activity.hpRelayout);
        }else {
          CommonUtils.setGone(activity.hpRelayout);
        }

      }

    } catch (JSONException e) {
      e.printStackTrace();
    }
  }
}

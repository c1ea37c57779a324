/*
 * Handles the server's answer to a reported message click. A JSON reply whose "ret" field is "200"
 * opens a screen that depends on the message's type, with an enter animation. Other replies, parse
 * errors and network failures leave the user on the list. The activity and the tapped message are
 * captured when the request is made.
 */
package com.valvotra.minidai.activity.personal;

import android.content.Intent;
import android.util.Log;

import com.valvotra.minidai.activity.creditcard.ProductDetailsActivity;
import com.valvotra.minidai.activity.homepage.BannerWebViewActivity;
import com.valvotra.minidai.http.callback.HttpCallback;
import com.valvotra.minidai.model.MyMessageInfoModel;
import com.valvotra.minidai.utils.CommonUtils;
import com.valvotra.minidai.utils.DataUtils;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

class PushClickCallback extends HttpCallback {
  final MyMessageActivity activity;
  final MyMessageInfoModel model;

  PushClickCallback(MyMessageActivity activity, MyMessageInfoModel model) {
    this.activity = activity;
    this.model = model;
  }

  @Override
  public void onError(Call call, Exception e, int id) {
  }

  @Override
  public void onResponse(String response, int id) {
    try {
      Log.i("myCountInfoTask", "消息推送单击的ID返回的值：" + response);
      JSONObject pushClickObject = new JSONObject(response);
      // "ret" is compared as a string, so a reply must carry exactly "200" in that field.
      String sucessCode = DataUtils.getJsonString(pushClickObject, "ret");
      if ("200".equals(sucessCode)) {
        // Type "0" opens a web page with the jump URL and the name, "1" opens product details by
        // product id, and "2" opens the notice screen with the description. Any other type does
        // nothing. Each extra is prefixed with "", so a null field arrives as the text "null".
        switch (model.type) {
          case "0":
            activity.startActivity(new Intent(activity.context,
                BannerWebViewActivity.class).putExtra("myliks", "" +
                model.jumpUrl).putExtra("mylikesname", "" + model.name));
            CommonUtils.applyEnterAnimation(activity);
            break;
          case "1":
            activity.startActivity(new Intent(activity.context,
                ProductDetailsActivity.class).putExtra("myproductid", "" +
                model.prodId));
            CommonUtils.applyEnterAnimation(activity);
            break;
          case "2":
            activity.startActivity(new Intent(activity.context,
                MessageNoticActivity.class).putExtra("msgdescribe", "" +
                model.describe));
            CommonUtils.applyEnterAnimation(activity);
            break;
        }
      }
    } catch (JSONException e) {
      // A reply that is not valid JSON is only logged, and no screen opens.
      e.printStackTrace();
    }

  }
}

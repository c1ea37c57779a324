/*
 * Shows progress for the feedback submit request and handles its result. onBefore shows a progress
 * dialog through the activity's dialogHelper, and onError and onResponse dismiss it. A failure
 * shows a toast, while a JSON reply whose ret is "200" opens the activity's confirmation dialog.
 */
package com.valvotra.minidai.activity.personal;

import okhttp3.Call;
import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

import com.valvotra.minidai.http.callback.HttpCallback;
import com.valvotra.minidai.utils.CommonUtils;
import com.valvotra.minidai.utils.DataUtils;

class FeedBackSubmitCallback extends HttpCallback {
  final FeedBackActivity activity;

  FeedBackSubmitCallback(FeedBackActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onBefore(Request request, int id) {
    super.onBefore(request, id);
    // The helper is created on the first request and stored on the activity, so later requests
    // only show it again.
    if (activity.dialogHelper == null) {
      activity.dialogHelper = CommonUtils.showDefaultProgress(activity.context);
    } else {
      activity.dialogHelper.show();
    }
  }

  @Override
  public void onError(Call call, Exception e, int id) {

    if (activity.dialogHelper != null) {
      activity.dialogHelper.dismiss();
    }
    CommonUtils.showToast(activity.context, "网络不佳，请稍后重试");
  }

  @Override
  public void onResponse(String response, int id) {
    JSONObject myobj;
    try {
      if (activity.dialogHelper != null) {
        activity.dialogHelper.dismiss();
      }
      myobj = new JSONObject(response);
      // Any other ret, or a body that is not JSON, only closes the progress dialog, with no
      // message.
      if(DataUtils.getJsonString(myobj,"ret").equals("200")){
        activity.showConfirmDialog();
      }

    } catch (JSONException e) {
      e.printStackTrace();
    }
  }
}

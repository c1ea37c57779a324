/*
 * Handles the response of a request that reports credit card entry status and app update
 * information to HomeMainActivity. Nothing changes unless ret is "200". The data status then hides
 * or shows the activity's mainXykRabtn. The is_update value is stored on the activity, and the
 * reason strings are added to its shared updateReasons text. When the flag is "1", the activity's
 * update dialog opens with those reasons and update_url. Network errors are ignored, and JSON
 * parse failures are only printed.
 */
package com.valvotra.minidai.activity;

import android.util.Log;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.valvotra.minidai.http.callback.HttpCallback;
import com.valvotra.minidai.utils.CommonUtils;
import com.valvotra.minidai.utils.DataUtils;

class CreditCardInfoCallback extends HttpCallback {
    final HomeMainActivity activity;

    CreditCardInfoCallback(HomeMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {

    }

    @Override
    public void onResponse(String response, int id) {
        try {
            Log.i("myCountInfoTask","信用卡以及更新接口response："+response);
            JSONObject jsonObject = new JSONObject(response);
            String retCode = DataUtils.getJsonString(jsonObject, "ret");
            if ("200".equals(retCode)) {
                JSONObject dataObj = DataUtils.getJsonObject(jsonObject, "data");
                String creditStatu = DataUtils.getJsonString(dataObj, "status");
                // Any status other than "0" or "1" leaves the button's visibility unchanged.
                if ("0".equals(creditStatu)) {
                    CommonUtils.setGone(activity.mainXykRabtn);
                } else if ("1".equals(creditStatu)) {
                    CommonUtils.setVisible(activity.mainXykRabtn);
                }
                // The flag is stored on the activity even when no dialog is shown, so other
                // activity code can read it later.
                activity.updateFlag = DataUtils.getJsonString(dataObj, "is_update");
                String updateUrl = DataUtils.getJsonString(dataObj, "update_url");
                JSONArray reasonArray = DataUtils.getJsonArray(dataObj, "reason");
                if (null != reasonArray && reasonArray.length() > 0) {
                    for (int i = 0; i < reasonArray.length(); i++) {
                        // Reasons are appended, one per line, to whatever updateReasons already
                        // holds; ["a","b"] adds "a\r\nb\r\n".
                        activity.updateReasons += ((String) reasonArray.get(i)) + "\r\n";
                    }
                }
                // Flag "0" deliberately does nothing; only "1" triggers the dialog.
                if ("0".equals(activity.updateFlag)) {

                } else if ("1".equals(activity.updateFlag)) {
                    activity.showUpdateDialog(activity.updateReasons, updateUrl);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

/*
 * Handles the response to the login submission. The activity's shared progress dialog is shown
 * before the request and dismissed on error or response. When "ret" is "200", it stores the device
 * token, user id, phone and photo from "data" through SharedPrefsUtils and shows the message. It
 * then returns result code 7889, finishes the activity, hides the soft keyboard and applies the
 * exit animation. Any other ret only shows the message.
 */
package com.valvotra.minidai.activity.personal;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.valvotra.minidai.appcache.SharedPrefsUtils;
import com.valvotra.minidai.http.callback.HttpCallback;
import com.valvotra.minidai.utils.CommonUtils;
import com.valvotra.minidai.utils.DataUtils;

import okhttp3.Call;
import okhttp3.Request;

import org.json.JSONObject;

class LoginResultCallback extends HttpCallback {
    final LoginActivity activity;
    /**
     * token and phone are the values given when the request was built. token is stored on success,
     * and phone is the fallback when the server sends no phone.
     */
    final String token;
    final String phone;

    LoginResultCallback(LoginActivity activity, String token, String phone) {
        this.activity = activity;
        this.token = token;
        this.phone = phone;
    }

    @Override
    public void onBefore(Request request, int id) {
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
    }

    @Override
    public void onResponse(String response, int id) {
        Log.i("myCountInfoTask", "登录返回：" + response);
        try {
            // Dismissed before parsing, so a malformed body still closes the dialog.
            if (activity.dialogHelper != null) {
                activity.dialogHelper.dismiss();
            }
            JSONObject jsonObject = new JSONObject(response);
            if (DataUtils.getJsonString(jsonObject, "ret").equals("200")) {
                JSONObject myobj = DataUtils.getJsonObject(jsonObject, "data");
                String userid = DataUtils.getJsonString(myobj, "user_id");
                String userimg = DataUtils.getJsonString(myobj, "photo");
                String userphones = DataUtils.getJsonString(myobj, "phone");

                SharedPrefsUtils.putString("devicetokeninfo", token);
                SharedPrefsUtils.putString("userid", userid);
                // For example, if data.phone is empty, the phone passed to the constructor is
                // saved under "userphones" instead.
                if (DataUtils.isNotEmpty(userphones)) {
                    SharedPrefsUtils.putString("userphones", userphones);
                } else {
                    SharedPrefsUtils.putString("userphones", phone);
                }
                if (DataUtils.isNotEmpty(userimg)) {
                    SharedPrefsUtils.putString("userimg", userimg);
                } else {
                    // Writes "" instead of skipping the write, so a photo saved by an earlier
                    // login is overwritten.
                    SharedPrefsUtils.putString("userimg", "");
                }

                CommonUtils.showToast(activity.context, "" + DataUtils.getJsonString(jsonObject, "msg"));
                // 7889 is the result code the calling activity receives on a successful login.
                activity.setResult(7889);
                activity.finish();

                // peekDecorView returns null when the window has no decor view yet. In that case
                // there is no keyboard to hide.
                View view = activity.getWindow().peekDecorView();
                if (view != null) {
                    InputMethodManager im = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    im.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                CommonUtils.applyExitAnimation(activity);
            } else {
                CommonUtils.showToast(activity.context, "" + DataUtils.getJsonString(jsonObject, "msg"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}

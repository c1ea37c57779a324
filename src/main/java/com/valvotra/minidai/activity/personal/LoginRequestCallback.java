/*
 * Runs the progress dialog and result handling for the login code request. onBefore shows the
 * activity's shared dialogHelper, creating it on first use, and onError or onResponse dismisses
 * it. A response whose "ret" is "200" shows the server's "msg" and starts the activity's
 * countdown. Any other ret only shows the message.
 */
package com.valvotra.minidai.activity.personal;

import com.valvotra.minidai.http.callback.HttpCallback;
import com.valvotra.minidai.utils.CommonUtils;
import com.valvotra.minidai.utils.DataUtils;

import okhttp3.Call;
import okhttp3.Request;

import org.json.JSONObject;

class LoginRequestCallback extends HttpCallback {
    final LoginActivity activity;

    LoginRequestCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBefore(Request request, int id) {
        // The dialog is kept on the activity, so later requests reuse the same instance instead of
        // creating another.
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
        try {
            // Dismissed before parsing, so a body that fails to parse still closes the dialog.
            if (activity.dialogHelper != null) {
                activity.dialogHelper.dismiss();
            }
            JSONObject jsonObject = new JSONObject(response);
            if (DataUtils.getJsonString(jsonObject, "ret").equals("200")) {
                CommonUtils.showToast(activity.context, "" + DataUtils.getJsonString(jsonObject, "msg"));
                // The countdown starts only when ret is "200", so a failed request does not start
                // it.
                activity.startCountdown();
            } else {
                CommonUtils.showToast(activity.context, "" + DataUtils.getJsonString(jsonObject, "msg"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

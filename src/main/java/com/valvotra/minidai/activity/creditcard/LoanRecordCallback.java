/*
 * Handles the reply to a request made from ProductDetailsActivity. A progress dialog is shown
 * before the request is sent and closed on either outcome. On ret "200" it opens
 * ProductWebViewActivity with the returned url and loan name; otherwise it shows the server's msg.
 * The dialog is kept in the activity's dialogHelper field, so this callback and the activity share
 * it.
 */
package com.valvotra.minidai.activity.creditcard;

import android.content.Intent;
import android.util.Log;

import com.valvotra.minidai.http.callback.HttpCallback;
import com.valvotra.minidai.utils.CommonUtils;
import com.valvotra.minidai.utils.DataUtils;

import okhttp3.Call;
import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 生成一条借款记录
 */
class LoanRecordCallback extends HttpCallback {
    final ProductDetailsActivity activity;

    /**
     * Holds the activity to reach its context, its dialog and startActivity.
     */
    LoanRecordCallback(ProductDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBefore(Request request, int id) {
        super.onBefore(request, id);
        // The dialog is created on the first request and reused for later ones.
        if (activity.dialogHelper == null) {
            activity.dialogHelper = CommonUtils.showDefaultProgress(activity.context);
        } else {
            activity.dialogHelper.show();
        }
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        Log.i("myCountInfoTask", "生成一条借款记录的返回错误：");
        // Errors only close a dialog that already exists; nothing is shown to the user.
        if (activity.dialogHelper != null) {
            activity.dialogHelper.dismiss();
        }
    }

    @Override
    public void onResponse(String response, int id) {
        try {
            // Dismissed before parsing, so the dialog also closes when the JSON fails to parse.
            if (activity.dialogHelper != null) {
                activity.dialogHelper.dismiss();
            }
            Log.i("myCountInfoTask", "生成一条借款记录的返回：" + response);
            JSONObject jo = new JSONObject(response);
            // With "200".equals, a null ret takes the else branch instead of throwing.
            if ("200".equals(DataUtils.getJsonString(jo, "ret"))) {
                JSONObject jo_data = DataUtils.getJsonObject(jo, "data");
                String urls = DataUtils.getJsonString(jo_data, "url");
                String names = DataUtils.getJsonString(jo_data, "loan_name");
                // Concatenating with "" means a null url or name arrives as the text "null" rather
                // than as null.
                activity.startActivity(new Intent(activity.context, ProductWebViewActivity.class)
                        .putExtra("detailsurl", "" + urls)
                        .putExtra("detailsname", "" + names));
                CommonUtils.applyEnterAnimation(activity);
            } else {
                CommonUtils.showToast(activity.context, "" + DataUtils.getJsonString(jo, "msg"));
            }
        } catch (JSONException e) {
            // A malformed reply is only printed; the user sees neither navigation nor a toast.
            e.printStackTrace();
        }
    }
}

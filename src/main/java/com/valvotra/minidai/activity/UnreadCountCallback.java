/*
 * Turns the personal-center response into one message on HomeMainActivity's homeHandler. The
 * message's what is 5568230, and arg1 carries the unread count. The message is sent only when ret
 * is "200" and status is "0" or "1". With status "0", arg1 is no_read if it is positive, otherwise
 * 0. With status "1", arg1 is always 0. Errors are only logged.
 */
package com.valvotra.minidai.activity;

import android.os.Message;
import android.util.Log;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

import com.valvotra.minidai.http.callback.HttpCallback;
import com.valvotra.minidai.utils.DataUtils;

class UnreadCountCallback extends HttpCallback {
    final HomeMainActivity activity;

    UnreadCountCallback(HomeMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        Log.i("myCountInfoTask","个人中心首页的返回错误！");
    }

    @Override
    public void onResponse(String response, int id) {
        try {
            Log.i("myCountInfoTask","个人中心首页的返回:"+response);
            JSONObject jsonObject = new JSONObject(response);
            String retCode = DataUtils.getJsonString(jsonObject, "ret");
            if ("200".equals(retCode)) {
                JSONObject dataObj = DataUtils.getJsonObject(jsonObject, "data");
                String authStatu = DataUtils.getJsonString(dataObj, "status");
                int unreadCount = DataUtils.getJsonInt(dataObj, "no_read");
                if ("0".equals(authStatu)) {
                    // Negative or zero counts collapse to 0. For example, no_read 3 sends arg1 3,
                    // and no_read -2 sends arg1 0.
                    if (unreadCount > 0) {
                        Message msg = activity.homeHandler.obtainMessage();
                        msg.what = 5568230;
                        msg.arg1 = unreadCount;
                        activity.homeHandler.sendMessage(msg);
                    } else {
                        Message msg = activity.homeHandler.obtainMessage();
                        msg.what = 5568230;
                        msg.arg1 = 0;
                        activity.homeHandler.sendMessage(msg);
                    }
                } else if ("1".equals(authStatu)) {
                    Message msg = activity.homeHandler.obtainMessage();
                    msg.what = 5568230;
                    msg.arg1 = 0;
                    activity.homeHandler.sendMessage(msg);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

/*
 * Receives the result of the push-click report sent by reportPushClick. Both the error and the
 * response are ignored, so the outcome has no effect on the app.
 */
package com.valvotra.minidai.utils;

import com.valvotra.minidai.http.callback.HttpCallback;

import okhttp3.Call;

class PushClickCallback extends HttpCallback {
     final MyApplication application;

    PushClickCallback(MyApplication application) {
        this.application = application;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
    }


    @Override
    public void onResponse(String response, int id) {
    }
}

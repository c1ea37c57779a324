package com.valvotra.minidai.http.callback;

import okhttp3.Call;
import okhttp3.Request;

/**
 * Answer to one ApiService request. All methods run on the main thread.
 */
public abstract class HttpCallback {

    /**
     * Called just before the request is sent.
     */
    public void onBefore(Request request, int id) {
    }

    public abstract void onError(Call call, Exception e, int id);

    /**
     * response is the body text of a 2xx answer.
     */
    public abstract void onResponse(String response, int id);
}

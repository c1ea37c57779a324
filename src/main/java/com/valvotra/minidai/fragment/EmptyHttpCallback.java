/*
 * Both the error and the response handlers are empty, so a request given this callback runs
 * without touching the fragment's state or views.
 */
package com.valvotra.minidai.fragment;

import okhttp3.Call;

import com.valvotra.minidai.http.callback.HttpCallback;

class EmptyHttpCallback extends HttpCallback {
    final HomepageFragment fragment;

    EmptyHttpCallback(HomepageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
    }

    @Override
    public void onResponse(String response, int id) {
    }
}

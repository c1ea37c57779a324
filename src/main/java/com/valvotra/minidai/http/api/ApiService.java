package com.valvotra.minidai.http.api;

import android.os.Handler;
import android.os.Looper;

import com.valvotra.minidai.http.callback.HttpCallback;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * One form POST: request(params) sets the fields, build() makes the request and enqueue(callback)
 * sends it. The callback always runs on the main thread.
 */
public class ApiService {

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final OkHttpClient client;
    private final String url;
    private Map<String, ?> params;
    private Request request;

    public ApiService(OkHttpClient client, String url) {
        this.client = client;
        this.url = url;
    }

    public ApiService request(Map<String, ?> params) {
        this.params = params;
        return this;
    }

    /**
     * Every entry becomes a form field, its value turned into text with String.valueOf.
     */
    public ApiService build() {
        FormBody.Builder formBuilder = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                formBuilder.add(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        request = new Request.Builder().url(url).post(formBuilder.build()).build();
        return this;
    }

    /**
     * onBefore runs at once on the calling thread; onResponse or onError follow later on the main
     * thread. A non-2xx status counts as an error.
     */
    public void enqueue(final HttpCallback callback) {
        final int id = 0;
        callback.onBefore(request, id);
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(call, e, id);
                    }
                });
            }

            @Override
            public void onResponse(final Call call, Response response) {
                final String body;
                try {
                    if (!response.isSuccessful()) {
                        onFailure(call, new IOException("HTTP " + response.code()));
                        return;
                    }
                    body = response.body().string();
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                } finally {
                    response.close();
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResponse(body, id);
                    }
                });
            }
        });
    }
}

package com.valvotra.minidai.http.log;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs each request's method and url and each answer's code and body under the given tag.
 */
public class LogInterceptor implements Interceptor {

    private final String tag;

    public LogInterceptor(String tag) {
        this.tag = tag;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Log.i(tag, "request: " + request.method() + " " + request.url());
        Response response = chain.proceed(request);
        // peekBody copies the text, so the caller can still read the body.
        String body = response.peekBody(1024 * 1024).string();
        Log.i(tag, "response: " + response.code() + " " + request.url() + " " + body);
        return response;
    }
}

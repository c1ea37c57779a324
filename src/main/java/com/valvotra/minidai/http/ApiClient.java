package com.valvotra.minidai.http;

import com.valvotra.minidai.http.api.ApiService;

import okhttp3.OkHttpClient;

/**
 * Hands out request builders that all share the one OkHttpClient set by initClient.
 */
public class ApiClient {

    private static ApiClient instance;
    private static OkHttpClient okHttpClient;

    private ApiClient() {
    }

    /**
     * Called once from the application's onCreate, before any request is made.
     */
    public static void initClient(OkHttpClient client) {
        okHttpClient = client;
    }

    public static synchronized ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    /**
     * A new builder for one request to url.
     */
    public ApiService create(String url) {
        return new ApiService(okHttpClient, url);
    }
}

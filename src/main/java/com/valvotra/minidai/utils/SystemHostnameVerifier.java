package com.valvotra.minidai.utils;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

class SystemHostnameVerifier implements HostnameVerifier {
     final MyApplication application;

    SystemHostnameVerifier(MyApplication application) {
        this.application = application;
    }

    /**
     * Accepts a host only when the platform default verifier accepts it.
     */
    @Override
    public boolean verify(String hostname, SSLSession session) {
        // 使用系统默认的主机名校验
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}

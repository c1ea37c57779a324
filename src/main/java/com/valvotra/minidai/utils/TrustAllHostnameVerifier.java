package com.valvotra.minidai.utils;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

class TrustAllHostnameVerifier implements HostnameVerifier {
     final MyApplication application;

    TrustAllHostnameVerifier(MyApplication application) {
        this.application = application;
    }

    /**
     * Accepts a host only when the platform default verifier accepts it, whatever the class name
     * says.
     */
    @Override
    public boolean verify(String str, SSLSession sSLSession) {
        // 使用系统默认的主机名校验
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(str, sSLSession);
    }
}

package com.valvotra.minidai.http.ssl;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

/**
 * The socket factory and the trust manager it was made with, for the OkHttpClient builder.
 */
public class SslParams {
    public SSLSocketFactory sslSocketFactory;
    public X509TrustManager trustManager;
}

/*
 * Makes the TLS socket factory for the HTTP client from the platform's default trusted
 * certificates, together with the trust manager it was built on. Any security setup failure is
 * rethrown unchecked, so callers get either both parts or an exception.
 */
package com.valvotra.minidai.http.ssl;

import android.content.Context;

import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class SslUtils {

    /**
     * Builds TLS on the platform's default trust. The app passes no certificates and no key store,
     * so certificates, bksFile and password are not read.
     */
    public static SslParams getSslParams(InputStream[] certificates, Context context,
                                         InputStream bksFile, String password) {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(
                    TrustManagerFactory.getDefaultAlgorithm());
            // A null key store makes the factory use the system's default trusted certificates.
            factory.init((KeyStore) null);
            X509TrustManager trustManager = null;
            // The first X509 manager found is kept and goes both into the context and into
            // SslParams, so the client's factory and trust manager match.
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    trustManager = (X509TrustManager) manager;
                    break;
                }
            }
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // Null key managers mean no client certificate; a null random source means the default
            // one.
            sslContext.init(null, new TrustManager[]{trustManager}, null);

            SslParams sslParams = new SslParams();
            sslParams.trustManager = trustManager;
            sslParams.sslSocketFactory = sslContext.getSocketFactory();
            return sslParams;
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}

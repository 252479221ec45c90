/*
 * Builds a TLS context that trusts only one certificate, passed in as Base64 text of an X.509
 * certificate. All the work runs in the constructor, and getSslContext returns the result. If an
 * exception is thrown before the context is created, it is only printed and the getter returns
 * null.
 */
package com.cmic.sso.sdk;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.security.KeyStore;
import java.security.cert.CertificateFactory;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * https 请求只信任服务端下发的证书（Base64 编码的 X.509 证书）。
 */
public class SslContextHolder {

    public SSLContext sslContext;

    public SslContextHolder(String certificate) {
        try {
            CertificateFactory factory = CertificateFactory.getInstance("X.509");
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with null creates an empty store; without this call setCertificateEntry
            // would throw.
            keyStore.load(null, null);
            keyStore.setCertificateEntry("ca", factory.generateCertificate(
                    new ByteArrayInputStream(Base64.decode(certificate, Base64.DEFAULT))));
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init(keyStore);
            sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, trustManagerFactory.getTrustManagers(), null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public SSLContext getSslContext() {
        return sslContext;
    }
}

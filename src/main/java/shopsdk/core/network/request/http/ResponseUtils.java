/*
 * Builds the platform's default X509 trust manager and a TLS socket factory on top of it, so
 * certificates are checked against the system store. It also tells whether a reply is gzip
 * encoded. Setup failures are rethrown as IllegalStateException.
 */
package shopsdk.core.network.request.http;

import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Response;

public final class ResponseUtils {
    public static boolean isGzipped(Response response) {
        // The comparison ignores case, and a missing header gives false.
        return "gzip".equalsIgnoreCase(response.header("Content-Encoding"));
    }

    public static X509TrustManager trustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory load the system's default certificates.
            factory.init((KeyStore) null);
            return (X509TrustManager) factory.getTrustManagers()[0];
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public static SSLSocketFactory sslSocketFactory() {
        try {
            SSLContext context = SSLContext.getInstance("TLS");
            // Each call builds a fresh trust manager, so it is a separate instance from the one
            // passed to OkHttp beside it.
            context.init(null, new javax.net.ssl.TrustManager[]{trustManager()}, null);
            return context.getSocketFactory();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}

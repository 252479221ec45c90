/*
 * Does the same SessionStore delegation as A17, but for the Conscrypt SSLClientSessionCache
 * interface, so both interfaces use identical SessionStore calls.
 */
package org;

import tls.session.SessionStore;

import com.android.org.conscrypt.SSLClientSessionCache;

import javax.net.ssl.SSLSession;

public class A24 implements SSLClientSessionCache {

    @Override
    public void putSessionData(SSLSession session, byte[] sessionData) {
        SessionStore.store(session, sessionData);
    }

    @Override
    public byte[] getSessionData(String host, int port) {
        return SessionStore.load(host, port);
    }

}

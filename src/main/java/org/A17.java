/*
 * Implements the Harmony JSSE SSLClientSessionCache by handing both storing and loading of TLS
 * client session data to SessionStore.
 */
package org;

import tls.session.SessionStore;

import javax.net.ssl.SSLSession;

import org.apache.harmony.xnet.provider.jsse.SSLClientSessionCache;

public class A17 implements SSLClientSessionCache {

    @Override
    public void putSessionData(SSLSession session, byte[] sessionData) {
        SessionStore.store(session, sessionData);
    }

    @Override
    public byte[] getSessionData(String host, int port) {
        return SessionStore.load(host, port);
    }


}

/*
 * Stand-in for the client TLS session cache interface of the old Android platform (API 17-23), absent from
 * SDK 35: the two members that org.A17 implements.
 */
package org.apache.harmony.xnet.provider.jsse;

import javax.net.ssl.SSLSession;

public interface SSLClientSessionCache {
    byte[] getSessionData(String host, int port);

    void putSessionData(SSLSession session, byte[] sessionData);
}

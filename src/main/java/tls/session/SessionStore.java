package tls.session;

import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.SSLSession;

/** TLS session data kept per host and port, so a later handshake with the same server can resume. */
public final class SessionStore {
    private static final Map<String, byte[]> SESSIONS = new HashMap<>();

    private SessionStore() {
    }

    public static synchronized void store(SSLSession session, byte[] sessionData) {
        SESSIONS.put(session.getPeerHost() + ":" + session.getPeerPort(), sessionData);
    }

    public static synchronized byte[] load(String host, int port) {
        return SESSIONS.get(host + ":" + port);
    }
}

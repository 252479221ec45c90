/*
 * Resolves host names with the system resolver and rewraps any failure as an UnknownHostException
 * with the original message, so OkHttp sees one exception type.
 */
package app.sdk.core.net;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

import okhttp3.Dns;
import framework.core.app.impl.StringDecoder;

public class SafeDnsResolver implements Dns {
    static {
        StringDecoder.decode("");
    }

    @Override
    public List<InetAddress> lookup(String hostName) throws UnknownHostException {
        try {
            return Dns.SYSTEM.lookup(hostName);
        } catch (Exception e) {
            // 任何解析异常都统一抛出UnknownHostException
            throw new UnknownHostException(e.getMessage());
        }
    }
}

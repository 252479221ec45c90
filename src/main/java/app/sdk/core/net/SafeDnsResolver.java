package app.sdk.core.net;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

import sn6n4rd.t84wt6da_2;
import framework.core.app.impl.StringDecoder;

public class SafeDnsResolver implements t84wt6da_2 {
    static {
        StringDecoder.decode("");
    }

    @Override
    public List<InetAddress> lookup(String hostName) throws UnknownHostException {
        try {
            return t84wt6da_2.ezdes7_4.lookup(hostName);
        } catch (Exception e) {
            // 任何解析异常都统一抛出UnknownHostException
            throw new UnknownHostException(e.getMessage());
        }
    }
}

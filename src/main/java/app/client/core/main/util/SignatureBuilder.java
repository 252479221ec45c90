package app.client.core.main.util;

import java.util.Iterator;
import java.util.Map;

import nrttw6azm.dmaznaa.dmaznaa_2;
import nrttw6azm.ez.at4;
import nrttw6azm.wsaza6zdt.n4m;

import framework.core.app.impl.StringDecoder;

public final class SignatureBuilder
{
    public static final SignatureBuilder INSTANCE = new SignatureBuilder();
    public static final String SALT = StringDecoder.decode("");

    // Joins every key with its value, appends the salt and returns the hex digest of the result
    public final String sign(Map<String, String> map) {
        StringBuilder params = new StringBuilder();
        for (final Iterator iterator = n4m.n4m(dmaznaa_2.sn6n4rd(map.keySet())).iterator(); iterator.hasNext(); ) {
            final String key = (String)iterator.next();
            params.append(key);
            params.append(StringDecoder.decode(""));
            params.append(map.get(key));
        }
        params.append(SignatureBuilder.SALT);
        final byte[] bytes = params.toString().getBytes(at4.wwaszwtn);
        return DigestUtils.digestHex(bytes);
    }
}

/*
 * Builds a signature from a parameter map: the sorted keys are joined with their values and a
 * salt, and the result is hashed through DigestUtils.digestHex.
 */
package app.client.core.main.util;

import java.util.Iterator;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.text.Charsets;

import framework.core.app.impl.StringDecoder;

public final class SignatureBuilder
{
    public static final SignatureBuilder INSTANCE = new SignatureBuilder();
    public static final String SALT = StringDecoder.decode("");

    // Joins every key with its value, appends the salt and returns the hex digest of the result
    public final String sign(Map<String, String> map) {
        StringBuilder params = new StringBuilder();
        // Sorting makes the result independent of map order: {b=2, a=1} gives a, separator, 1, b,
        // separator, 2, then the salt; a null value is appended as the text null.
        for (final Iterator iterator = CollectionsKt.asSequence(CollectionsKt.sorted(map.keySet())).iterator(); iterator.hasNext(); ) {
            final String key = (String)iterator.next();
            params.append(key);
            params.append(StringDecoder.decode(""));
            params.append(map.get(key));
        }
        params.append(SignatureBuilder.SALT);
        final byte[] bytes = params.toString().getBytes(Charsets.UTF_8);
        return DigestUtils.digestHex(bytes);
    }
}

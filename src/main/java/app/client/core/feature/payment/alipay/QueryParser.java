/*
 * Splits a parameter string into key-value pairs using two decoded separators, one between pairs
 * and one within a pair.
 */
package app.client.core.feature.payment.alipay;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import framework.core.app.impl.StringDecoder;

public class QueryParser {

    public static Map<String, String> parse(String queryParam) {
        // Null or empty input returns null rather than an empty map, so callers must handle null.
        if (TextUtils.isEmpty(queryParam)) {
            return null;
        }

        Map<String, String> paramMap = new HashMap<String, String>(0);
        String[] params = queryParam.split(StringDecoder.decode("RQ=="));
        for (int i = 0; i < params.length; i++) {
            String[] p = params[i].split(StringDecoder.decode("Xg=="));
            // Pieces that do not split into exactly two parts are dropped, and a later duplicate
            // key overwrites the earlier value.
            if (p.length == 2) {
                paramMap.put(p[0], p[1]);
            }
        }

        return paramMap;
    }
}

/*
 * Wraps the map returned by payV2, copying three entries into the status, result and memo fields
 * by matching each key against a decoded name. Keys that match none are ignored, and a null map
 * leaves all three fields null.
 */
package app.client.core.feature.payment.alipay;

import android.text.TextUtils;

import java.util.Map;

import framework.core.app.impl.StringDecoder;

public class PayResult {
    public String resultStatus;
    public String result;
    public String memo;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        // Walks every key instead of looking each name up, so a missing key just leaves its field
        // null.
        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, StringDecoder.decode(""))) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, StringDecoder.decode(""))) {
                result = rawResult.get(key);
            } else if (TextUtils.equals(key, StringDecoder.decode(""))) {
                memo = rawResult.get(key);
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    @Override
    public String toString() {
        // Builds a labelled summary from the three fields; any that are absent print as null.
        return StringDecoder.decode("") + resultStatus + StringDecoder.decode("") + memo
                + StringDecoder.decode("") + result + StringDecoder.decode("");
    }
}

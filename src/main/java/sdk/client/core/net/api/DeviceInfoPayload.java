/*
 * A Kotlin no-argument function that ApiClient uses as its default payloadProvider; each invoke
 * builds a fresh JSON object filled by DeviceInfo.
 */
package sdk.client.core.net.api;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.json.JSONException;
import org.json.JSONObject;

public final class DeviceInfoPayload extends Lambda<JSONObject> implements Function0<JSONObject> {
    public static final DeviceInfoPayload INSTANCE = new DeviceInfoPayload();

    public DeviceInfoPayload() {
        super(0);
    }

    @Override
    public final JSONObject invoke() {
        JSONObject json = new JSONObject();
        try {
            DeviceInfo.addDeviceFields(json);
        } catch (JSONException ignore) {
            ignore.printStackTrace();
        }
        return json;
    }
}

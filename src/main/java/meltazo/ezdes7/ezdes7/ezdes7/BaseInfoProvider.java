/*
 * Zero-argument function that builds a fresh JSON object of device fields for each request's
 * base_info; if a JSONException occurs, it is printed and the partly filled object is still
 * returned.
 */
package meltazo.ezdes7.ezdes7.ezdes7;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.json.JSONException;
import org.json.JSONObject;

import meltazo.ezdes7.ezdes7.ezdes7.wzes.DeviceInfo;

public final class BaseInfoProvider extends Lambda<JSONObject> implements Function0<JSONObject> {
    public static final BaseInfoProvider INSTANCE = new BaseInfoProvider();

    public BaseInfoProvider() {
        super(0);
    }

    @Override
    public final JSONObject invoke() {
        JSONObject info = new JSONObject();
        try {
            DeviceInfo.putDeviceInfo(info);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return info;
    }
}

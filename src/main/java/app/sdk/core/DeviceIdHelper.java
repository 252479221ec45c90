/*
 * Builds a map of device identifiers: one entry records whether ProviderUtils reports the provider
 * as available, another holds a persisted device ID. The ID lives in SharedPrefs and is replaced
 * by a fresh random one whenever availability differs from the last recorded value or no ID is
 * stored yet.
 */
package app.sdk.core;

import android.content.Context;
import android.text.TextUtils;

import apm.base.sdk.util.HashUtils;
import sdk.core.main.util.ProviderUtils;
import sdk.core.main.util.SharedPrefs;

import java.util.HashMap;
import java.util.UUID;

import framework.core.app.impl.StringDecoder;

public class DeviceIdHelper {

    /**
     * Hashes a new random UUID, so each call yields an unrelated value.
     */
    public static String generateId() {
        String uuid = UUID.randomUUID().toString();
        String sign = HashUtils.hashString(uuid);
        return sign;
    }

    /**
     * 获取设备标识信息
     * @param context 上下文
     * @return 设备标识信息
     */
    public static HashMap<String, String> getIds(Context context) {
        HashMap<String, String> map = new HashMap<>();

        boolean featureEnabled = ProviderUtils.isProviderAvailable(context);

        map.put(StringDecoder.decode(""), StringDecoder.decode(featureEnabled ? "" : ""));

        // Defaults to false, so on first run with the provider available the branch below
        // regenerates the ID and saves the flag.
        boolean storedEnabled = SharedPrefs.getBoolean(context, StringDecoder.decode(""), false);

        String deviceId = SharedPrefs.getString(context, StringDecoder.decode(""), null);

        // 是否需要保存设备 ID
        boolean shouldSave = false;

        if (storedEnabled != featureEnabled) {
            // 状态与上次记录的不同，重新生成设备 ID 并记录新状态
            shouldSave = true;
            deviceId = generateId();
            SharedPrefs.putBoolean(context, StringDecoder.decode(""), featureEnabled);
        }

        // Covers first use when availability is unchanged, e.g. provider unavailable and no stored
        // ID.
        if (TextUtils.isEmpty(deviceId)) {
            // 之前没有生成过，现在要生成
            shouldSave = true;
            deviceId = generateId();
        }

        // 数据存储
        if (shouldSave) {
            // Written only when the ID changed, avoiding a store write on every call.
            SharedPrefs.putString(context, StringDecoder.decode(""), deviceId);
        }

        map.put(StringDecoder.decode(""), deviceId);

        return map;

    }

}

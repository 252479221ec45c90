/*
 * Thin wrappers for device data: the network generation from NetworkUtils, and a session id made
 * by hashing a decoded prefix joined with the current millisecond time.
 */
package apm.report.core.util;

import android.content.Context;

import apm.base.sdk.net.NetworkUtils;
import apm.base.sdk.util.HashUtils;

import framework.core.app.impl.StringDecoder;

public class DeviceUtils {
    public static int getNetworkGeneration(final Context context){
        return NetworkUtils.getNetworkGeneration(context);
    }

    public static String generateSessionId(Context mCtx) {
        return HashUtils.hashString(StringDecoder.decode("") + System.currentTimeMillis());
    }
}

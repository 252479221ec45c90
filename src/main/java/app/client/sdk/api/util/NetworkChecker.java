/*
 * Reports whether the device has an active network that is available; callers use the shared
 * INSTANCE.
 */
package app.client.sdk.api.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import framework.core.app.impl.StringDecoder;

public final class NetworkChecker {
    public static final NetworkChecker INSTANCE = new NetworkChecker();

    public final boolean isNetworkAvailable(Context context) {
        // The service is cast to ConnectivityManager, so a service of another type throws
        // ClassCastException.
        Object systemService = context.getSystemService(StringDecoder.decode(""));
        if (systemService == null) {
            throw new NullPointerException(StringDecoder.decode(""));
        } else {
            NetworkInfo networkInfo = ((ConnectivityManager) systemService).getActiveNetworkInfo();
            // No active network also gives false.
            return networkInfo != null && networkInfo.isAvailable();
        }
    }
}

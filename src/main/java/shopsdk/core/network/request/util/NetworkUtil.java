/*
 * Says whether the device has an active network that is connected. It answers false when there is
 * no connectivity service or no active network.
 */
package shopsdk.core.network.request.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkUtil {
    public static final NetworkUtil INSTANCE = new NetworkUtil();

    public final boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}

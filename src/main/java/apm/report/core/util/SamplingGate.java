package apm.report.core.util;

import android.content.Context;

import apm.base.sdk.net.NetworkUtils;

/** Whether uploads may run now: level 1 asks for any network. */
public final class SamplingGate {

    public static boolean isOpen(Context context, int level) {
        return level <= 0 || (context != null && NetworkUtils.isNetworkConnected(context));
    }
}

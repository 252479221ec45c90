package apm.report.core.util;

import android.content.Context;
import android.provider.Settings;

/** Puts each device into one of 100 fixed buckets, for percentage rollouts. */
public final class RolloutBucket {

    public static int bucketOf(Context context) {
        String id = context == null ? null
                : Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? 0 : Math.abs(id.hashCode() % 100);
    }

    public static boolean isInRollout(Context context, int percentage) {
        return bucketOf(context) < percentage;
    }
}

/*
 * Sampling decisions that pass a fixed value of 1 to SamplingGate.isOpen or
 * RolloutBucket.isInRollout. Two methods differ: isSampledIn reads its value from SDK config, and
 * isSampledForLaunch returns true in debug mode.
 */
package apm.report.core.util;

import android.content.Context;
import android.text.TextUtils;

import app.base.common.service.ChannelInfoProvider;
import app.sdk.core.SdkFacade;
import apm.report.core.util.RolloutBucket;
import apm.report.core.util.SamplingGate;

import framework.core.app.impl.StringDecoder;

public class SamplingUtils {

    public static boolean isMobileUploadAllowed(Context context) {
        return SamplingGate.isOpen(context, 1);
    }

    public static boolean isSampledIn() {
        // A missing, empty or non-integer setting falls back to 10; for example "25" yields 25 and
        // "abc" yields 10.
        String s = SdkFacade.getStringOrDefault(StringDecoder.decode(""), "");
        int percentage;
        if (!TextUtils.isEmpty(s)) {
            try {
                percentage = Integer.parseInt(s);
            } catch (Exception e) {
                percentage = 10;
            }
        } else {
            percentage = 10;
        }
        return RolloutBucket.isInRollout(SdkFacade.getContext(), percentage);
    }

    public static boolean isSampledForLaunch() {
        // When ChannelInfoProvider reports debug mode, the rollout check is skipped and the result
        // is true.
        if (ChannelInfoProvider.Companion.getInstance().isDebugMode(SdkFacade.getContext())) {
            return true;
        }
        return RolloutBucket.isInRollout(SdkFacade.getContext(), 1);
    }

    public static boolean isWifiUploadAllowed(Context context) {
        return SamplingGate.isOpen(context, 1);
    }

    public static boolean isSampledByGate(Context context) {
        return RolloutBucket.isInRollout(context, 1);
    }

    public static boolean isSamplingAllowed(Context context) {
        return RolloutBucket.isInRollout(context, 1);
    }

    public static boolean isDebugSampled(Context context) {
        return SamplingGate.isOpen(context, 1);
    }

}

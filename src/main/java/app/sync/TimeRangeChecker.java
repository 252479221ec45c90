/*
 * Returns true when the elapsed time in milliseconds is negative or above a threshold picked from
 * install recency, strategy mode and consecutive error count.
 */
package app.sync;

import apm.report.core.util.TimeUtils;
import app.sdk.core.SdkFacade;

public class TimeRangeChecker implements TimeRangeCheck {

    @Override
    public boolean isOutOfRange(long currentTime, int consecutiveErrorCount, int strategyMode) {
        boolean result = true;
        // 判定距上次执行的时间间隔是否超出允许范围
        if (TimeUtils.isInstalledRecently(SdkFacade.getContext())) {
            // Recent install: mode 0 is always true; mode 1 uses 5 minutes; mode 2 uses 15 minutes
            // without errors, else 5; any other mode uses 120 minutes without errors, else 5.
            if (strategyMode == 0) {
                // 始终满足条件
            } else if (strategyMode == 1) {
                // 300000 ms is exactly 5 minutes and gives false; 300001 gives true.
                result = currentTime < 0 || currentTime > 5 * 60 * 1000;
            } else if (strategyMode == 2) {
                if(consecutiveErrorCount == 0)
                    // 无连续错误时放宽间隔
                    result = currentTime < 0 || currentTime > 15 * 60 * 1000;
                else
                    result = currentTime < 0 || currentTime > 5 * 60 * 1000;
            } else {
                if(consecutiveErrorCount == 0)
                    // 无连续错误时放宽间隔
                    result = currentTime < 0 || currentTime > 120 * 60 * 1000;
                else
                    result = currentTime < 0 || currentTime > 5 * 60 * 1000;
            }

        } else {
            // Not recent: 120 minutes with no errors, 5 minutes after any error.
            if(consecutiveErrorCount == 0)
                // 无连续错误时放宽间隔
                result = currentTime < 0 || currentTime > 120 * 60 * 1000;
            else
                result = currentTime < 0 || currentTime > 5 * 60 * 1000;
        }
        return result;
    }
}

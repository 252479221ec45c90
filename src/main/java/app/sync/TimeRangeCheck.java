/*
 * Contract for judging an elapsed time against error count and strategy mode.
 */
package app.sync;

public interface TimeRangeCheck {

    boolean isOutOfRange(long currentTime, int consecutiveErrorCount, int strategyMode);
}

/*
 * Exposes CheckScheduler's check as runCheck by direct delegation.
 */
package app.sync;

import android.os.Bundle;

import app.task.DelayedSender;

/**
 * 频率校验子类
 */
public class SyncReporter extends CheckScheduler {

    public void runCheck(Bundle eventBundle, DelayedSender delayedSender) {
        checkAndSchedule(eventBundle, delayedSender);
    }
}

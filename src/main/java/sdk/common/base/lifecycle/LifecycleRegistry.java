/*
 * Hands a foreground and background listener to ActivityTracker. The tracker is registered on the
 * SDK's Application on every call, so whether repeated registrations are ignored depends on
 * ActivityTracker.
 */
package sdk.common.base.lifecycle;

import app.activitytracker.ActivityTracker;
import app.sdk.core.SdkFacade;

/**
 * 前后台监听的登记处：监听者交给 ActivityTracker，第一次登记时挂上它的 Activity 回调
 */
public final class LifecycleRegistry {

    public static void register(ActivityTracker.ActivityListener listener) {
        ActivityTracker.register(SdkFacade.getApplication());
        ActivityTracker.addListener(listener);
    }
}

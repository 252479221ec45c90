/*
 * Tracks activity start and stop callbacks to count the activities currently started in the
 * process, report app launches and report how long each activity stayed started. onActivityStarted
 * decides whether to report a launch from the static firstStart and launchReported flags, the
 * stored day start and lastStopTime, then increments startedCount, records the activity's start
 * time and pushes the count to AppMonitor. onActivityStopped decrements the count and takes back
 * that start time. When AppMonitor's updated count comes back as zero, it treats the app as
 * backgrounded: it stores lastStopTime and clears launchReported so a later start can report
 * again.
 */
package appsdk.analytics.core.report;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import apm.report.core.event.record.impl.ReportEvent;
import apm.core.engine.util.PreferenceStore;
import apm.report.core.util.SamplingUtils;

import framework.core.app.impl.StringDecoder;

import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicInteger;

import app.monitor.AppMonitor;

public final class ActivityTracker implements Application.ActivityLifecycleCallbacks
{

    /**
     * Incremented on each start and decremented on each stop, so it equals the number of
     * activities started and not yet stopped since register added this tracker.
     */
    public AtomicInteger startedCount;
    /**
     * Holds each started activity's start time as a decimal millisecond string until
     * onActivityStopped removes it and passes it to the duration report.
     */
    public HashMap<Activity, String> startTimes;
    /**
     * Wall-clock time of the last stop that brought the synced count to zero; it stays 0 until
     * then, so the first time-gap checks see a very large gap.
     */
    public long lastStopTime;
    /**
     * Canonical class names of activities whose starts never trigger a launch report; they still
     * count toward startedCount and duration reports.
     */
    public static HashSet<String> excludedActivities = new HashSet(10);
    /**
     * Static, so it is shared by every tracker instance; it is cleared by the first start of a
     * tracked activity in the process.
     */
    public static boolean firstStart = true;
    /**
     * Set whenever a launch is reported and cleared on backgrounding, so the five-minute rule
     * fires at most once per foreground period.
     */
    public static boolean launchReported;

    public static synchronized boolean isTracked(Activity activity)
    {
        return !excludedActivities.contains(activity.getClass().getCanonicalName());
    }

    public ActivityTracker()
    {
        this.startedCount = new AtomicInteger(0);
        this.startTimes = new HashMap(20);
    }

    public static void resetLaunchState()
    {
        launchReported = false;
    }

    /** Returns true when the start of the current day differs from the stored one, and stores it. */
    public boolean isNewDay()
    {
        boolean isNew;
        Calendar calendar;
        try
        {
            // If the time zone or calendar cannot be built, the method answers false and leaves
            // the stored day start unchanged.
            calendar = Calendar.getInstance(TimeZone.getTimeZone(StringDecoder.decode("")));
        }
        catch (Exception e)
        {
            return false;
        }
        // Calendar fields 11, 13, 12 and 14 are HOUR_OF_DAY, SECOND, MINUTE and MILLISECOND, so
        // zeroing them yields midnight of the current date in that time zone.
        calendar.set(11, 0);
        calendar.set(13, 0);
        calendar.set(12, 0);
        calendar.set(14, 0);
        long dayStart = calendar.getTimeInMillis();
        // The stored value defaults to 0 when absent, so the first call after a fresh install
        // always returns true and stores today's midnight; later calls on the same date return
        // false.
        long savedDayStart = PreferenceStore.getDefaultLong(StringDecoder.decode(""), 0L);
        if (dayStart != savedDayStart) {
            PreferenceStore.putDefaultLong(StringDecoder.decode(""), dayStart);
        }
        if (dayStart != savedDayStart) {
            isNew = true;
        } else {
            isNew = false;
        }
        return isNew;
    }

    /**
     * Sends event 84019829 with the app id, the activity name and the launch type under decoded
     * keys.
     */
    public void reportLaunch(String activityName, String launchType)
    {
        Bundle bundle = new Bundle();
        bundle.putString(StringDecoder.decode(""), app.sdk.core.SdkFacade.getAppId2());
        bundle.putString(StringDecoder.decode(""), activityName);
        bundle.putString(StringDecoder.decode(""), launchType);
        EventReporter.getReporter().sendWithCodeAndExtras(84019829, bundle);
    }

    /**
     * Returns AppMonitor's value for this process id, not the local count; onActivityStopped uses
     * that return to decide whether the app went to the background.
     */
    public int syncCount(int count)
    {
        return AppMonitor.getInstance().updateForegroundCount(android.os.Process.myPid(), count);
    }

    public static void register(Application application)
    {
        application.registerActivityLifecycleCallbacks(new ActivityTracker());
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedState) {}

    @Override
    public synchronized void onActivityResumed(Activity activity) {}

    @Override
    public synchronized void onActivityPaused(Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

    @Override
    public void onActivityDestroyed(Activity activity) {}

    @Override
    public void onActivityStarted(Activity activity)
    {
        // A count of 0 means no activity is started yet, so AppMonitor is flushed before this
        // start is handled.
        if (this.startedCount.get() == 0) {
            AppMonitor.getInstance().flush();
        }
        // A launch is reported on the first start, on a new day, or after more than five minutes in the background.
        if (isTracked(activity)) {
            if (firstStart)
            {
                reportLaunch(activity.getClass().getCanonicalName(), StringDecoder.decode(""));
                // Called only to store today's midnight, so the next start on the same date is not
                // taken as a new day.
                isNewDay();
                firstStart = false;
                launchReported = true;
            }
            else if (isNewDay())
            {
                reportLaunch(activity.getClass().getCanonicalName(), StringDecoder.decode(""));
                launchReported = true;
            }
            else if (!launchReported)
            {
                long now = System.currentTimeMillis();
                // A negative gap means the clock moved backwards and also counts; for example,
                // lastStopTime 1,000,000 and now 1,400,000 give a gap of 400,000, which exceeds
                // 300,000 and reports a launch.
                if ((now - this.lastStopTime > 300000L) || (now - this.lastStopTime < 0L))
                {
                    reportLaunch(activity.getClass().getCanonicalName(), StringDecoder.decode(""));
                    launchReported = true;
                }
            }
        }
        // The count is still 0 here on the first start after backgrounding, so code 2097152 is
        // reported before the increment.
        if (this.startedCount.get() == 0) {
            AppMonitor.getInstance().reportCode(2097152);
        }
        syncCount(this.startedCount.incrementAndGet());
        // The same string is kept for the stop-time duration report and set as the source of the
        // reporter's current event.
        String startTime = Long.toString(System.currentTimeMillis());
        this.startTimes.put(activity, startTime);
        ReportEvent event = EventReporter.getReporter().toReport();
        event.elevatePriority();
        event.setSource(startTime);
    }

    @Override
    public void onActivityStopped(Activity activity)
    {
        // An activity with no recorded start time gets null from remove, and that null is passed
        // on as its start time.
        int count = this.startedCount.decrementAndGet();
        String startTime = (String)this.startTimes.remove(activity);
        if (syncCount(count) == 0)
        {
            Bundle bundle = new Bundle();
            bundle.putInt(StringDecoder.decode(""), 512);
            AppMonitor.getInstance().fillBundle(bundle);
            long now = System.currentTimeMillis();
            // The gap is measured against the previous backgrounding, because lastStopTime is
            // updated only after this check; for example, a second backgrounding 30,000 ms after
            // the first goes to onActivityLeft.
            if ((now - this.lastStopTime < 0L) || (now - this.lastStopTime > 60000L)) {
                onAppBackgrounded(activity, startTime);
            } else {
                onActivityLeft(activity, startTime);
            }
            AppMonitor.getInstance().reportCode(2048);
            this.lastStopTime = now;
            // Clearing launchReported lets the five-minute rule in onActivityStarted report the
            // next foreground start.
            resetLaunchState();
            AppMonitor.getInstance().pause();
        }
        else
        {
            onActivityLeft(activity, startTime);
        }
    }

    public void onActivityLeft(Activity activity, String startTime)
    {
        reportActivityDuration(activity, startTime);
    }

    public void onAppBackgrounded(Activity activity, String startTime)
    {
        reportActivityDuration(activity, startTime);
        AppMonitor.getInstance().reportCode(1048642);
    }

    /**
     * Reports event 84040821 only for sampled-in sessions, and only when the duration that
     * appendTimestamp places in its returned bundle lies between 300 and 21,600,000 inclusive; the
     * bundle built here, holding the activity name, is the one sent.
     */
    public void reportActivityDuration(Activity activity, String startTime)
    {
        String activityName = activity.getClass().getCanonicalName();
        Bundle bundle = new Bundle();
        bundle.putString(StringDecoder.decode(""), activityName);
        ReportEvent event = EventReporter.getReporter().toReport();
        event.setStartTime(startTime);
        if (SamplingUtils.isSampledIn())
        {
            Bundle timed = event.appendTimestamp(bundle);
            String durationKey = StringDecoder.decode("");
            long duration = timed.getLong(durationKey);
            // Durations outside the accepted range are dropped.
            if (duration < 300L) {
                return;
            }
            if (duration > 21600000L) {
                return;
            }
            event.reportNow(84040821, bundle);
        }
    }
}

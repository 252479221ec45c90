/*
 * Decides whether a report is due, then builds and sends it, updating counters in
 * SharedPreferences from the send result. checkAndSchedule returns early unless the usage strategy
 * mode is 0, the network is connected and the bundle holds the expected key. It then either
 * reports code 7 for a restricted provider, or reads the error count, mode and last-run time from
 * prefs and asks the bundled TimeRangeParcel whether enough time has passed. scheduleReport stamps
 * the current time, fills an event bundle with provider, app, device and resolved lookup values,
 * and hands it to EventSender.
 */
package app.sync;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import app.monitor.AppMonitor;
import app.range.TimeRangeParcel;
import app.rule.RuleCheck;
import app.task.DelayedSender;
import app.upload.EventSender;
import appsdk.analytics.core.report.DelegatingProvider;
import appsdk.analytics.core.report.DeviceIdentity;
import appsdk.analytics.core.report.EventReporter;
import apm.report.core.util.PackageUtils;
import sdk.common.base.util.PrefsStore;
import apm.report.core.util.SamplingUtils;
import app.sdk.core.SdkFacade;
import sdk.core.config.usage.UsageLimiter;
import sdk.core.base.lookup.LookupHolder;
import apm.base.sdk.net.NetworkUtils;
import framework.core.app.impl.StringDecoder;

import java.util.Map;

public class CheckScheduler{


    public final void scheduleReport(
            final DelayedSender delayedSender,
            final SharedPreferences prefs,
            final int consecutiveErrorCount,
            DelegatingProvider provider
    ) {

        // One editor serves both the timestamp write and the callback, so nothing is persisted
        // until apply() runs inside the send callback.
        final SharedPreferences.Editor editor = prefs.edit();

        // Stores the current time as the run timestamp; it reaches storage only when the callback
        // applies the editor.
        editor.putLong(StringDecoder.decode(""), System.currentTimeMillis());

        Bundle eventBundle = AppMonitor.getInstance().createBundle();
        // Provider key and version code are added only when a provider exists and debug sampling
        // holds for the context.
        if (provider != null && SamplingUtils.isDebugSampled(SdkFacade.getContext())) {
            eventBundle.putString(StringDecoder.decode(""), provider.getAppKey());
            eventBundle.putString(StringDecoder.decode(""), String.valueOf(provider.getVersionCode()));
        }

        // This field is added in every case, regardless of provider or sampling.
        eventBundle.putString(StringDecoder.decode(""), StringDecoder.decode(""));
        // App label and device model are added only when the package check passes.
        if (DeviceIdentity.isPackageInstalled(SdkFacade.getContext())) {
            eventBundle.putString(StringDecoder.decode(""), PackageUtils.getAppLabel(SdkFacade.getContext()));
            eventBundle.putString(StringDecoder.decode(""), PackageUtils.getDeviceModel());
            eventBundle.putString(StringDecoder.decode(""), StringDecoder.decode(""));
        }

        // Lookup values are copied when either the package check or the sampling check passes.
        if (DeviceIdentity.isPackageInstalled(SdkFacade.getContext()) || SamplingUtils.isSamplingAllowed(SdkFacade.getContext())) {
            for (Map.Entry<String, String> flattenedEntry : LookupHolder.getFlattenedResolvedMap().entrySet()) {
                String key = flattenedEntry.getKey();
                String value = flattenedEntry.getValue();
                // Each key gets a decoded suffix appended, so every entry keeps its own name plus
                // that suffix.
                eventBundle.putString(key + StringDecoder.decode(""), value);
            }
        }


        EventSender.send(
                eventBundle, provider, new EventSender.SendCallback() {
                    @Override
                    public void onResult(int resultCode) {

                        // Code 0 is success: one counter is reset to 0 and another is incremented;
                        // the read goes to prefs rather than the editor, so it sees the last
                        // applied value. Any other code stores consecutiveErrorCount + 1, so 2
                        // becomes 3.
                        if (resultCode == 0) {
                            PrefsStore.putIntInEditor(StringDecoder.decode(""), 0, editor);
                            int successSendCount = prefs.getInt(StringDecoder.decode(""), 0);
                            PrefsStore.putIntInEditor(StringDecoder.decode(""), successSendCount + 1, editor);
                        } else {
                            PrefsStore.putIntInEditor(StringDecoder.decode(""), consecutiveErrorCount + 1, editor);
                        }
                        // A single asynchronous apply() persists the timestamp and counter changes
                        // together.
                        editor.apply();
                    }
                }
        );

    }

    public void checkAndSchedule(Bundle eventBundle, DelayedSender delayedSender) {
        Context context = SdkFacade.getContext();

        // Any strategy mode other than 0 disables scheduling entirely.
        int strategyType = UsageLimiter.readStrategyMode();
        if (strategyType != 0) {
            return;
        }


        if (NetworkUtils.isNetworkConnected(context)) {
            if (eventBundle != null && eventBundle.containsKey(StringDecoder.decode(""))) {
                // A restricted provider reports code 7 and leaves prefs untouched.
                if (RuleCheck.isRestricted(AppMonitor.getInstance().getProvider())) {
                    EventReporter.reportCode(7);
                    return;
                }

                TimeRangeParcel rangeCheckerParcelable = (TimeRangeParcel) eventBundle.getParcelable(StringDecoder.decode(""));
                SharedPreferences prefs = PrefsStore.getPrefs();
                int consecutiveErrorCount = prefs.getInt(StringDecoder.decode(""), 0);
                int strategyMode = prefs.getInt(StringDecoder.decode(""), 0);
                DelegatingProvider provider = AppMonitor.getInstance().getProvider();

                // With no stored timestamp the default 0 makes this the full current epoch time,
                // so the range check sees a very large interval and normally passes.
                long lastExecutorInterval = System.currentTimeMillis() - prefs.getLong(StringDecoder.decode(""), 0);

                // A missing parcel means no report is sent.
                if (rangeCheckerParcelable != null && rangeCheckerParcelable.isOutOfRange(lastExecutorInterval, consecutiveErrorCount, strategyMode)) {
                    scheduleReport(delayedSender, prefs, consecutiveErrorCount, provider);
                }

            }
        }
    }

}

/*
 * Sends diagnostic events through one lazily created EventRecord. Each method first checks a
 * sampling or network permission from SamplingUtils and returns silently when the check fails.
 * Every event is built as a Bundle, turned into a ReportEvent, raised in priority and sent at once
 * with a fixed event code. reportCode and reportIntEvent also require
 * UsageTracker.trackCall(CODE_REPORT) to return 1, and both send under the same code.
 */
package appsdk.analytics.core.report;

import android.os.Bundle;

import appsdk.analytics.core.ConfigKey;
import appsdk.analytics.core.ReporterFactory;
import appsdk.analytics.core.UsageTracker;
import apm.report.core.event.record.impl.ReportEvent;
import apm.report.core.event.record.impl.EventRecord;
import apm.report.core.util.SamplingUtils;
import app.sdk.core.SdkFacade;

import framework.core.app.impl.StringDecoder;

public class EventReporter {
    /**
     * Shared by every method here and by CounterStore, and created on first use by getReporter.
     */
    public static EventRecord reporter;

    public static void reportStringEvent(String name, String url, String path, String ip, String info) {
        // Gated on sampling alone, unlike the code reports, which also need CODE_REPORT to be 1
        // and isWifiUploadAllowed to pass.
        if (!SamplingUtils.isSamplingAllowed(SdkFacade.getContext())) {
            return;
        }
        Bundle args = new Bundle();
        args.putString(StringDecoder.decode(""), name);
        args.putString(StringDecoder.decode(""), url);
        args.putString(StringDecoder.decode(""), path);
        args.putString(StringDecoder.decode(""), ip);
        args.putString(StringDecoder.decode(""), info);
        ReportEvent event = getReporter().toReport();
        event.elevatePriority();
        event.reportNow(67276405, args);
    }

    public static void reportIntEvent(int value, Bundle extras) {
        // Reporting stays off unless the default value of CODE_REPORT is 1.
        if (UsageTracker.trackCall(ConfigKey.CODE_REPORT) != 1) {
            return;
        }
        if (!SamplingUtils.isWifiUploadAllowed(SdkFacade.getContext())) {
            return;
        }
        // A caller's Bundle is changed in place by the putInt below; a null argument gets a fresh
        // Bundle.
        if (extras == null) {
            extras = new Bundle();
        }
        extras.putInt(StringDecoder.decode(""), value);
        ReportEvent event = getReporter().toReport();
        event.elevatePriority();
        event.reportNow(67253109, extras);
    }

    public static void reportFullEvent(String firstText, String secondText, int firstNumber, int secondNumber,
                                       long firstLong, long secondLong, long thirdLong, long fourthLong,
                                       String thirdText, String fourthText, long fifthLong, long sixthLong,
                                       long seventhLong, long eighthLong, long ninthLong, long tenthLong,
                                       String fifthText, String sixthText, String seventhText) {
        // Checks isMobileUploadAllowed instead, and the nineteen arguments go into the Bundle in
        // parameter order.
        if (!SamplingUtils.isMobileUploadAllowed(SdkFacade.getContext())) {
            return;
        }
        Bundle args = new Bundle();
        args.putString(StringDecoder.decode(""), firstText);
        args.putString(StringDecoder.decode(""), secondText);
        args.putInt(StringDecoder.decode(""), firstNumber);
        args.putInt(StringDecoder.decode(""), secondNumber);
        args.putLong(StringDecoder.decode(""), firstLong);
        args.putLong(StringDecoder.decode(""), secondLong);
        args.putLong(StringDecoder.decode(""), thirdLong);
        args.putLong(StringDecoder.decode(""), fourthLong);
        args.putString(StringDecoder.decode(""), thirdText);
        args.putString(StringDecoder.decode(""), fourthText);
        args.putLong(StringDecoder.decode(""), fifthLong);
        args.putLong(StringDecoder.decode(""), sixthLong);
        args.putLong(StringDecoder.decode(""), seventhLong);
        args.putLong(StringDecoder.decode(""), eighthLong);
        args.putLong(StringDecoder.decode(""), ninthLong);
        args.putLong(StringDecoder.decode(""), tenthLong);
        args.putString(StringDecoder.decode(""), fifthText);
        args.putString(StringDecoder.decode(""), sixthText);
        args.putString(StringDecoder.decode(""), seventhText);
        ReportEvent event = getReporter().toReport();
        event.elevatePriority();
        event.reportNow(84017781, args);
    }

    public static EventRecord getReporter() {
        // Creates the reporter under the class lock on first use; later calls return the same
        // object.
        if (reporter == null) {
            synchronized (EventReporter.class) {
                if (reporter == null) {
                    reporter = ReporterFactory.create(StringDecoder.decode(""));
                }
            }
        }
        return reporter;
    }

    public static void reportCode(int code) {
        // Same gates and event code as reportIntEvent, but with a fresh Bundle holding only the
        // code; CounterStore uses it to report how its cache load went.
        if (UsageTracker.trackCall(ConfigKey.CODE_REPORT) != 1) {
            return;
        }
        if (!SamplingUtils.isWifiUploadAllowed(SdkFacade.getContext())) {
            return;
        }
        Bundle args = new Bundle();
        args.putInt(StringDecoder.decode(""), code);
        ReportEvent event = getReporter().toReport();
        event.elevatePriority();
        event.reportNow(67253109, args);
    }
}

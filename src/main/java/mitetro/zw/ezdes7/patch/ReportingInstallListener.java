/*
 * A Tinker load reporter that overrides nothing, so DefaultLoadReporter handles every report.
 */
package mitetro.zw.ezdes7.patch;

import android.content.Context;

import com.tencent.tinker.lib.reporter.DefaultLoadReporter;

/**
 * Tinker 补丁加载结果的回报
 */
public class ReportingInstallListener extends DefaultLoadReporter {

    public ReportingInstallListener(Context context) {
        super(context);
    }
}

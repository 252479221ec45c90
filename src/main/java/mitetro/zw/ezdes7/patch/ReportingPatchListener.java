/*
 * A Tinker patch reporter that overrides nothing, so DefaultPatchReporter handles every report.
 */
package mitetro.zw.ezdes7.patch;

import android.content.Context;

import com.tencent.tinker.lib.reporter.DefaultPatchReporter;

/**
 * Tinker 补丁合成结果的回报
 */
public class ReportingPatchListener extends DefaultPatchReporter {

    public ReportingPatchListener(Context context) {
        super(context);
    }
}

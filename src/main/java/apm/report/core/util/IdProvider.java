package apm.report.core.util;

import sdk.core.main.util.ProcessNameUtils;

public class IdProvider {
    /**
     * Get the id prefix for the log file.
     */
    public static String getPrefix() {
        return ProcessNameUtils.getProcessName();
    }
}

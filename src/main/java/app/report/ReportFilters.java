/*
 * Factory that returns a new DefaultReportFilter on every call.
 */
package app.report;

public class ReportFilters {

    public static ReportFilter defaultFilter() {
        return new DefaultReportFilter();
    }
}

/*
 * Strategy that decides whether a crash report is handled by FilteredCrashHandler, and that takes
 * in configuration input.
 */
package app.report;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.InputStream;

public interface ReportFilter {

    boolean shouldReport(@NonNull ReportInfo reportInfo);

    boolean accepts(@Nullable InputStream input, @Nullable String key);
}

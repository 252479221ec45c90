/*
 * Default filter. shouldReport logs the report, then returns true as soon as any class name in the
 * cause chain equals one of seven decoded constants. Names are checked in chain order, and an
 * empty list yields false. accepts ignores both of its arguments and returns true, so the content
 * that loadConfig passes in has no effect here.
 */
package app.report;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.InputStream;

import framework.core.app.impl.StringDecoder;

public class DefaultReportFilter implements ReportFilter {
    @Override
    public boolean shouldReport(@NonNull ReportInfo reportInfo) {
        Log.w(StringDecoder.decode(""), StringDecoder.decode("") + reportInfo);

        // When the report comes from FilteredCrashHandler, this list holds up to 11 names,
        // outermost exception first.
        for (String className : reportInfo.getClassNames()) {

            if (className.equals(StringDecoder.decode(""))) {
                return true;
            }

            if (className.equals(StringDecoder.decode(""))) {
                return true;
            }

            if (className.equals(StringDecoder.decode(""))) {
                return true;
            }

            if (className.equals(StringDecoder.decode(""))) {
                return true;
            }

            if (className.equals(StringDecoder.decode(""))) {
                return true;
            }

            if (className.equals(StringDecoder.decode(""))) {
                return true;
            }

            if (className.equals(StringDecoder.decode(""))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean accepts(@Nullable InputStream data, @Nullable String contents) {
        return true;
    }
}

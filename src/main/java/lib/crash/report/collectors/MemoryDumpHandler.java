/*
 * Records the app's heap use and heap limit in a crash report's custom data. For an
 * OutOfMemoryError, it also writes an hprof heap dump into the report's files and attaches it, but
 * only when enough storage is free. formatSize shrinks byte counts in whole 1024 steps, and
 * getAvailableBytes reads the free space on the data partition through StatFs.
 */
package lib.crash.report.collectors;

import android.os.Build;
import android.os.Debug;
import android.os.Environment;
import android.os.StatFs;

import java.io.IOException;

import framework.core.app.impl.StringDecoder;
import watchdog.crash.core.CrashReport;
import sdk.crash.core.ExceptionHandler;

public class MemoryDumpHandler extends ExceptionHandler {
    /**
     * Integer division truncates at each step: 5,000,000 becomes 4882 and then 4, so the result is
     * "4" plus the second suffix, while values below 1024 get no suffix at all.
     */
    public static String formatSize(long size) {
        String suffix = null;
        if (size >= 1024) {
            suffix = StringDecoder.decode("");
            size /= 1024;
            if (size >= 1024) {
                suffix = StringDecoder.decode("");
                size /= 1024;
            }
        }

        StringBuilder resultBuffer = new StringBuilder(Long.toString(size));
        if (suffix != null) resultBuffer.append(suffix);
        return resultBuffer.toString();
    }

    public static long getAvailableBytes() {
        StatFs stat2 = new StatFs(Environment.getDataDirectory().getPath());
        // The long-returning StatFs getters need API 18; the fallback widens the int block size to
        // long before multiplying, so the product cannot overflow int.
        if (Build.VERSION.SDK_INT >= 18) {
            return stat2.getBlockSizeLong() * stat2.getAvailableBlocksLong();
        } else {
            return (long) stat2.getBlockSize() * stat2.getAvailableBlocks();
        }
    }

    @Override
    public void handle(CrashReport report, Thread thread, Throwable throwable) {
        Runtime runtime = Runtime.getRuntime();
        // This counts only what is allocated inside the heap the runtime currently holds, not the
        // room it could still grow into up to maxMemory.
        long usedBytes = runtime.totalMemory() - runtime.freeMemory();
        long maxBytes = runtime.maxMemory();
        // Memory info:
        report.getCustomData()
                .put(StringDecoder.decode(""), formatSize(usedBytes));
        report.getCustomData()
                .put(StringDecoder.decode(""), formatSize(maxBytes));

        try {
            long availableBytes = getAvailableBytes();
            // Only dump the heap when the free storage exceeds the used heap by 100 MB
            boolean isOutOfMemory = throwable instanceof OutOfMemoryError && availableBytes > usedBytes + 104857600L;
            // Dump memory:
            if (isOutOfMemory) {
                // The attachment is added only after dumpHprofData returns, so an IOException
                // while dumping leaves the report without it while the memory figures stay
                // recorded.
                Debug.dumpHprofData(report.getFiles().getFile(StringDecoder.decode(""))
                        .getAbsolutePath());
                // Dump successful:
                report.addAttachment(StringDecoder.decode(""), CrashReport.AttachmentType.HEAP_DUMP);
            }
        } catch (IOException ioe) {
            // IGNORE
        }
    }

    /**
     * Returns false for null, since equals on a non-null string with a null argument is false.
     */
    public static boolean isEmptyValue(String value) {
        return StringDecoder.decode("").equals(value);
    }

}

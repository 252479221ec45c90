package app.util;

import android.app.Application;
import android.net.Uri;
import android.os.Build;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

import watchdog.crash.core.CrashReport;

public final class SystemInfo {

    /** How a report came about. */
    public enum FileKind {
        FATAL,
        CAUGHT,
        DEFERRED
    }

    public static String getProcessName() {
        if (Build.VERSION.SDK_INT >= 28) {
            return Application.getProcessName();
        }
        try {
            byte[] cmdline = CrashReport.readAll(new FileInputStream("/proc/self/cmdline"));
            int end = 0;
            while (end < cmdline.length && cmdline[end] != 0) end++;
            return new String(cmdline, 0, end, StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    /** The upload address of a report of this kind. */
    public static String resolveEndpoint(String storage, FileKind kind) {
        if (storage == null || storage.isEmpty()) {
            return storage;
        }
        return Uri.parse(storage).buildUpon()
                .appendQueryParameter("kind", kind.name().toLowerCase(Locale.ROOT)).build().toString();
    }

    public static void writeBytes(byte[] data, File file) throws IOException {
        FileUtils.writeBytes(data, file);
    }
}

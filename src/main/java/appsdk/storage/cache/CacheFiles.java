package appsdk.storage.cache;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

import watchdog.crash.core.CrashReport;

public final class CacheFiles {

    /** The content of the app file of this name, or null if there is none. */
    public static ByteBuffer readBuffer(Context context, String name) {
        if (name == null || name.isEmpty()) return null;
        File file = new File(context.getFilesDir(), name);
        if (!file.isFile()) return null;
        try {
            return ByteBuffer.wrap(CrashReport.readAll(new FileInputStream(file)));
        } catch (IOException e) {
            return null;
        }
    }
}

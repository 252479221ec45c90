/*
 * Builds an OfflineArchive from a new timestamped directory, a new timestamped file path and the
 * given throwable.
 */
package app.cache;

import android.content.Context;

public class ErrorReportFactory {

    public static OfflineArchive create(Context context, Throwable t) {
        return new OfflineArchive(CacheDirs.newTimestampedDir(context), CacheDirs.newTimestampedFile(context), t);
    }

}

/*
 * Holds app-wide storage locations built once at class initialization: Pictures and Downloads
 * paths under the external storage root and one shared CacheDirHolder.
 */
package app.main.core.util;

import android.os.Environment;

import java.io.File;

public final class StorageDirs {

    public static final File pictures = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES);
    public static final app.feature.account.CacheDirHolder cache = new app.feature.account.CacheDirHolder();
    public static final File downloads = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOWNLOADS);

}

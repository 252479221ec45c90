package app.feature.account;

import java.io.File;

/**
 * The editor's cache directory, set when the editor starts; placed bitmaps are kept there.
 */
public final class CacheDirHolder {

    public static volatile File dir;

    public static void setCacheDir(File cacheDir) {
        dir = cacheDir;
    }

    public File cacheDir() {
        return dir;
    }
}

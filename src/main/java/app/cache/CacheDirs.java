/*
 * Manages the crash-cache storage locations and prunes them. The locations are the app's internal
 * files directory, an app-private getDir directory and the external files directory. The ensure
 * and get methods resolve and create directories that CrashFiles and ErrorReportFactory then list
 * or write into, while init and flush run the pruning passes. Pruning uses file modification
 * times, timestamps parsed out of file names, and a cutoff stored through PrefsStore. Every delete
 * swallows IOException, so one failing entry does not stop the remaining cleanup.
 */
package app.cache;

import android.content.Context;

import app.util.FileUtils;
import framework.core.app.impl.StringDecoder;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class CacheDirs {
    /**
     * Removes four cache locations outright. The external one is skipped when getExternalFilesDir
     * returns null, as it does when shared storage is unavailable.
     */
    public static void clearAll(Context context) {
        File externalDir = context.getExternalFilesDir(null);
        if (externalDir != null) {
            File oc = new File(externalDir, StringDecoder.decode(""));
            if (oc.exists()) {
                try {
                    FileUtils.delete(oc);
                } catch (IOException ignored) {
                }
            }
        }
        File p1DirOpt = new File(context.getFilesDir(), StringDecoder.decode(""));
        if (p1DirOpt.exists()) {
            try {
                FileUtils.delete(p1DirOpt);
            } catch (IOException ignored) {

            }
        }

        File p2DirOpt = new File(context.getFilesDir(), StringDecoder.decode(""));
        if (p2DirOpt.exists()) {
            try {
                FileUtils.delete(p2DirOpt);
            } catch (IOException ignored) {
            }
        }

        File f2 = context.getDir(StringDecoder.decode(""), Context.MODE_PRIVATE);
        if (f2.exists()) {
            try {
                FileUtils.delete(f2);
                // Recreates the private cache directory right after deleting it, so later calls to
                // listCacheFiles find it. This runs only when the delete did not throw.
                ensureCacheDir(context);
            } catch (IOException ignored) {
            }
        }

    }

    /**
     * 删除修改时间超过10分钟的其他文件。
     */
    public static void deleteStaleFiles(Context context) {

        // Considers only base-directory entries that are not suffixed crash files, including
        // subdirectories such as those newTimestampedDir makes.
        List<File> others = CrashFiles.listOtherFiles(context);

        SimpleDateFormat format = new SimpleDateFormat(StringDecoder.decode(""), Locale.CHINA);
        long currentTimeMillis = System.currentTimeMillis();
        for (File other : others) {
            // Ten minutes is 600,000 ms, so a file last modified 601,000 ms ago is deleted and one
            // modified 599,000 ms ago is kept.
            boolean fileHigTimeOut = currentTimeMillis - other.lastModified() > TimeUnit.MINUTES.toMillis(10);
            if (fileHigTimeOut) {
                try {
                    FileUtils.delete(other);
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Maps a file to a same-named entry in the base directory with a decoded suffix appended,
     * creating the base directory if needed.
     */
    public static File getFileInBaseDir(Context context, File fo) {
        String name = fo.getName();
        return new File(ensureBaseDir(context), name + StringDecoder.decode(""));
    }


    public static File getBaseDir(Context context) {
        return ensureBaseDir(context);
    }

    public static File ensureBaseDir(Context context) {
        // mkdir creates only one level, which is enough because getFilesDir already exists. Its
        // return value is not checked, so callers get the File either way.
        File f = new File(context.getFilesDir(),  StringDecoder.decode(""));
        if (!f.exists()) {
            f.mkdir();
        }
        return f;
    }

    /**
     * With createIfNecessary false the directory is only resolved, which lets CrashFiles.clearDirs
     * check for it without creating it.
     */
    public static File getOptionalDir(Context context, boolean createIfNecessary) {
        File p2DirOpt = new File(context.getFilesDir(), StringDecoder.decode(""));
        if (createIfNecessary && !p2DirOpt.exists()) {
            p2DirOpt.mkdir();
        }
        return p2DirOpt;
    }

    public static File ensureCacheDir(Context context) {
        File dir = context.getDir(StringDecoder.decode(""), Context.MODE_PRIVATE);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }


    /**
     * Names the directory after the current millisecond, so calls within the same millisecond
     * return the same existing directory.
     */
    public static File newTimestampedDir(Context context) {
        String result = String.valueOf(System.currentTimeMillis());

        File f = new File(getBaseDir(context), result);
        if (!f.exists()) {
            f.mkdirs();
        }
        return f;
    }

    /**
     * Returns only a path. The parent subdirectory of the base directory is created, but the file
     * itself is not.
     */
    public static File newTimestampedFile(Context context) {
        long timestamp = System.currentTimeMillis();

        File baseDir = new File(getBaseDir(context),  StringDecoder.decode(""));
        if (!baseDir.exists()) {
            baseDir.mkdirs();
        }
        return new File(baseDir, String.valueOf(timestamp));
    }


    /**
     * The stored cutoff is in milliseconds. Zero or a negative value means none was saved, and
     * nothing is touched.
     */
    public static void trimOldFiles(Context context) {
        long cutoffTime = PrefsStore.getTimestamp(context);
        if (cutoffTime <= 0) return;

        File p1Dir = new File(context.getFilesDir(), StringDecoder.decode(""));
        File p2Dir = context.getDir(StringDecoder.decode(""), Context.MODE_PRIVATE);
        // A cutoff later than the current time removes both directories whole instead of comparing
        // file by file.
        if (cutoffTime > System.currentTimeMillis()) {
            try {
                FileUtils.delete(p1Dir);
            } catch (IOException ignored) {
            }
            try {
                FileUtils.delete(p2Dir);
            } catch (IOException ignored) {
            }
        } else {
            if (p1Dir.exists()) {
                File[] list = p1Dir.listFiles();
                if (list != null) {
                    for (File f : list) {
                        // Names in the files directory carry millisecond timestamps.
                        // parseTimestamp returns 0 for an unparsable name, so such a file is
                        // always older than a positive cutoff.
                        if (f.getName().endsWith(StringDecoder.decode("")) &&
                                CrashFiles.parseTimestamp(FileUtils.getFileStem(f.getName())) < cutoffTime) {
                            try {
                                FileUtils.delete(f);
                            } catch (IOException ignored) {
                            }
                        }
                    }
                }
            }

            if (p2Dir.exists()) {
                File[] list = p2Dir.listFiles();
                if (list != null) {
                    // With the scaling below, a stem of 1700000000 becomes 1,700,000,000,000 ms
                    // before it is compared with the millisecond cutoff.
                    for (File f : list) {
                        // 该目录中的文件名时间戳以秒为单位
                        if (f.getName().endsWith(StringDecoder.decode("")) &&
                                CrashFiles.parseTimestamp(FileUtils.getFileStem(f.getName())) * 1000 <cutoffTime) {
                            try {
                                FileUtils.delete(f);
                            } catch (IOException ignored) {
                            }
                        }


                    }
                }
            }
        }
    }

    /**
     * Runs in this order: the cutoff trim, then removal of stale non-crash entries, then the age
     * and count limits on base-directory crash files.
     */
    public static void init(Context context) {
        trimOldFiles(context);
        deleteStaleFiles(context);
        CrashFiles.cleanBaseFiles(context);
    }

    /**
     * Applies the age and count limits to the crash files in the private cache directory.
     */
    public static void flush(Context context) {
        CrashFiles.cleanOldCacheFiles(context);
    }
}

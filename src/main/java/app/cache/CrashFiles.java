/*
 * Lists, sorts, prunes and writes the crash files kept in the base directory and in the private
 * cache directory that CacheDirs resolves. Crash files are the regular files ending in a decoded
 * suffix, and listOtherFiles returns everything else. Sorting uses timestampComparator, which
 * orders by the number parsed from each name, so index 0 is the oldest. Each clean method first
 * drops files older than maxAgeMillis, then re-lists and deletes the oldest until fewer than
 * maxFileCount remain. iterateRecords turns the cache-directory list into CrashRecord objects.
 */
package app.cache;

import android.content.Context;

import app.util.FileUtils;
import framework.core.app.impl.StringDecoder;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import app.callback.Session;

public class CrashFiles {
    /**
     * Count limit for both clean methods. They keep one slot free, so at most maxFileCount - 1
     * files survive a pass.
     */
    public static int maxFileCount = 10;
    /**
     * Five days: 5 × 24 × 3600 × 1000 = 432,000,000 ms, which still fits in int arithmetic.
     */
    public static long maxAgeMillis = 5 * 24 * 3600 * 1000;

    /**
     * 删除基础目录中的其他文件，以及可选目录。
     */
    public static void clearDirs(Context context) {
        List<File> others = listOtherFiles(context);
        for (File other : others) {
            try {
                FileUtils.delete(other);
            } catch (IOException ignored) {
            }
        }
        // Passing false resolves the optional directory without creating it just to delete it.
        File dir = CacheDirs.getOptionalDir(context, false);
        if (dir.exists()) {
            try {
                FileUtils.delete(dir);
            } catch (IOException | IllegalArgumentException ignored) {

            }
        }
    }

    /**
     * 返回缓存目录中的崩溃文件，按文件名中的时间戳排序。
     */
    public static List<File> listCacheFiles(Context context) {
        List<File> cacheFiles = new ArrayList<>();
        // ensureCacheDir creates the directory if it is missing, so a first call returns an empty
        // list rather than failing.
        File cacheDir = CacheDirs.ensureCacheDir(context);
        if (cacheDir.exists() && cacheDir.isDirectory()) {
            File[] major = cacheDir.listFiles();
            if (major != null) {
                for (File file : major) {
                    if (!file.isFile() || !file.getName().endsWith(StringDecoder.decode(""))) continue;
                    cacheFiles.add(file);
                }
            }
        }

        Collections.sort(cacheFiles, timestampComparator);

        return cacheFiles;
    }

    public static void cleanBaseFiles(Context context) {
        List<File> files = listBaseFiles(context);
        // Base-directory names hold millisecond timestamps, and a name parseTimestamp cannot read
        // yields 0, so it counts as expired.
        long expiredTime = System.currentTimeMillis() - maxAgeMillis;
        for (File file : files) {
            long timestamp = parseTimestamp(FileUtils.getFileStem(file.getName()));
            if (timestamp < expiredTime) {
                file.delete();
            }
        }

        // 删除过期文件后，再删除超出数量上限的最旧文件
        files = listBaseFiles(context);

        // Re-listing counts only the survivors. With maxFileCount 10 and 12 files left, excess is
        // 12 + 1 - 10 = 3, so the three oldest are deleted and nine remain. A zero or negative
        // excess skips the loop.
        int excess = files.size() + 1 - CrashFiles.maxFileCount;
        for (int i = 0; i < excess; i++) {
            files.get(i).delete();
        }
    }

    public static void cleanOldCacheFiles(Context context) {
        List<File> files = listCacheFiles(context);

        long expireTimestamp = System.currentTimeMillis() - maxAgeMillis;

        for (File file : files) {
            try {
                // Cache-directory names are seconds since the epoch, hence the multiplication by
                // 1000 before comparing with the millisecond cutoff.
                long timestamp = Long.parseLong(FileUtils.getFileStem(file.getName())) * 1000;
                if (timestamp < expireTimestamp) {
                    file.delete();
                }
            } catch (NumberFormatException e) {
                file.delete(); // malformed filename
            }
        }

        files = listCacheFiles(context);
        // Same count rule as cleanBaseFiles, applied to the cache directory.
        int excess = files.size() + 1 - maxFileCount;
        for (int i = 0; i < excess; i++) {
            files.get(i).delete();
        }
    }

    /**
     * Replaces file with the archive bytes of the report's snapshot; meta is not written. An
     * IOException is swallowed after the old copy has already been deleted.
     */
    public static void writeReport(Context context, OfflineArchive report, File file) {
        if (report == null) return;

        if (file.exists()) {
            file.delete();
        }

        try {
            CrashRecord snapshot = report.buildSnapshot(context);
            byte[] data = snapshot.archive;
            FileUtils.writeBytes(data, file);
        } catch (IOException e) {
        }
    }

    /**
     * Parses the number after the last underscore. Names shorter than 5 characters, or with no
     * parsable number, return 0, which sorts first and counts as oldest everywhere.
     */
    public static long parseTimestamp(String filename) {
        if (filename == null || filename.length() < 5) {
            return 0;
        }

        try {
            // lastIndexOf returns -1 when there is no underscore, so nameStart becomes 0 and the
            // whole name is parsed; "crash_1700000000123" yields 1700000000123.
            int nameStart = filename.lastIndexOf('_') + 1;
            // A name ending in the decoded suffix loses its last four characters before parsing. A
            // bad substring index is caught and gives 0.
            if (filename.endsWith(StringDecoder.decode(""))) {
                return Long.parseLong(filename.substring(nameStart, filename.length() - 4));
            } else {
                return Long.parseLong(filename.substring(nameStart));

            }
        } catch (NumberFormatException | IndexOutOfBoundsException e) {
        }
        return 0;
    }

    /**
     * 返回基础目录中除崩溃文件以外的所有条目。
     */
    public static List<File> listOtherFiles(Context context) {
        List<File> fileList = new ArrayList<>();
        File dir = CacheDirs.ensureBaseDir(context);


        File[] filesFromCur = dir.listFiles();
        if (filesFromCur != null) {
            for (File f : filesFromCur) {
                // Keeps directories and any file lacking the crash suffix, exactly the entries
                // that listBaseFiles leaves out.
                if (!f.isFile() || !f.getName().endsWith(StringDecoder.decode(""))) {
                    fileList.add(f);
                }
            }
        }


        return fileList;
    }
    

    /**
     * 返回基础目录中的崩溃文件，按时间戳排序。
     */
    public static List<File> listBaseFiles(Context context) {
        List<File> fileList = new ArrayList<>();
        File dir = CacheDirs.ensureBaseDir(context);


        File[] filesFromCur = dir.listFiles();
        if (filesFromCur != null) {
            for (File f : filesFromCur) {
                if (f.isFile() && f.getName().endsWith(StringDecoder.decode(""))) {
                    fileList.add(f);
                }
            }
        }

        Collections.sort(fileList, CrashFiles.timestampComparator);

        return fileList;
    }

    /**
     * 返回一个崩溃记录迭代器，记录由缓存目录中的文件生成。
     */
    public static Iterator<CrashRecord> iterateRecords(Context context, Session session) {
        // The file list is fixed here, so files written after this call are not visited by the
        // returned iterator.
        List<File> files = CrashFiles.listCacheFiles(context);
        return new CrashRecordIterator(files, context, session);
    }

    /**
     * 按文件名中的时间戳升序比较两个文件。
     */
    public static Comparator<File> timestampComparator = new Comparator<File>() {
        // Collections.sort is stable, so names with equal parsed values, such as several
        // unparsable ones at 0, keep their listFiles order.
        public int compare(File lhs, File rhs) {
            return Long.compare(parseTimestamp(FileUtils.getFileStem(lhs.getName())),
                    parseTimestamp(FileUtils.getFileStem(rhs.getName())));
        }
    };

}

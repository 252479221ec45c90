/*
 * Scans one directory on disk, without recursion, and builds media items from its files, using the
 * global ScanConfig from ConfigProvider to decide which files to keep. Each file is checked
 * against the configured media type, MIME list, hidden flag, size and, for video and audio,
 * duration, and is then given an id, metadata and a parent id. scanSummary calls scanFiles, sorts
 * the result and copies the first item's fields plus the count into a ScanSummary. Both methods
 * are static and keep no state between calls.
 */
package media.picker.library.core.loader;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.FileFilter;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import media.picker.library.core.config.ConfigProvider;
import media.picker.library.core.config.MediaType;
import media.picker.library.core.config.MediaTypeChecks;
import media.picker.library.core.config.ScanConfig;
import app.core.base.common.util.HashHelper;
import app.core.base.common.util.ListSorter;
import app.core.base.common.util.MediaInfoReader;
import app.core.base.common.util.ScopedStorageHelper;
import media.picker.library.core.model.MediaInfo;
import media.picker.library.core.model.ScanItem;
import media.picker.library.core.model.ScanSummary;
import media.picker.library.core.callback.FileFilterCallback;

import framework.core.app.impl.StringDecoder;

public final class MediaScanner {

    /**
     * Returns null for a null or empty path, and an empty list when the directory is missing or
     * cannot be listed.
     */
    public static ArrayList<ScanItem> scanFiles(final Context context, final String dirPath) {
        if (TextUtils.isEmpty(dirPath)) {
            return null;
        }
        ArrayList<ScanItem> allItems = new ArrayList<>();
        File dirFile = new File(dirPath);
        if (!dirFile.exists()) {
            return allItems;
        }
        // Only non-directory entries are kept, so subfolders are never entered.
        File[] logFiles = dirFile.listFiles(new FileFilter() {
            @Override
            public boolean accept(File pathname) {
                return !pathname.isDirectory();
            }
        });
        if (logFiles == null) {
            return allItems;
        }
        final ScanConfig scanConfig = ConfigProvider.getInstance().getScanConfig();
        MessageDigest messageDigest = null;
        try {
            // If the algorithm is unavailable the digest stays null and ids fall back to
            // modification time below.
            messageDigest = MessageDigest.getInstance(StringDecoder.decode("LixU"));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        for (File logFile : logFiles) {
            String mimeType = MediaInfoReader.getMimeType(logFile.getAbsolutePath());
            if (scanConfig.mediaType == MediaType.image() && !MediaTypeChecks.isImage(mimeType)) {
                continue;
            }
            if (scanConfig.mediaType == MediaType.video() && !MediaTypeChecks.isVideo(mimeType)) {
                continue;
            }
            if (scanConfig.mediaType == MediaType.audio() && !MediaTypeChecks.isAudio(mimeType)) {
                continue;
            }
            // An empty or null MIME list accepts every type; otherwise the file's type must appear
            // in it exactly.
            if (scanConfig.mimeTypes != null && scanConfig.mimeTypes.size() > 0
                    && !scanConfig.mimeTypes.contains(mimeType)) {
                continue;
            }
            if (!scanConfig.includeHidden && MediaTypeChecks.isHidden(mimeType)) {
                continue;
            }
            String fileName = logFile.getName();
            String absolutePath = logFile.getAbsolutePath();
            long fileSize = logFile.length();
            long fileId;
            // Empty files and files whose length cannot be read (length 0) are skipped.
            if (fileSize <= 0) {
                continue;
            }
            if (messageDigest != null) {
                // digest() resets the instance after each call, so every file's id depends only on
                // its own path.
                messageDigest.update(absolutePath.getBytes());
                // Signum 1 reads the hash as a positive number, and longValue keeps only its
                // lowest 64 bits.
                BigInteger bigInt = new BigInteger(1, messageDigest.digest());
                fileId = bigInt.longValue();
            } else {
                // Whole seconds since the epoch; two files modified in the same second get the
                // same id.
                fileId = logFile.lastModified() / 1000;
            }
            // Derived from the directory name only, so every item from one scan shares the same
            // parent id.
            long parentId = HashHelper.hash(dirFile.getName().hashCode());
            int width = 0;
            int height = 0;
            long duration = 0L;
            long dateModified = logFile.lastModified() / 1000;
            if (MediaTypeChecks.isVideo(mimeType)) {
                MediaInfo mediaInfo = MediaInfoReader.readVideoInfo(context, absolutePath);
                width = mediaInfo.getWidth();
                height = mediaInfo.getHeight();
                duration = mediaInfo.getDuration();
            } else if (MediaTypeChecks.isAudio(mimeType)) {
                MediaInfo mediaInfo = MediaInfoReader.readAudioInfo(context, absolutePath);
                width = mediaInfo.getWidth();
                height = mediaInfo.getHeight();
                duration = mediaInfo.getDuration();
            } else {
                MediaInfo mediaInfo = MediaInfoReader.readImageInfo(context, absolutePath);
                width = mediaInfo.getWidth();
                height = mediaInfo.getHeight();
            }
            if (MediaTypeChecks.isVideo(mimeType) || MediaTypeChecks.isAudio(mimeType)) {
                // Zero bounds mean no limit; for example, with minTime 3000 a clip of duration
                // 2000 is dropped, while a zero duration is dropped even when no bounds are set.
                if (scanConfig.minTime > 0 && duration < scanConfig.minTime) {
                    continue;
                }
                if (scanConfig.maxTime > 0 && duration > scanConfig.maxTime) {
                    continue;
                }
                if (duration == 0) {
                    continue;
                }
            }

            ScanItem scanItem = ScanItem.create();
            scanItem.setId(fileId);
            scanItem.setPath(absolutePath);
            scanItem.setAbsolutePath(absolutePath);
            scanItem.setName(fileName);
            scanItem.setParentName(dirFile.getName());
            scanItem.setDuration(duration);
            // The item records the media type of the scan configuration, not one derived from the
            // file's own MIME type.
            scanItem.setMediaType(scanConfig.mediaType);
            scanItem.setMimeType(mimeType);
            scanItem.setWidth(width);
            scanItem.setHeight(height);
            scanItem.setSize(fileSize);
            scanItem.setParentId(parentId);
            scanItem.setDateModified(dateModified);

            FileFilterCallback fileFilter = scanConfig.fileFilter;
            // An item is kept when there is no filter or when the filter's accept returns false,
            // so accept returning true removes it.
            if (fileFilter == null || !fileFilter.accept(scanItem)) {
                // The thumbnail path is only kept under scoped storage.
                scanItem.setThumbnailPath(
                        ScopedStorageHelper.isScopedStorage() ? absolutePath : null);
                allItems.add(scanItem);
            }
        }

        return allItems;
    }

    /**
     * Returns null when scanFiles gives null or an empty list, so callers must handle a missing
     * summary.
     */
    public static ScanSummary scanSummary(final Context context, final String dirPath) {
        ArrayList<ScanItem> allItems = scanFiles(context, dirPath);
        ScanSummary summary = null;
        if (allItems != null && allItems.size() > 0) {
            // Sorting happens in place before reading index 0, so the first fields describe the
            // first item in sorted order, and the stored list keeps that order.
            ListSorter.sort(allItems);
            ScanItem firstItem = allItems.get(0);
            summary = new ScanSummary();
            summary.setFirstId(firstItem.getId());
            summary.setFirstPath(firstItem.getPath());
            summary.setFirstName(firstItem.getName());
            summary.setFirstMediaType(firstItem.getMediaType());
            summary.setCount(allItems.size());
            summary.setItems(allItems);
        }

        return summary;
    }
}

/*
 * Reads a media file's MIME type and, as a MediaInfo, its width, height and duration. Images go
 * through a bounds-only bitmap decode, and video and audio through MediaMetadataRetriever.
 * Unreadable files and values give zeros rather than exceptions.
 */
package app.core.base.common.util;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.webkit.MimeTypeMap;

import java.net.URLConnection;

import media.picker.library.core.model.MediaInfo;

/** 读取媒体文件的 MIME 类型、大小和时长 */
public final class MediaInfoReader {

    private MediaInfoReader() {
    }

    public static String getMimeType(String path) {
        // The text after the last dot, lower-cased, is looked up first. With no dot or an unknown
        // extension, URLConnection's name-based guess is used, which may itself be null.
        int dot = path.lastIndexOf('.');
        String type = dot < 0 ? null
                : MimeTypeMap.getSingleton().getMimeTypeFromExtension(path.substring(dot + 1).toLowerCase());
        return type != null ? type : URLConnection.guessContentTypeFromName(path);
    }

    public static MediaInfo readImageInfo(Context context, String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the bounds are decoded, so no pixel memory is allocated. A failed decode leaves the
        // sizes at -1, which Math.max turns into 0.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return new MediaInfo(Math.max(0, options.outWidth), Math.max(0, options.outHeight), 0L);
    }

    public static MediaInfo readVideoInfo(Context context, String path) {
        return readMetadata(path, true);
    }

    public static MediaInfo readAudioInfo(Context context, String path) {
        return readMetadata(path, false);
    }

    private static MediaInfo readMetadata(String path, boolean video) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            // Audio gets width and height 0. The duration is parsed as an int and then widened to
            // long.
            int width = video ? parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)) : 0;
            int height = video ? parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)) : 0;
            long duration = parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            return new MediaInfo(width, height, duration);
        } catch (RuntimeException e) {
            return new MediaInfo(0, 0, 0L);
        } finally {
            // The retriever is released on every path. An error from release is swallowed, so it
            // cannot replace the result already chosen.
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    private static int parseInt(String value) {
        try {
            // A missing key gives null and a non-numeric value fails parsing. Both read as 0.
            return value == null ? 0 : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}

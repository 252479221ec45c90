/*
 * Classifies media by MIME prefix and flags names that start with a dot as hidden; null input
 * always yields false.
 */
package media.picker.library.core.config;

import android.provider.MediaStore;

/** Checks on MIME types and names. */
public final class MediaTypeChecks {

    private MediaTypeChecks() {
    }

    public static boolean isImage(String mimeType) {
        // The check is case-sensitive: "Image/png" does not count as an image here.
        return mimeType != null && mimeType.startsWith("image/");
    }

    public static boolean isVideo(String mimeType) {
        return mimeType != null && mimeType.startsWith("video/");
    }

    public static boolean isAudio(String mimeType) {
        return mimeType != null && mimeType.startsWith("audio/");
    }

    /** Hidden entries are the dot-names, like the no-media marker. */
    public static boolean isHidden(String name) {
        return name != null && name.startsWith(".");
    }

    /**
     * Returns the platform's ".nomedia" name, which isHidden also treats as hidden.
     */
    public static String getNoMediaName() {
        return MediaStore.MEDIA_IGNORE_FILENAME;
    }
}

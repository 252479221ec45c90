/*
 * Integer codes for media kinds; ALL is 0, which matches ScanConfig's default mediaType.
 */
package media.picker.library.core.config;

/** The kinds of media a scan looks for. */
public final class MediaType {
    public static final int ALL = 0;
    public static final int IMAGE = 1;
    public static final int VIDEO = 2;
    public static final int AUDIO = 3;

    private MediaType() {
    }

    /**
     * These helpers return the constants; there is no helper for ALL.
     */
    public static int image() {
        return IMAGE;
    }

    public static int video() {
        return VIDEO;
    }

    public static int audio() {
        return AUDIO;
    }
}

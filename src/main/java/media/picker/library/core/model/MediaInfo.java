/*
 * An immutable record of width, height and duration, set once in the constructor.
 */
package media.picker.library.core.model;

/** Size and duration read from a media file. */
public class MediaInfo {
    private final int width;
    private final int height;
    private final long duration;

    /**
     * No checks are made, so zero or negative values are kept as given.
     */
    public MediaInfo(int width, int height, long duration) {
        this.width = width;
        this.height = height;
        this.duration = duration;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public long getDuration() {
        return duration;
    }
}

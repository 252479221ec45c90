/*
 * A mutable bean for one scanned file: create() returns an empty instance, and callers fill it
 * field by field through setters. Unset fields stay at Java defaults, 0 or null, so a reader
 * cannot tell an unset id, size or date from a real 0.
 */
package media.picker.library.core.model;

/** One scanned media file. */
public class ScanItem {
    private long id;
    /**
     * Kept apart from absolutePath; the bean never derives one from the other, so both must be
     * set.
     */
    private String path;
    private String absolutePath;
    private String name;
    /**
     * parentName and parentId are likewise independent, with no link between them checked.
     */
    private String parentName;
    private long duration;
    private int mediaType;
    private String mimeType;
    private int width;
    private int height;
    private long size;
    private long parentId;
    private long dateModified;
    /**
     * Null until set; no thumbnail is generated here.
     */
    private String thumbnailPath;

    /**
     * Same as the no-argument constructor; nothing is preset.
     */
    public static ScanItem create() {
        return new ScanItem();
    }

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public String getPath() { return path; }
    public void setPath(String path) { this.path = path; }
    public String getAbsolutePath() { return absolutePath; }
    public void setAbsolutePath(String absolutePath) { this.absolutePath = absolutePath; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getParentName() { return parentName; }
    public void setParentName(String parentName) { this.parentName = parentName; }
    public long getDuration() { return duration; }
    public void setDuration(long duration) { this.duration = duration; }
    public int getMediaType() { return mediaType; }
    public void setMediaType(int mediaType) { this.mediaType = mediaType; }
    public String getMimeType() { return mimeType; }
    public void setMimeType(String mimeType) { this.mimeType = mimeType; }
    public int getWidth() { return width; }
    public void setWidth(int width) { this.width = width; }
    public int getHeight() { return height; }
    public void setHeight(int height) { this.height = height; }
    public long getSize() { return size; }
    public void setSize(long size) { this.size = size; }
    public long getParentId() { return parentId; }
    public void setParentId(long parentId) { this.parentId = parentId; }
    public long getDateModified() { return dateModified; }
    public void setDateModified(long dateModified) { this.dateModified = dateModified; }
    public String getThumbnailPath() { return thumbnailPath; }
    public void setThumbnailPath(String thumbnailPath) { this.thumbnailPath = thumbnailPath; }
}

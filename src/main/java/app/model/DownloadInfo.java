package app.model;

/**
 * The state of one download as its listeners are told it.
 */
public class DownloadInfo {
    public long id;
    public String localUri;
    /** Why it failed or paused. */
    public int reason;
    public long currentBytes;
    public long totalBytes;
    /** Why it waits (network, storage). */
    public int waitReason;
}

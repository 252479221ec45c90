package sdk.feature.core.vip.model;

/**
 * The server's answer to a VIP sync: code 1 is VIP, with the expiry time in milliseconds.
 */
public final class SyncResult {
    private final int code;
    private final long expire;

    public SyncResult(int code, long expire) {
        this.code = code;
        this.expire = expire;
    }

    public int getCode() {
        return code;
    }

    public long getExpire() {
        return expire;
    }
}

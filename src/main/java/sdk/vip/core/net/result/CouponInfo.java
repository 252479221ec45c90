package sdk.vip.core.net.result;

/**
 * A coupon as the server returns it: its id, whether it can be used, its expiry time and its text.
 */
public final class CouponInfo {
    private final String couponId;
    private final boolean usable;
    private final long expireTime;
    private final String text;

    public CouponInfo(String couponId, boolean usable, long expireTime, String text) {
        this.couponId = couponId;
        this.usable = usable;
        this.expireTime = expireTime;
        this.text = text;
    }
}

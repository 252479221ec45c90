/*
 * Keeps the current prepay id in one static field shared by all callers. Both on…Set hooks have
 * empty bodies.
 */
package sdk.core.base.pay.wechat.wxpay;

public final class PrepayState {
    public static final PrepayState INSTANCE = new PrepayState();
    /**
     * Starts empty and is overwritten by each setPrepayId call.
     */
    public static String prepayId = "";

    public final void onAppIdSet(String appId) {
    }

    public final void onPrepayIdSet(String prepayId) {
    }

    public final void setPrepayId(String prepayId) {
        PrepayState.prepayId = prepayId;
    }

    public final String getPrepayId() {
        return prepayId;
    }
}

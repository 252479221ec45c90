package sdk.feature.core.common.account;

/**
 * The account's VIP flag as the account config carries it.
 */
public final class VipInfo {
    private boolean vip;

    public boolean isVip() {
        return vip;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }
}

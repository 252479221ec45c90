package sdk.vip.core.data.store;

/**
 * The VIP store's session: the goods group type the store shows now.
 */
public final class VipSession {
    public static final VipSession INSTANCE = new VipSession();

    private String currentGroupType;

    public String getCurrentGroupType() {
        return currentGroupType;
    }

    public void setCurrentGroupType(String groupType) {
        currentGroupType = groupType;
    }
}

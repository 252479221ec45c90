package trade.chatgpt.matrix.vip.bean;

/**
 * One barrage line or comment shown on the VIP store: who, what, and the avatar.
 */
public final class BarrageAndComment {
    private final String name;
    private final String content;
    private final String avatar;

    public BarrageAndComment(String name, String content, String avatar) {
        this.name = name;
        this.content = content;
        this.avatar = avatar;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public String getAvatar() {
        return avatar;
    }
}

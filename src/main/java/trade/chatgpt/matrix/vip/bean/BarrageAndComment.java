/*
 * Immutable holder of one nickname, text and avatar string, set by the constructor and read only
 * through getters; values are stored as passed, null included.
 */
package trade.chatgpt.matrix.vip.bean;

/**
 * VIP 商店展示的一条弹幕或评论：昵称、内容和头像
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

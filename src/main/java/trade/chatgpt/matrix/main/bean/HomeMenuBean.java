package trade.chatgpt.matrix.main.bean;

/** One entry of the home grid: a chat room with its title, icon and picture. */
public class HomeMenuBean {

    public final String title;

    public final String description;

    public final int icon;

    public final String chatRoomId;

    public final int photo;

    public HomeMenuBean(String title, String description, int icon, String chatRoomId, int photo) {
        this.title = title;
        this.description = description;
        this.icon = icon;
        this.chatRoomId = chatRoomId;
        this.photo = photo;
    }

    public String getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }

    public String getChatRoomId() {
        return chatRoomId;
    }

    public int getPhoto() {
        return photo;
    }
}

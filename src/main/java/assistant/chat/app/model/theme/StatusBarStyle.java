package assistant.chat.app.model.theme;

/** How a theme draws the status bar. */
public class StatusBarStyle {
    private final boolean darkFont;

    public StatusBarStyle(boolean darkFont) {
        this.darkFont = darkFont;
    }

    public boolean isDarkFont() {
        return darkFont;
    }
}

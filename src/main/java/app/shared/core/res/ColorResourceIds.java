package app.shared.core.res;

public final class ColorResourceIds {

    public static final int linkColor = com.calnofen.mindgptcts.R.color.chat_link_color;
}

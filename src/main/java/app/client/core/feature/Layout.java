package app.client.core.feature;

public final class Layout {
    public static final int layout = com.calnofen.mindgptcts.R.layout.shell_web_layout;
}

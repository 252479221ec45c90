package app.client.core.feature;

public final class Id {
    public static final int emptyView = com.calnofen.mindgptcts.R.id.shell_web_empty;
    public static final int topBar = com.calnofen.mindgptcts.R.id.shell_web_top_bar;
    public static final int webView = com.calnofen.mindgptcts.R.id.shell_web_view;
}

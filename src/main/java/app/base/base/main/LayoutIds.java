package app.base.base.main;

public final class LayoutIds {
    public static final int optionDialog = com.calnofen.mindgptcts.R.layout.chat_option_dialog;
}

package app.chat.core.ui;

public final class LayoutIds {
    public static final int lottieWeb = com.calnofen.mindgptcts.R.layout.shell_lottie_web;
    public static final int webLottie = com.calnofen.mindgptcts.R.layout.shell_lottie_web;
}

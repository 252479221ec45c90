package app.chat.core.ui;

import com.calnofen.mindgptcts.R;

public final class LayoutIds {
    public static final int lottieWeb = R.layout.chat_lottie_web;
    public static final int webLottie = R.layout.chat_web_lottie;

    private LayoutIds() {
    }
}

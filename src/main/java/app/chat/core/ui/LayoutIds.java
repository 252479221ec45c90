package app.chat.core.ui;

public final class LayoutIds {
    public static final int lottieWeb = com.calnofen.mindgptcts.R.layout.shell_lottie_web;
    public static final int webLottie = com.calnofen.mindgptcts.R.layout.shell_lottie_web;
    public static final int chatRecordItem = com.calnofen.mindgptcts.R.layout.chat_record_item;
    public static final int linearImageRecycler = com.calnofen.mindgptcts.R.layout.chat_linear_image_recycler;
    public static final int threeImage = com.calnofen.mindgptcts.R.layout.chat_three_image;
    public static final int topBarItem = com.calnofen.mindgptcts.R.layout.chat_top_bar_item;
}

package app.chat.client.ui;

import com.calnofen.mindgptcts.R;

/** Icons and pictures of the home grid's chat rooms. */
public final class Drawables {
    public static final int homeMenuIcon1 = R.drawable.chat_home_icon_01;
    public static final int homeMenuIcon2 = R.drawable.chat_home_icon_02;
    public static final int homeMenuIcon3 = R.drawable.chat_home_icon_03;
    public static final int homeMenuIcon4 = R.drawable.chat_home_icon_04;
    public static final int homeMenuIcon5 = R.drawable.chat_home_icon_05;
    public static final int homeMenuIcon6 = R.drawable.chat_home_icon_06;
    public static final int homeMenuIcon7 = R.drawable.chat_home_icon_07;
    public static final int homeMenuIcon8 = R.drawable.chat_home_icon_08;
    public static final int homeMenuIcon9 = R.drawable.chat_home_icon_09;
    public static final int homeMenuIcon10 = R.drawable.chat_home_icon_10;
    public static final int homeMenuIcon11 = R.drawable.chat_home_icon_11;
    public static final int homeMenuIcon12 = R.drawable.chat_home_icon_12;
    public static final int homeMenuIcon13 = R.drawable.chat_home_icon_13;
    public static final int homeMenuIcon14 = R.drawable.chat_home_icon_14;
    public static final int homeMenuIcon15 = R.drawable.chat_home_icon_15;
    public static final int homeMenuIcon16 = R.drawable.chat_home_icon_16;
    public static final int homeMenuIcon17 = R.drawable.chat_home_icon_17;
    public static final int homeMenuIcon18 = R.drawable.chat_home_icon_18;
    public static final int homeMenuIcon19 = R.drawable.chat_home_icon_19;
    public static final int homeMenuIcon20 = R.drawable.chat_home_icon_20;
    public static final int homeMenuIcon21 = R.drawable.chat_home_icon_21;
    public static final int homeMenuIcon22 = R.drawable.chat_home_icon_22;
    public static final int homeMenuIcon23 = R.drawable.chat_home_icon_23;
    public static final int homeMenuIcon24 = R.drawable.chat_home_icon_24;
    public static final int homeMenuPhoto1 = R.drawable.chat_home_photo_01;
    public static final int homeMenuPhoto2 = R.drawable.chat_home_photo_02;
    public static final int homeMenuPhoto3 = R.drawable.chat_home_photo_03;
    public static final int homeMenuPhoto4 = R.drawable.chat_home_photo_04;
    public static final int homeMenuPhoto5 = R.drawable.chat_home_photo_05;
    public static final int homeMenuPhoto6 = R.drawable.chat_home_photo_06;
    public static final int homeMenuPhoto7 = R.drawable.chat_home_photo_07;
    public static final int homeMenuPhoto8 = R.drawable.chat_home_photo_08;
    public static final int homeMenuPhoto9 = R.drawable.chat_home_photo_09;
    public static final int homeMenuPhoto10 = R.drawable.chat_home_photo_10;
    public static final int homeMenuPhoto11 = R.drawable.chat_home_photo_11;
    public static final int homeMenuPhoto12 = R.drawable.chat_home_photo_12;
    public static final int homeMenuPhoto13 = R.drawable.chat_home_photo_13;
    public static final int homeMenuPhoto14 = R.drawable.chat_home_photo_14;
    public static final int homeMenuPhoto15 = R.drawable.chat_home_photo_15;
    public static final int homeMenuPhoto16 = R.drawable.chat_home_photo_16;
    public static final int homeMenuPhoto17 = R.drawable.chat_home_photo_17;
    public static final int homeMenuPhoto18 = R.drawable.chat_home_photo_18;
    public static final int homeMenuPhoto19 = R.drawable.chat_home_photo_19;
    public static final int homeMenuPhoto20 = R.drawable.chat_home_photo_20;
    public static final int homeMenuPhoto21 = R.drawable.chat_home_photo_21;
    public static final int homeMenuPhoto22 = R.drawable.chat_home_photo_22;
    public static final int homeMenuPhoto23 = R.drawable.chat_home_photo_23;
    public static final int homeMenuPhoto24 = R.drawable.chat_home_photo_24;
    public static final int defaultChatPhoto = R.drawable.chat_home_photo_default;

    private Drawables() {
    }
}

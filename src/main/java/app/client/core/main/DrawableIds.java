package app.client.core.main;

import com.calnofen.mindgptcts.R;

/** 按会话ID取的图标：每个会话一个主图标和一个副图标 */
public final class DrawableIds {
    public static final int primaryIcon01 = R.drawable.chat_bot_primary_01;
    public static final int primaryIcon02 = R.drawable.chat_bot_primary_02;
    public static final int primaryIcon03 = R.drawable.chat_bot_primary_03;
    public static final int primaryIcon04 = R.drawable.chat_bot_primary_04;
    public static final int primaryIcon05 = R.drawable.chat_bot_primary_05;
    public static final int primaryIcon06 = R.drawable.chat_bot_primary_06;
    public static final int primaryIcon07 = R.drawable.chat_bot_primary_07;
    public static final int primaryIcon08 = R.drawable.chat_bot_primary_08;
    public static final int primaryIcon09 = R.drawable.chat_bot_primary_09;
    public static final int primaryIcon10 = R.drawable.chat_bot_primary_10;
    public static final int primaryIcon11 = R.drawable.chat_bot_primary_11;
    public static final int primaryIcon12 = R.drawable.chat_bot_primary_12;
    public static final int primaryIcon13 = R.drawable.chat_bot_primary_13;
    public static final int primaryIcon14 = R.drawable.chat_bot_primary_14;
    public static final int primaryIcon15 = R.drawable.chat_bot_primary_15;
    public static final int primaryIcon16 = R.drawable.chat_bot_primary_16;
    public static final int primaryIcon17 = R.drawable.chat_bot_primary_17;
    public static final int primaryIcon18 = R.drawable.chat_bot_primary_18;
    public static final int secondaryIcon01 = R.drawable.chat_bot_secondary_01;
    public static final int secondaryIcon02 = R.drawable.chat_bot_secondary_02;
    public static final int secondaryIcon03 = R.drawable.chat_bot_secondary_03;
    public static final int secondaryIcon04 = R.drawable.chat_bot_secondary_04;
    public static final int secondaryIcon05 = R.drawable.chat_bot_secondary_05;
    public static final int secondaryIcon06 = R.drawable.chat_bot_secondary_06;
    public static final int secondaryIcon07 = R.drawable.chat_bot_secondary_07;
    public static final int secondaryIcon08 = R.drawable.chat_bot_secondary_08;
    public static final int secondaryIcon09 = R.drawable.chat_bot_secondary_09;
    public static final int secondaryIcon10 = R.drawable.chat_bot_secondary_10;
    public static final int secondaryIcon11 = R.drawable.chat_bot_secondary_11;
    public static final int secondaryIcon12 = R.drawable.chat_bot_secondary_12;
    public static final int secondaryIcon13 = R.drawable.chat_bot_secondary_13;
    public static final int secondaryIcon14 = R.drawable.chat_bot_secondary_14;
    public static final int secondaryIcon15 = R.drawable.chat_bot_secondary_15;
    public static final int secondaryIcon16 = R.drawable.chat_bot_secondary_16;
    public static final int secondaryIcon17 = R.drawable.chat_bot_secondary_17;
    public static final int secondaryIcon18 = R.drawable.chat_bot_secondary_18;

    private DrawableIds() {
    }
}

package app.chat.main.base;

import com.calnofen.mindgptcts.R;

/** 聊天对话框的样式ID */
public final class StyleIds {
    public static final int dialogTheme = R.style.ChatDialogTheme;
    public static final int dialogAnimation = R.style.ChatDialogAnimation;

    private StyleIds() {
    }
}

package app.chat.main.base;

import com.calnofen.mindgptcts.R;

/** 聊天界面的布局ID */
public final class LayoutIds {
    public static final int itemChatQuestion = R.layout.chat_item_question;
    public static final int itemChatAnswer = R.layout.chat_item_answer;
    public static final int itemChatPrompt = R.layout.chat_item_prompt;
    public static final int dialogPrompt = R.layout.chat_dialog_prompt;

    private LayoutIds() {
    }
}

package app.chat.main.base;

import com.calnofen.mindgptcts.R;

/** 聊天界面的控件ID */
public final class ViewIds {
    public static final int questionText = R.id.chat_question_text;
    public static final int answerText = R.id.chat_answer_text;
    public static final int waitingView = R.id.chat_waiting_view;
    public static final int waitingImage = R.id.chat_waiting_image;
    public static final int closeButton = R.id.chat_close_button;
    public static final int confirmButton = R.id.chat_confirm_button;

    private ViewIds() {
    }
}

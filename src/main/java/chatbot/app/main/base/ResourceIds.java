/*
 * Holds the view ids that the main chat page and its clear-chat confirm dialog look up. The
 * private constructor keeps the class a holder of constants only.
 */
package chatbot.app.main.base;

import com.calnofen.mindgptcts.R;

/** 主聊天页和清空确认框的控件ID */
public final class ResourceIds {
    public static final int titleId = R.id.chat_main_title;
    public static final int moreButtonId = R.id.chat_main_more;
    public static final int clearChatButtonId = R.id.chat_main_clear;
    public static final int recyclerViewId = R.id.chat_main_list;
    public static final int inputId = R.id.chat_main_input;
    public static final int sendButtonId = R.id.chat_main_send;
    /**
     * These last two ids are the confirm dialog's buttons, not the page's.
     */
    public static final int cancelButton = R.id.chat_confirm_cancel;
    public static final int confirmButton = R.id.chat_confirm_ok;

    private ResourceIds() {
    }
}

/*
 * Holds the string ids for the main chat page's hints: requests sent too often, an answer still
 * pending, and a general error.
 */
package chatbot.app.main.base;

import com.calnofen.mindgptcts.R;

/** 主聊天页的提示文字ID */
public final class StringResourceIds {
    public static final int rateLimitMsg = R.string.chat_request_too_frequent;
    public static final int stillWaitingMsg = R.string.chat_still_waiting;
    public static final int errorMsg = R.string.chat_error_hint;

    private StringResourceIds() {
    }
}

package assistant.app.main.chat;

import com.calnofen.mindgptcts.R;

/** 提问页的字符串ID */
public final class StringIds {
    public static final int request_too_frequent = R.string.chat_request_too_frequent;
    public static final int chat_error = R.string.chat_error_hint;

    private StringIds() {
    }
}

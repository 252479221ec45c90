package app.chat.core.feature;

import com.calnofen.mindgptcts.R;

/** 聊天用到的资源ID */
public final class ResIds {

    public static final int ERROR_HINT = R.string.chat_error_hint;

    private ResIds() {
    }
}

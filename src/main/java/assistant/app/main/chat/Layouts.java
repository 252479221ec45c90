/*
 * Aliases for the chat prompt screen's layout and its sent and received row layouts; never
 * instantiated.
 */
package assistant.app.main.chat;

import com.calnofen.mindgptcts.R;

/** 提问页的布局ID */
public final class Layouts {
    public static final int item_chat_sent = R.layout.chat_item_sent;
    public static final int item_chat_received = R.layout.chat_item_received;
    public static final int activity_chat = R.layout.chat_activity_prompt;

    private Layouts() {
    }
}

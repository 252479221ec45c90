/*
 * Holds the main chat page's layout resource id and is never instantiated.
 */
package chatbot.app.main.base;

import com.calnofen.mindgptcts.R;

/** 主聊天页的布局ID */
public final class LayoutIds {
    public static final int chatLayout = R.layout.chat_activity_main;

    private LayoutIds() {
    }
}

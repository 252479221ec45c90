/*
 * Shows ChatDialog over an activity through one shared instance, tagged with the dialog's class
 * name.
 */
package assistant.app.main.manager;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import app.chat.main.conversation.dialog.ChatDialog;

/** 次数用完时的提示：开通会员对话框。 */
public final class NoticeManager {
    private static final NoticeManager INSTANCE = new NoticeManager();

    public static NoticeManager getInstance() {
        return INSTANCE;
    }

    public void showNotice(Activity activity) {
        // Only a FragmentActivity that isn't finishing can host the dialog; otherwise the call
        // does nothing.
        if (activity instanceof FragmentActivity && !activity.isFinishing()) {
            new ChatDialog().show(((FragmentActivity) activity).getSupportFragmentManager(), ChatDialog.class.getSimpleName());
        }
    }
}

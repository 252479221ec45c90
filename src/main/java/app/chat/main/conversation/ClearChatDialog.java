/*
 * A confirmation dialog that, once confirmed, hands every record in the adapter to the session
 * callback, empties the adapter's list, redraws it, closes itself and shows a toast.
 */
package app.chat.main.conversation;

import android.content.Context;

import chatgpt.ChatActivity2;

import com.blankj.utilcode.util.ToastUtils;

import framework.core.app.impl.StringDecoder;
import app.chat.client.ui.home.ConfirmDialog;

public class ClearChatDialog extends ConfirmDialog {

    public final ChatActivity2 chatManager;

    public ClearChatDialog(ChatActivity2 chatManager, Context context) {
        super(context);
        this.chatManager = chatManager;
    }

    @Override
    public void onConfirm() {
        // This must run before the clear on the next line, because it walks the adapter's current
        // list; after the clear there would be nothing to pass on.
        ChatActivity2.getMessageAdapter(chatManager).removeAllRecords();
        ChatActivity2.getMessageAdapter(chatManager).getData().clear();
        // Emptying the backing list does not redraw the rows by itself; the full refresh does.
        ChatActivity2.getMessageAdapter(chatManager).notifyDataSetChanged();
        dismiss();
        // The count is read after the clear, so it reflects the emptied list.
        ToastUtils.showLong(StringDecoder.decode("") + ChatActivity2.getMessageAdapter(chatManager).getData().size() + StringDecoder.decode(""));

    }
}

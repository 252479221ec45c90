/*
 * Captures the generic type List<ChatRecord> in a TypeToken subclass, so Gson can read a list of
 * chat records, and keeps the activity that created it.
 */
package app.chat.main.conversation;

import chatgpt.ChatActivity2;

import java.util.List;

import trade.chatgpt.matrix.main.datebase.ChatRecord;

import com.google.gson.reflect.TypeToken;

public class ChatRecordLoader extends TypeToken<List<ChatRecord>> {
    public final ChatActivity2 chatManager;

    public ChatRecordLoader(final ChatActivity2 context) {
        super();
        chatManager = context;
    }
}

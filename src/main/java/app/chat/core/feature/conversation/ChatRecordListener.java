/*
 * Callbacks a chat screen can implement to react to state index and context switch changes, record
 * additions, updates, deletions and saves, and incoming messages by chat id and type.
 */
package app.chat.core.feature.conversation;

import trade.chatgpt.matrix.main.datebase.ChatRecord;

public interface ChatRecordListener {
    void onStateChanged(int index);

    void onSwitchChanged(boolean isStartContext);

    void onRecordAdded(ChatRecord newRecord);

    void onRecordUpdated(ChatRecord updateRecord);

    void onRecordDeleted(ChatRecord deleteRecord);

    void onMessageReceived(String chatId, int chatType, String content);//接收到消息

    void onRecordSaved(ChatRecord saveRecord);
}

package app.chat.main.conversation;

import chatgpt.ChatActivity2;

import java.util.List;

import trade.chatgpt.matrix.main.datebase.ChatRecord;

import wn6.zmn6na.at4.ammrae.ezdes7;

public class ChatRecordLoader extends ezdes7<List<ChatRecord>> {
    public final ChatActivity2 chatManager;

    public ChatRecordLoader(final ChatActivity2 context) {
        super();
        chatManager = context;
    }
}

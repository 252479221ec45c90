package assistant.chat.app.main.presenter;

import android.content.Context;

import org.json.JSONArray;

import java.util.List;

import app.chat.core.feature.conversation.ChatRecordListener;
import app.chat.core.feature.conversation.ChatSession;
import app.chat.core.feature.conversation.ValueHandler;
import trade.chatgpt.matrix.main.datebase.ChatRecord;

/**
 * The assistant chat page's presenter: the chat session (records in the database, the answer from the
 * chat server) with the page as its view.
 */
public class ChatPresenter extends ChatSession {

    public ChatPresenter(Context context, ChatCallback view) {
        super(context, null);
        setView(view);
    }

    public void setView(ChatCallback view) {
        setListener(view == null ? null : new ViewListener(view));
    }

    public boolean isRequesting() {
        return isActive();
    }

    public void loadRecords(String sessionId, ValueHandler<List<ChatRecord>> callback) {
        loadRecent(sessionId, callback);
    }

    public void loadMoreRecords(String sessionId, int firstRecordId, int pageSize, ValueHandler<List<ChatRecord>> callback) {
        loadOlder(sessionId, firstRecordId, pageSize, callback);
    }

    /** The context sent with a question: the last records of the page. */
    public JSONArray buildMessages(List<ChatRecord> records) {
        return toJsonArray(records);
    }

    public void requestAnswer(String sessionId, JSONArray messages, String model, ChatRecord record) {
        send(sessionId, messages, model, record);
    }

    public String parseVoiceResult(String result) {
        return extractText(result);
    }

    public void release() {
        stop();
    }

    /** The session's events, each told to the page as the page's event of the same meaning. */
    private static final class ViewListener implements ChatRecordListener {
        private final ChatCallback view;

        ViewListener(ChatCallback view) {
            this.view = view;
        }

        @Override
        public void onStateChanged(int index) {
            view.onAnswerFinished(index);
        }

        @Override
        public void onSwitchChanged(boolean isStartContext) {
        }

        /** A streamed answer's first frame. */
        @Override
        public void onRecordDeleted(ChatRecord record) {
            view.onAnswerReceived(record);
        }

        /** A streamed answer typed out one step further. */
        @Override
        public void onRecordAdded(ChatRecord record) {
            view.onAnswerUpdated(record);
        }

        /** A streamed answer stored with its id. */
        @Override
        public void onRecordUpdated(ChatRecord record) {
            view.onRecordSaved(record);
        }

        @Override
        public void onMessageReceived(String chatId, int chatType, String content) {
            view.onRequestFailed(chatId, chatType, content);
        }

        /** A whole answer (not streamed) stored: the request is over and the answer shows. */
        @Override
        public void onRecordSaved(ChatRecord record) {
            if (record.isSend == 0) {
                view.onAnswerFinished(0);
            }
            view.onAnswerReceived(record);
        }
    }
}

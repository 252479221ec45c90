/*
 * Defines what the chat page must handle from its presenter: records added, an answer's first
 * frame, its typed-out steps, its saved record, the end of a request, and failed requests.
 */
package assistant.chat.app.main.presenter;

import trade.chatgpt.matrix.main.datebase.ChatRecord;

/** The chat page as its presenter sees it. */
public interface ChatCallback {
    void addRecord(ChatRecord record);

    void onAnswerFinished(int code);

    void onAnswerUpdated(ChatRecord record);

    void onRecordSaved(ChatRecord record);

    void onAnswerReceived(ChatRecord record);

    void onRequestFailed(String requestSessionId, int code, String message);
}

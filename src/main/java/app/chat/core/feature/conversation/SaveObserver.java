/*
 * Handles the row id from StreamCallback.onData's insert on the main thread: it sets saved on the
 * callback so later typing ticks wait 50 ms, writes the id into the inserted record and passes
 * that record to the session listener's onRecordUpdated.
 */
package app.chat.core.feature.conversation;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import trade.chatgpt.matrix.main.datebase.ChatRecord;

public class SaveObserver implements Observer<Long> {
    public final StreamCallback callback;
    public final ChatRecord record;

    public SaveObserver(StreamCallback callback1, ChatRecord record1) {
        this.callback = callback1;
        this.record = record1;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onError(Throwable throwable) {

    }

    @Override
    public void onNext(Long id) {
        StreamCallback.setSaved(callback, true);
        // 更新记录对象的ID
        record.setId(Math.toIntExact(id));

        if (ChatSession.getListener(callback.session) != null) {
            ChatSession.getListener(callback.session).onRecordUpdated(record);
        }

    }
}

/*
 * Receives a streaming reply started by ChatSession.sendStreaming. The first onResult creates the
 * reply record holding one character and starts a TypingRunnable loop; later calls only replace
 * text, and each tick moves the record's content one step toward it. onData saves text as a
 * separate record through SaveObserver, whose success sets saved and shortens the tick delay, and
 * onError sets finished so the next tick ends the loop.
 */
package app.chat.core.feature.conversation;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import trade.chatgpt.matrix.main.datebase.ChatRecord;

import app.platform.core.vendor.events.EventBuilder;
import app.sdk.core.network.api.ApiClient;
import app.sdk.core.SdkFacade;
import framework.core.app.impl.StringDecoder;

public class StreamCallback implements ApiClient.DataCallback<String> {

    public final String chatId;
    public final long startTime;
    public final ChatRecord userRecord;
    public final ChatSession session;
    /**
     * The reply record being typed; null until the first chunk arrives.
     */
    public ChatRecord record;
    public boolean finished ;
    /**
     * Latest chunk; TypingRunnable treats it as the full text so far and copies its prefix into
     * record.content.
     */
    public String text;

    /**
     * Set by SaveObserver once onData's record is stored; after that each tick waits 50 ms.
     */
    public boolean saved;

    public StreamCallback(ChatSession session, String chatId, long startTime, ChatRecord userRecord) {
        this.session = session;
        this.chatId = chatId;
        this.startTime = startTime;
        this.userRecord = userRecord;
        record = null;
        finished = false;
        text = null;
        saved = false;
    }

    public static ChatRecord getRecord(StreamCallback callback) {
        return callback.record;
    }

    public static boolean setSaved(StreamCallback callback, boolean saved) {
        callback.saved = saved;
        return saved;
    }

    public static String getText(StreamCallback callback) {
        return callback.text;
    }

    public static boolean isFinished(StreamCallback callback) {
        return callback.finished;
    }

    @Override
    public void onResult(String chunk) {
        ChatSession.setActive(session, true);

        if (record == null) {
            saved = false;
            // Starts with only the first character, so an empty first chunk makes substring throw;
            // status 1 marks it as still typing before the listener gets it through
            // onRecordDeleted.
            record = new ChatRecord(chatId, SdkFacade.getUserId(), 0,
                    System.currentTimeMillis(), chunk.substring(0,1), 0);
            text = chunk;
            record.status = 1;

            if(ChatSession.getListener(session) != null){
                ChatSession.getListener(session).onRecordDeleted(record);
            }


            // 埋点
            EventBuilder builder = new EventBuilder();
            builder.setCategory(StringDecoder.decode(""));
            // Reports the time from send to first chunk.
            builder.setMyTimestamp(System.currentTimeMillis()-startTime);
            builder.build().report();
            scheduleTyping(true);
        } else {
            text = chunk;

        }
    }

    /**
     * The first tick (srt true) waits 500 ms and later ticks use ApiClient's switch value, but
     * once saved is true every tick waits 50 ms; only later ticks push the record to
     * onRecordAdded.
     */
    public void scheduleTyping(boolean srt) {

        Handler mHandler = new Handler(Looper.getMainLooper()) ;

        if (ChatSession.getListener(session) != null && !srt) {
            ChatSession.getListener(session).onRecordAdded(record);
        }
        int delay = srt ? 500 : ApiClient.getInstance().getSwitchValue();
        if(saved){delay= 50 ;}

        mHandler.postDelayed(new TypingRunnable(this), delay);
    }

    @Override
    public void onError(String code, String error) {

        // Clears active and shows the error, reports code and message with elapsed time, then sets
        // finished so the pending tick ends typing.
        ChatSession.setActive(session, false);


        ChatSession.handleResult(session, code, error,userRecord);

        EventBuilder b = new EventBuilder();
        b.setCategory(StringDecoder.decode(""));
        b.setMyTimestamp(System.currentTimeMillis()-startTime);
        b.setErrorCode(code);
        b.setTargetId(error);
        b.build().report();
        finished = true;

    }

    @Override
    public void onData(String text) {
        if (!TextUtils.isEmpty(text)) {
            String clean;
            // A trailing decoded marker is cut off before saving: a text of length 10 ending in a
            // marker of length n is saved as its first 10 − n characters.
            if (text.endsWith(StringDecoder.decode(""))) {
               clean = text.substring(0, text.length() - StringDecoder.decode("").length());
            }else {
                clean = text;
            }
            // 埋点
            EventBuilder builder = new EventBuilder();
            builder.setCategory(StringDecoder.decode(""));
            builder.setMyTimestamp(System.currentTimeMillis()-startTime);

            builder.build().report();

            ChatRecord r = new ChatRecord(chatId, SdkFacade.getUserId(), 0,
                    System.currentTimeMillis(), clean, 0);
            // The insert runs on io; SaveObserver takes the id on the main thread.
            Observable.fromCallable(() -> {
                // 执行插入并返回结果
                return ChatSession.getDao(session).insertRecord(r);
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SaveObserver(this, r));
        }
    }
}

/*
 * Runs one chat conversation: it reads and writes ChatRecord rows through the app database's chat
 * DAO on the RxJava io scheduler, turns the last two records into a JSON message array, and sends
 * it through ApiClient. send picks between sendStreaming, which hands the reply to a
 * StreamCallback that reads and changes this object through the static accessors, and
 * sendWithoutStreaming, whose inline callback stores each data piece as a new record. Both paths
 * report failures through showResult, which maps the error code to a message type for the
 * listener. The active, streaming and lastResponseTime fields are shared with the callbacks and
 * TypingRunnable while a reply is in flight.
 */
package app.chat.core.feature.conversation;

import android.content.Context;
import android.text.TextUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

import trade.chatgpt.matrix.main.datebase.AppDatabase;
import trade.chatgpt.matrix.main.datebase.ChatRecord;

import app.chat.core.feature.ResIds;
import app.sdk.core.network.api.ApiClient;
import app.sdk.core.SdkFacade;
import framework.core.app.impl.StringDecoder;

public class ChatSession {


    /**
     * Taken once in the constructor; every load, insert, update and delete in this file goes
     * through it.
     */
    public ChatRecordDao dao;

    /**
     * Set by the constructor to forward to ApiClient.sendRequest with an empty fourth argument;
     * sendWithoutStreaming does nothing when it is null.
     */
    public RequestSender requester;

    public Context context;
    /**
     * May be null; every call site in this class checks it before use.
     */
    public ChatRecordListener listener;

    /**
     * Set true by StreamCallback on the first chunk and false on stream error or when typing ends;
     * stop only cancels while it is true.
     */
    public boolean active=false;
    /**
     * When true, the next TypingRunnable tick stops revealing text and resets it to false.
     */
    public boolean streaming = false;
    /**
     * Set to the send time by sendWithoutStreaming; its error and data callbacks do nothing while
     * it is 0.
     */
    public long lastResponseTime = 0L;

    public ChatSession(Context context, ChatRecordListener listeners) {

        this.listener = listeners;
        this.context = context;
        List<String> messageHistory = new ArrayList<>();
        dao = AppDatabase.getInstance(context).chatDao();
        // 初始化请求对象
        this.requester = new RequestSender() {
            public void send(String conversationId, JSONArray messages, String model, ApiClient.ResultCallback callback) {
                ApiClient.getInstance().sendRequest(messages, model, String.valueOf(conversationId),"",  callback);

            }
        };

    }

    /**
     * These static accessors let StreamCallback, SaveObserver and TypingRunnable read and change
     * this session's fields; each setter returns the value it was given.
     */
    public static boolean setStreaming(ChatSession session, boolean streaming) {
        session.streaming = streaming;
        return streaming;
    }

    public static void handleResult(ChatSession session, String code, String message, ChatRecord userRecord) {
        session.showResult(code, message, userRecord);
    }

    public static boolean isStreaming(ChatSession session) {
        return session.streaming;
    }

    public static boolean setActive(ChatSession session, boolean active) {
        session.active = active;
        return active;
    }

    public static long getLastResponseTime(ChatSession session) {
        return session.lastResponseTime;
    }

    public static ChatRecordDao getDao(ChatSession session) {
        return session.dao;
    }

    public static ChatRecordListener getListener(ChatSession session) {
        return session.listener;
    }

    /**
     * Fire-and-forget on the io scheduler: neither the result nor an asynchronous error is
     * observed, and the catch only covers exceptions thrown while building the chain.
     */
    public void updateRecord(ChatRecord record){
        try {
            dao.updateRecord(record)
                    .subscribeOn(Schedulers.io())
                    .subscribe();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Passes offset and limit to queryOlderByChatId, keeps only the query's first emission, and
     * reverses the list before the callback gets it on the main thread; an empty list is handed
     * over unchanged.
     */
    public void loadOlder(String chatId, int offset,int limit, ValueHandler<List<ChatRecord>> callback){

        try {

            dao.queryOlderByChatId(chatId, offset,limit).take(1L).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(records -> {
                        if (records != null && records.size() > 0) {
                            Collections.reverse(records);
                        }
                        callback.handle(records);

                    });
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Same flow as loadOlder for the latest 100 records of chatId.
     */
    public void loadRecent(String chatId, ValueHandler<List<ChatRecord>> callback)
    {


        try {
            dao.queryLatestByChatId(chatId, 100).take(1L).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(records -> {
                        if (records != null && records.size() > 0) {
                            Collections.reverse(records);
                        }
                        callback.handle(records);
                    });
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Inserts on io, then on the main thread writes the returned row id into this same record;
     * Math.toIntExact throws ArithmeticException for ids outside int range, and failures reach the
     * empty onError, leaving the id as it was.
     */
    public void insertRecord(ChatRecord record){

        Observable.fromCallable(() -> {
            // 执行插入并返回结果
            return dao.insertRecord(record);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Long id) {
                        // 更新记录对象的ID
                        record.setId(Math.toIntExact(id));
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Deletes the record rather than saving it: with id 0 the row is matched by chat id, content
     * and create time, otherwise the record itself is passed to deleteRecords.
     */
    public void saveRecord(ChatRecord record) {
        try {

            ((record.id == 0)
                    ? dao.deleteByContent(record.chatId, record.content, record.createTime)
                    .subscribeOn(Schedulers.io())
                    : dao.deleteRecords(record)
                    .subscribeOn(Schedulers.io())).subscribe();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Copies the first returned id into record.id. With no observeOn here, the assignment happens
     * on the io thread; an id outside int range is caught and printed and record.id stays
     * unchanged.
     */
    public void saveId(ChatRecord record) {

        try {
            dao.insertRecords(record)
                    .subscribeOn(Schedulers.io()).subscribe(new SingleObserver<Long[]>() {
                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onSuccess(Long[] ids) {
                    // 获取插入的ID
                    if (ids != null && ids.length > 0) {
                        long insertedId = (long) ids[0];
                        try {

                            record.id= Math.toIntExact(insertedId);
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }

                    }

                @Override
                public void onError(Throwable e) {
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void setListener(ChatRecordListener listeners) {
        this.listener = listeners;
    }

    public boolean isActive() {
        return active;
    }

    /**
     * Puts content under one decoded key and adds a second decoded pair chosen by whether isSend
     * is 1. Default and error records, and any JSON exception, give null.
     */
    public JSONObject toJson(ChatRecord record) {
        try {
            if(!record.isDefault && !record.isErrorMsg){
               JSONObject json = new JSONObject();
               json.put(StringDecoder.decode(""), record.content);
               String key;
               String value;
               if (record.isSend == 1) {
                   key = StringDecoder.decode("");
                   value = StringDecoder.decode("");
               } else {
                   key = StringDecoder.decode("");
                   value = StringDecoder.decode("");
               }
               json.put(key, value);
               return json;
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Sends only the last two records, oldest first: [a, b, c] gives [toJson(b), toJson(c)], [a]
     * gives [toJson(a)], null or empty gives an empty array, and records whose toJson is null are
     * skipped.
     */
    public JSONArray toJsonArray(List<ChatRecord> records) {
        JSONArray gptMessages = new JSONArray();
        if(records != null){
            if(records.size()>1){
                JSONObject json = toJson(records.get(records.size()-2));
                if(json != null){
                    gptMessages.put(json );
                }
            }
            if(records.size()>0){
                JSONObject json = toJson(records.get(records.size()-1));
                if(json != null){
                    gptMessages.put(json );
                }
            }
        }

        return gptMessages;
    }

    /**
     * The ApiClient feature flag picks streaming through StreamCallback; otherwise the reply
     * arrives through sendWithoutStreaming's callback.
     */
    public void send(String conversationId, JSONArray messages, String model, ChatRecord userRecord) {
        // 发送API请求，得到的结果会通过回调发送
        if(ApiClient.getInstance().isFeatureEnabled()){
            sendStreaming(conversationId, messages, model, userRecord);
        }else {
            sendWithoutStreaming(conversationId, messages, model, userRecord);
        }

    }
    public final void sendWithoutStreaming(final String conversationId, final JSONArray messages, final String model, final ChatRecord userRecord){
        if(requester!= null){
           lastResponseTime = System.currentTimeMillis();
            requester.send(conversationId, messages, model, new ApiClient.ResultCallback<String>() {
                @Override
                public void onError(String code, String message) {
                    // onSwitchChanged(false) is sent before showResult, and only when a listener
                    // exists.
                    if(lastResponseTime != 0L){
                        if(listener != null){

                            listener.onSwitchChanged(false);
                            showResult(code, message,userRecord);
                        }
                    }

                }
                @Override
                public void onResult(String result) {
                    // For a user-sent record with a non-empty result, the result is kept as JSON
                    // in expand before saveId inserts it; if the JSON fails the record is still
                    // inserted, and any other non-null record is inserted as is.
                    if (userRecord != null && userRecord.isSend == 1 && !TextUtils.isEmpty(result)) {
                        try {
                            JSONObject json = new JSONObject();
                            json.put(StringDecoder.decode(""), result);

                            userRecord.expand = json.toString();

                            saveId(userRecord);
                        }catch (Exception e){
                            e.printStackTrace();
                            saveId(userRecord);
                        }
                    } else {

                        if (userRecord != null) {

                            saveId(userRecord);
                        }
                    }
                }


                @Override
                public void onData(String text) {
                    if(lastResponseTime == 0L){
                        return;
                    }


                    // Non-empty text becomes a new reply record, inserted and announced with
                    // onRecordSaved and onSwitchChanged(true); empty text instead sends
                    // onStateChanged(0) and onSwitchChanged(false).
                    if(!TextUtils.isEmpty(text)) {
                        ChatRecord r = new ChatRecord(conversationId, SdkFacade.getUserId(), 0,
                                System.currentTimeMillis(), text, 0);
                        insertRecord(r);
                        if(listener!= null){
                            listener.onRecordSaved(r);
                            listener.onSwitchChanged(true);
                        }
                    }else {

                        if(listener!= null){
                            listener.onStateChanged(0);
                            listener.onSwitchChanged(false);

                        }
                    }


                    // In both cases a user-sent record has expand cleared and is updated,
                    // replacing any value onResult stored there.
                    if (userRecord != null && userRecord.isSend == 1) {

                        userRecord.expand = "";
                        updateRecord(userRecord);
                    }


                }
            });
        }
    }

    public final void sendStreaming(final String conversationId, final JSONArray messages, final String model, final ChatRecord userRecord){



        // StreamCallback measures its reported event times from this moment.
        final long startTime = System.currentTimeMillis();

        ApiClient.getInstance().sendWithToken(
                messages,
                model,
                String.valueOf(conversationId),
                "",
                new StreamCallback(this,conversationId, startTime, userRecord)

        );
    }



    /**
     * For each element of the array under one decoded key, takes the first object of that
     * element's inner array and appends one string field from it. A parse error is printed and the
     * text gathered so far is returned, so bad input gives a partial or empty string.
     */
    public String extractText(String responseBody){
        StringBuffer sb = new StringBuffer();
        try {
            JSONTokener jsonTokener = new JSONTokener(responseBody);
            JSONObject json = new JSONObject(jsonTokener);
            JSONArray result = json.getJSONArray(StringDecoder.decode(""));

            for (int i = 0; i < result.length(); ++i) {
                JSONObject obj = result.getJSONObject(i);
                JSONArray chunks = obj.getJSONArray(StringDecoder.decode(""));
                JSONObject ele = chunks.getJSONObject(0);
                sb.append(ele.getString(StringDecoder.decode("")));
            }



        } catch (Exception e) {
            e.printStackTrace();

        }
        return sb.toString();
    }

    /**
     * Codes matching either of the first two decoded values give type 0, the next three give 2, 3
     * and 4, the next gives 1 with the app's error hint instead of message, and any other gives 1
     * with message. onStateChanged(0) comes first unless code matches one decoded value, and the
     * user's sent record is cleared and updated unless code matches one of three.
     */
    public final void showResult(String code, String message, ChatRecord userRecord) {
        if(listener != null && !StringDecoder.decode("").equals(code)){

            listener.onStateChanged(0);
        }
        if (StringDecoder.decode("").equals(code) || StringDecoder.decode("").equals(code)){

            if(listener != null){
                listener.onMessageReceived(code,0, message);
            }
        }
        else if(StringDecoder.decode("").equals(code)){
            if(listener != null){
                listener.onMessageReceived(code,2, message);
            }
        }
        else if(StringDecoder.decode("").equals(code)){
            if(listener != null){
                listener.onMessageReceived(code,3, message);
            }
        }
        else if(StringDecoder.decode("").equals(code)){

            if(listener != null){
                listener.onMessageReceived(code,4, message);
            }
        }
        else if(StringDecoder.decode("").equals(code)){
            if(listener != null){
                listener.onMessageReceived(code,1, context.getString(ResIds.ERROR_HINT));
            }
        }
        else{
            if(listener != null){
                listener.onMessageReceived(code,1,message);
            }
        }

        if (!StringDecoder.decode("").equals(code) && !StringDecoder.decode("").equals(code) && !StringDecoder.decode("").equals(code) ){

            if (userRecord != null && userRecord.isSend == 1) {

                userRecord.expand = "";
                updateRecord(userRecord);

            }
        }
    }

    /**
     * Calls ApiClient.cancelAllRequests only while active is true; otherwise does nothing.
     */
    public void stop() {
        if (active){
            ApiClient.getInstance().cancelAllRequests();
        }

    }

}

/*
 * Runs a chat request built from five intent extras. When the binding is ready it joins the extras
 * into a title and a prompt, creates a ChatSession with this activity as both arguments, sends the
 * prompt at once, attaches the adapter and wires the send, copy and close buttons. The ChatAdapter
 * from the lazy delegate holds the record list that every ChatRecordListener callback reads and
 * changes, and most callbacks post their list changes to the UI thread. Each sendMessage clears
 * that list first, so only the newest exchange is kept.
 */
package chatgpt;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ToastUtils;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONObject;

import trade.chatgpt.matrix.main.datebase.ChatRecord;

import appkit.ui.common.base.BindingActivity;
import app.platform.core.vendor.events.ClickEventBuilder;
import assistant.app.main.chat.Layouts;
import assistant.app.main.chat.StringIds;
import assistant.app.main.chat.adapter.ChatAdapter;
import app.sdk.core.network.api.ApiClient;
import assistant.app.main.chat.databinding.ActivityChatBinding;
import app.chat.core.feature.conversation.ChatRecordListener;
import app.chat.core.feature.conversation.ChatSession;
import assistant.app.main.manager.NoticeManager;
import chatbot.app.main.config.ConfigStore;
import framework.core.app.impl.StringDecoder;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

public final class ChatActivity extends BindingActivity<ActivityChatBinding> implements ChatRecordListener {
    /**
     * Built once in onBindingReady and reused by every send, so pressing send repeats the same
     * request.
     */
    public String prompt = "";

    /**
     * Null until onBindingReady runs; every use checks for null first.
     */
    public ChatSession chatService;

    /**
     * The adapter is created on the first getViewModel call by ViewModelInitializer and then
     * reused.
     */
    public final Lazy viewModel$delegate = LazyKt.lazy(ViewModelInitializer.INSTANCE);

    public static final Companion companion = new Companion(null);

    @Override
    public ActivityChatBinding inflateBinding(LayoutInflater layoutInflater) {
        return ActivityChatBinding.inflate(layoutInflater);
    }

    @Override
    public void onBindingReady(ActivityChatBinding binding, Bundle savedInstanceState) {
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarDarkMode(this);
        // These keys must match the ones Companion.start writes; a missing extra is null, and
        // string concatenation turns it into the text "null".
        String first = getIntent().getStringExtra(StringDecoder.decode(""));
        String second = getIntent().getStringExtra(StringDecoder.decode(""));
        String third = getIntent().getStringExtra(StringDecoder.decode(""));
        String fourth = getIntent().getStringExtra(StringDecoder.decode(""));
        String fifth = getIntent().getStringExtra(StringDecoder.decode(""));
        binding.titleText.setText(first + "" + second + "" + third + "" + fourth + "" + fifth);

        prompt = StringDecoder.decode("") + first + StringDecoder.decode("") + second + StringDecoder.decode("") + third
                + StringDecoder.decode("") + fourth + StringDecoder.decode("") + fifth + "";


        // The activity is passed for both arguments; as the ChatRecordListener it can receive the
        // session's callbacks below.
        chatService = new ChatSession(this, this);

        // The first send happens before bindContent attaches the adapter to the list view.
        sendMessage();

        bindContent(binding);

        binding.sendButton.setOnClickListener(view -> onSendClicked(this, binding, view));
        binding.copyButton.setOnClickListener(view -> onCopyClicked(this, view));
        binding.closeButton.setOnClickListener(view -> onCloseClicked(this, view));
    }

    public static final void onSendClicked(ChatActivity this$0, ActivityChatBinding binding, View it) {
        ChatSession service = this$0.chatService;

        // isActive is boxed and compared with TRUE, so a null session counts as idle and sending
        // goes ahead.
        if (Intrinsics.areEqual(service == null ? null : Boolean.valueOf(service.isActive()), Boolean.TRUE)) {
            ToastUtils.showShort(StringDecoder.decode(""));
            return;
        }
        // Each resend reruns setupRecyclerView, which sets a new layout manager and resets the
        // adapter.
        this$0.sendMessage();
        this$0.bindContent(binding);
    }

    public static final void onCopyClicked(ChatActivity this$0, View it) {
        // Copies the record at index 0, where onRecordSaved inserts records whose isSend is not 0;
        // an empty list does nothing.
        if (this$0.getViewModel().getRecords().isEmpty()) {
            return;
        }
        com.blankj.utilcode.util.ClipboardUtils.copyText(this$0.getViewModel().getRecords().get(0).content);
        ToastUtils.showShort(StringDecoder.decode(""));
    }

    public static final void onCloseClicked(ChatActivity this$0, View it) {
        this$0.finish();
    }


    public final void bindContent(ActivityChatBinding binding) {
        setupRecyclerView(binding);
    }

    public final void sendMessage() {
        // Cleared before the checks, so a rejected attempt still leaves an empty list.
        getViewModel().getRecords().clear();

        // When the user is not logged in, the login flow starts and nothing is sent.
        if (!ConfigStore.getInstance().isLoggedIn()) {
            ConfigStore.getInstance().launchLogin(this, StringDecoder.decode(""));
            return;
        }

        // A new request within 10 seconds of the previous one is rejected
        if (ApiClient.getInstance().lastRequestTime > 0 && System.currentTimeMillis() - ApiClient.getInstance().lastRequestTime <= 10*1000) {
            // lastRequestTime of 0 skips the check. With a last request at t, a send at t+9000 ms
            // is rejected (9000 ≤ 10000) and one at t+10001 ms goes through.
            ToastUtils.showShort(StringIds.request_too_frequent);
            return;
        }
        // After trimming, a prompt of only whitespace skips the whole block without an error.
        String content = prompt.trim();
        try {
            if (!TextUtils.isEmpty(content)) {

                JSONObject chatMessage = new JSONObject();
                chatMessage.put(StringDecoder.decode(""), content);
                chatMessage.put(StringDecoder.decode(""), StringDecoder.decode(""));

                // This record goes to send, then insertRecord, then onto the screen through
                // onRecordSaved.
                ChatRecord record = new ChatRecord("", ConfigStore.getInstance().getUserId(), 0, System.currentTimeMillis(), content, 1);

                if (chatService != null) {
                    // The history comes from the adapter's records, cleared at the top of this
                    // method; JSONArray.put returns the same array, so chatMessage is added to it
                    // in place.
                    JSONArray history = chatService == null ? null : chatService.toJsonArray(getViewModel().getRecords());
                    chatService.send("", history == null ? null : history.put(chatMessage), "", record);
                }
                if (chatService != null) {
                    chatService.insertRecord(record);
                }
                // The wait flag is set after the session calls and before the record reaches the
                // adapter.
                record.setWaitAnswer(true);
                onRecordSaved(record);
                setLoading(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void setupRecyclerView(ActivityChatBinding binding) {
        // Fills an event builder with three decoded fields and ends with the chained build calls;
        // this runs on every setup, so once on open and once per resend.
        ClickEventBuilder clickEventBuilder = new ClickEventBuilder();
        clickEventBuilder.setScreenName(StringDecoder.decode(""));
        clickEventBuilder.setCategory(StringDecoder.decode(""));
        clickEventBuilder.setSource(StringDecoder.decode(""));
        clickEventBuilder.build().build();

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(getViewModel());
        binding.recyclerView.setNestedScrollingEnabled(false);
        // Gives the adapter two item layouts, one for sent and one for received records.
        getViewModel().setItemLayouts(Layouts.item_chat_sent, Layouts.item_chat_received);
    }


    public final ChatAdapter getViewModel() {
        return (ChatAdapter) viewModel$delegate.getValue();
    }


    @Override
    public void onDestroy() {
        if (chatService != null) {
            // Stops the session before the activity is torn down.
            chatService.stop();
        }
        super.onDestroy();
    }

    @Override
    public void onRecordAdded(ChatRecord record) {
        // Does not add a row: it copies content and status into the last record and refreshes that
        // position. An empty list or a null record does nothing.
        if (getViewModel().getRecords() != null && !getViewModel().getRecords().isEmpty() && record != null) {
            int updateIndex = getViewModel().getRecords().size() - 1;
            ChatRecord updateRecord = getViewModel().getRecords().get(updateIndex);
            updateRecord.content = record.content;
            updateRecord.status = record.status;
            getViewModel().updateItem(updateIndex, "");
        }
    }

    @Override
    public void onRecordDeleted(ChatRecord record) {
        // A null record throws here; the record is marked as animated, then shown like a saved
        // record.
        Intrinsics.checkNotNull(record);
        record.isAnimationed = true;
        onRecordSaved(record);
    }

    @Override
    public void onRecordUpdated(ChatRecord record) {
        // Copies only the id into the last record, so the list must not be empty.
        ChatRecord updateRecord = getViewModel().getRecords().get(getViewModel().getRecords().size() - 1);
        Intrinsics.checkNotNull(record);
        updateRecord.id = record.id;
    }

    @Override
    public void onRecordSaved(ChatRecord record) {
        if (record == null) {
            return;
        }
        // Records whose isSend is 0 are appended; all others go to index 0.
        runOnUiThread(() -> {
            if (record.isSend == 0){
                getViewModel().addRecord(record);
            } else{
                getViewModel().insertAt(0, record);
            }
        });
    }

    @Override
    public void onSwitchChanged(boolean isNormal) {

    }

    public void setLoading(boolean loading) {

    }

    @Override
    public void onStateChanged(int state) {
        // The state value is never read: any state change appends a null entry to the adapter.
        runOnUiThread(() -> {
            ChatActivity.this.setLoading(true);
            getViewModel().addRecord(null);
        });
    }

    @Override
    public void onMessageReceived(String chatId, int type, String content) {
        ClickEventBuilder clickEventBuilder = new ClickEventBuilder();
        clickEventBuilder.setScreenName(StringDecoder.decode(""));
        clickEventBuilder.setCategory(StringDecoder.decode(""));
        clickEventBuilder.setSource(StringDecoder.decode(""));
        clickEventBuilder.build().build();
        // The event is still logged when the activity is finishing; only the response handling is
        // skipped.
        if (!ChatActivity.this.isFinishing()) {
            runOnUiThread(() -> {
                handleResponse(type, content, this, chatId);
            });
        }
    }

    public static final class Companion {
        public Companion() {
            super();
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * The keys here must stay the same as those read in onBindingReady, or the screen gets
         * null values.
         */
        public final void start(Context context, String first, String second, String third, String fourth, String fifth) {
            Intent intent = new Intent(context, ChatActivity.class);
            intent.putExtra(StringDecoder.decode(""), first);
            intent.putExtra(StringDecoder.decode(""), second);
            intent.putExtra(StringDecoder.decode(""), third);
            intent.putExtra(StringDecoder.decode(""), fourth);
            intent.putExtra(StringDecoder.decode(""), fifth);
            context.startActivity(intent);
        }
    }

    /**
     * Type 1 toasts non-empty content, 2 shows a notice and resets the current index, 3 adds an
     * error record built from chat_error, 4 adds a record with the content, and other types skip
     * this step. After that, if chatId equals the decoded value and the list is not empty, the
     * session saves the record at index 0.
     */
    public static final void handleResponse(int type, String content, ChatActivity this$0, String chatId) {
        if (type == 1 && !TextUtils.isEmpty(content)) {
            ToastUtils.showShort(content);
        } else if (type == 2) {
            NoticeManager.getInstance().showNotice(this$0);
            this$0.getViewModel().setCurrentIndex(0);
        } else{
            ChatRecord record;
            if (type != 3){
                if (type == 4){
                    record = new ChatRecord("", ConfigStore.getInstance().getUserId(), 0, System.currentTimeMillis(), content,0);
                    this$0.onRecordSaved(record);
                }
            }else{
                record = new ChatRecord("", ConfigStore.getInstance().getUserId(), 0, System.currentTimeMillis(), this$0.getString(StringIds.chat_error),1);
                record.setErrorMsg(true);
                this$0.onRecordSaved(record);
            }
        }
        if (Intrinsics.areEqual(StringDecoder.decode(""), chatId) && this$0.getViewModel().getRecords() != null && this$0.getViewModel().getRecords().size() > 0) {
            ChatRecord waitAnswerCard = this$0.getViewModel().getRecords().get(0);
            ChatSession service = this$0.chatService;
            if (service != null) {
                service.saveRecord(waitAnswerCard);
            }
            this$0.getViewModel().setCurrentIndex(0);
        }
    }
}

/*
 * Runs a chat screen. It reads conversation ids, a title and optional history JSON from the
 * launching intent, builds a RecyclerView backed by ChatMessageAdapter, and asks ChatSession for
 * stored records, falling back to the intent JSON when none come back. Typed text goes through
 * sendMessage, which checks login and a 10-second gap since the last request, then sends the
 * visible history plus the new message and shows that message as waiting for an answer.
 * ChatSession reports back through the ChatRecordListener callbacks, which append records on the
 * UI thread. Scrolling to the top pages in older records through the adapter's up-fetch module.
 */
package chatgpt;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import trade.chatgpt.matrix.main.datebase.ChatRecord;

import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.listener.OnUpFetchListener;
import com.chad.library.adapter.base.module.BaseUpFetchModule;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.qmuiteam.qmui.util.QMUIKeyboardHelper;

import app.platform.core.vendor.events.ViewEventBuilder;
import chatbot.app.main.base.LayoutIds;
import chatbot.app.main.base.ResourceIds;
import chatbot.app.main.base.StringResourceIds;
import app.base.base.main.ThemeColors;
import app.sdk.core.network.api.ApiClient;
import app.chat.core.feature.conversation.ChatRecordListener;
import app.chat.core.feature.conversation.ChatSession;
import app.chat.main.conversation.ChatRecordLoader;
import app.chat.main.conversation.ClearChatDialog;
import app.chat.main.conversation.adapter.ChatMessageAdapter;
import chatbot.app.main.config.ConfigStore;
import app.base.common.service.ConfigStoreHolder;
import framework.core.app.impl.StringDecoder;

public class ChatActivity2 extends androidx.appcompat.app.AppCompatActivity implements ChatRecordListener, View.OnClickListener, OnUpFetchListener {
    public String title;
    /**
     * Up-fetch module taken from the adapter in initViews. onUpFetch sets its fetching flag during
     * a request and disables it once history runs out.
     */
    public BaseUpFetchModule loadController;
    /**
     * Set by onResume and onPause. isInactive reads it so that messages arriving while the screen
     * is in the background are dropped.
     */
    public boolean isResumed;
    public String modelName;
    public EditText inputEditText;
    /**
     * Login state at the last check. onResume compares it with ConfigStore to spot a login that
     * happened elsewhere, and onMessageReceived clears it for some events so that the next
     * onResume can notice a change.
     */
    public boolean loggedIn;
    /**
     * Serialized list of ChatRecord from the intent. It is used only when the repository returns
     * no stored records.
     */
    public String historyJson;
    public TextView titleView;
    public LinearLayoutManager layoutManager;
    public String botId;
    public ImageView sendButton;
    public RecyclerView recyclerView;
    public ChatMessageAdapter messageAdapter;
    /**
     * Key for loading, sending and storing records. If it is null or empty when loadHistory runs,
     * the screen closes.
     */
    public String chatId;
    public ChatSession chatRepository;
    /**
     * Most records requested per older page. A shorter page means history is exhausted: for
     * example, 40 records returned is fewer than 100, so up-fetch is switched off.
     */
    public int pageSize = 100;

    public ChatActivity2() {
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
    }

    /**
     * Static accessor that lets other classes reach this activity's adapter. The field stays null
     * until initViews has run inside onCreate.
     */
    public static ChatMessageAdapter getMessageAdapter(ChatActivity2 activity) {
        return activity.messageAdapter;
    }

    @Override
    public void onSwitchChanged(boolean enabled) {
    }

    /**
     * Any state change unlocks sending, removes the waiting marker from the last message and
     * scrolls to the end. Wrapping the work in runOnUiThread lets the callback arrive on any
     * thread.
     */
    @Override
    public void onStateChanged(int code) {
        this.runOnUiThread(() -> {
            this.setSendButtonState(true);
            this.messageAdapter.clearLastWaitAnswer();
            this.scrollToBottom();
        });
    }

    @Override
    public void onRecordAdded(ChatRecord record) {
    }

    /**
     * Takes a View parameter so it can serve as a click handler.
     */
    public void closeAct(View view) {
        this.finish();
    }

    /**
     * The state is stored as a String tag rather than by disabling the view, so the button stays
     * clickable. onClick compares the tag against one decoded string and refuses to send when they
     * match.
     */
    public void setSendButtonState(boolean enabled) {
        this.runOnUiThread(() -> {
            if (enabled) {
                this.sendButton.setTag(StringDecoder.decode(""));
            } else {
                this.sendButton.setTag(StringDecoder.decode(""));
            }

        });
    }

    /**
     * Requires readIntentExtras to have run first. Calling finish does not stop onCreate, so the
     * steps after this call still execute.
     */
    public final void loadHistory() {
        if (TextUtils.isEmpty(this.chatId)) {
            this.finish();
        } else {
            // A non-empty list from the repository wins. Otherwise the intent JSON is parsed; a
            // parse failure is printed and leaves the list as it was.
            this.chatRepository.loadRecent(this.chatId, (records) -> {
                if (records != null && records.size() > 0) {
                    this.showRecords(records);
                } else if (!TextUtils.isEmpty(this.historyJson)) {
                    try {
                        // The Type supplied by ChatRecordLoader tells Gson which element class to
                        // build for the list.
                        List<ChatRecord> parsed = new Gson().fromJson(this.historyJson, (new ChatRecordLoader(this)).getType());
                        this.showRecords(parsed);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Posting delays the work until after pending layout passes. The try block covers only the
     * post call; the runnable runs later, outside it.
     */
    public final void scrollToBottom() {
        try {
            this.recyclerView.post(() -> {
                LinearLayoutManager manager = (LinearLayoutManager)this.recyclerView.getLayoutManager();
                int lastPosition = this.recyclerView.getAdapter().getItemCount() - 1;
                // The first scroll brings the last row into layout so that its view can be
                // measured.
                manager.scrollToPositionWithOffset(lastPosition, 0);
                View lastView = manager.findViewByPosition(lastPosition);
                if (lastView != null) {
                    // The second scroll places the last row's bottom 50 px above the list's
                    // bottom. For example, with a 1600 px list and a 400 px row, the offset is
                    // 1600 - 400 - 50 = 1150, so the row spans 1150 to 1550.
                    manager.scrollToPositionWithOffset(lastPosition, this.recyclerView.getMeasuredHeight() - lastView.getMeasuredHeight() - 50);
                }

            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public final void applyTheme() {
        // The result is true only when the stored config value is exactly 1, and in that case dark
        // status-bar text is used.
        boolean settingEnabled = ConfigStoreHolder.getInstance().getBoolConfig(StringDecoder.decode("")).get().getValue() == 1;
        ImmersionBar bar = ImmersionBar.with(this);
        bar.statusBarColor(ThemeColors.primaryColor);
        bar.statusBarDarkFont(settingEnabled);
        // Fitting system windows and enabling keyboard handling let the layout move when the soft
        // keyboard opens.
        bar.fitsSystemWindows(true);
        bar.keyboardEnable(true);
        bar.keyboardMode(18);
        bar.init();
    }

    // Adds the preset exchange for the given key, then sends any pending input.
    public final void addPresetMessages(String preset) {
        ChatRecord record;
        // preset must be non-null, because equals is called on it. Each branch compares it with
        // one decoded key. A match saves one record with isSend 1, then any number of records with
        // isSend 0, and holds the final record for after the chain. A key that matches no branch
        // returns before anything is saved or sent.
        if (preset.equals(StringDecoder.decode(""))) {
            this.onRecordSaved(new ChatRecord("", ConfigStore.getInstance().getUserId(), 0, System.currentTimeMillis(), StringDecoder.decode(""), 1));
            this.onRecordSaved(new ChatRecord("", ConfigStore.getInstance().getUserId(), 0, System.currentTimeMillis(), StringDecoder.decode(""), 0));
            this.onRecordSaved(new ChatRecord("", ConfigStore.getInstance().getUserId(), 0, System.currentTimeMillis(), StringDecoder.decode(""), 0));
            record = new ChatRecord("", ConfigStore.getInstance().getUserId(), 0, System.currentTimeMillis(), StringDecoder.decode(""), 0);
        } else if (preset.equals(StringDecoder.decode(""))) {
            // In this branch, seven records are appended in order: one with isSend 1, five with
            // isSend 0, and then the held record.
            this.onRecordSaved(new ChatRecord(this.chatId, ConfigStore.getInstance().getUserId(), 0, System.currentTimeMillis(), StringDecoder.decode(""), 1));
            this.onRecordSaved(new ChatRecord(this.chatId, ConfigStore.getInstance().getUserId(), 0, System.currentTimeMillis(), StringDecoder.decode(""), 0));
            this.onRecordSaved(new ChatRecord(this.chatId, ConfigStore.getInstance().getUserId(), 0, System.currentTimeMillis(), StringDecoder.decode(""), 0));
            this.onRecordSaved(new ChatRecord(this.chatId, ConfigStore.getInstance().getUserId(), 0, System.currentTimeMillis(), StringDecoder.decode(""), 0));
            this.onRecordSaved(new ChatRecord(this.chatId, ConfigStore.getInstance().getUserId(), 0, System.currentTimeMillis(), StringDecoder.decode(""), 0));
            this.onRecordSaved(new ChatRecord(this.chatId, ConfigStore.getInstance().getUserId(), 0, System.currentTimeMillis(), StringDecoder.decode(""), 0));
            record = new ChatRecord(this.chatId, ConfigStore.getInstance().getUserId(), 0, System.currentTimeMillis(), StringDecoder.decode(""), 0);
        } else if (preset.equals(StringDecoder.decode(""))) {
            this.onRecordSaved(new ChatRecord(this.chatId, ConfigStore.getInstance().getUserId(), 0, System.currentTimeMillis(), StringDecoder.decode(""), 1));
            this.onRecordSaved(new ChatRecord(this.chatId, ConfigStore.getInstance().getUserId(), 0, System.currentTimeMillis(), StringDecoder.decode(""), 0));
            this.onRecordSaved(new ChatRecord(this.chatId, ConfigStore.getInstance().getUserId(), 0, System.currentTimeMillis(), StringDecoder.decode(""), 0));
            this.onRecordSaved(new ChatRecord(this.chatId, ConfigStore.getInstance().getUserId(), 0, System.currentTimeMillis(), StringDecoder.decode(""), 0));
            record = new ChatRecord(this.chatId, ConfigStore.getInstance().getUserId(), 0, System.currentTimeMillis(), StringDecoder.decode(""), 0);
        } else if (preset.equals(StringDecoder.decode(""))) {
            this.onRecordSaved(new ChatRecord(this.chatId, ConfigStore.getInstance().getUserId(), 0, System.currentTimeMillis(), StringDecoder.decode(""), 1));
            record = new ChatRecord(this.chatId, ConfigStore.getInstance().getUserId(), 0, System.currentTimeMillis(), StringDecoder.decode(""), 0);
        } else if (preset.equals(StringDecoder.decode(""))) {
            this.onRecordSaved(new ChatRecord(this.chatId, ConfigStore.getInstance().getUserId(), 0, System.currentTimeMillis(), StringDecoder.decode(""), 1));
            record = new ChatRecord(this.chatId, ConfigStore.getInstance().getUserId(), 0, System.currentTimeMillis(), StringDecoder.decode(""), 0);
        } else if (preset.equals(StringDecoder.decode(""))) {
            this.onRecordSaved(new ChatRecord(this.chatId, ConfigStore.getInstance().getUserId(), 0, System.currentTimeMillis(), StringDecoder.decode(""), 1));
            record = new ChatRecord(this.chatId, ConfigStore.getInstance().getUserId(), 0, System.currentTimeMillis(), StringDecoder.decode(""), 0);
        } else if (preset.equals(StringDecoder.decode(""))) {
            this.onRecordSaved(new ChatRecord(this.chatId, ConfigStore.getInstance().getUserId(), 0, System.currentTimeMillis(), StringDecoder.decode(""), 1));
            record = new ChatRecord(this.chatId, ConfigStore.getInstance().getUserId(), 0, System.currentTimeMillis(), StringDecoder.decode(""), 0);
        } else if (preset.equals(StringDecoder.decode(""))) {
            this.onRecordSaved(new ChatRecord(this.chatId, ConfigStore.getInstance().getUserId(), 0, System.currentTimeMillis(), StringDecoder.decode(""), 1));
            record = new ChatRecord(this.chatId, ConfigStore.getInstance().getUserId(), 0, System.currentTimeMillis(), StringDecoder.decode(""), 0);
        } else if (preset.equals(StringDecoder.decode(""))) {
            this.onRecordSaved(new ChatRecord(this.chatId, ConfigStore.getInstance().getUserId(), 0, System.currentTimeMillis(), StringDecoder.decode(""), 1));
            record = new ChatRecord(this.chatId, ConfigStore.getInstance().getUserId(), 0, System.currentTimeMillis(), "", 0);
        } else if (preset.equals(StringDecoder.decode(""))) {
            this.onRecordSaved(new ChatRecord(this.chatId, ConfigStore.getInstance().getUserId(), 0, System.currentTimeMillis(), StringDecoder.decode(""), 1));
            record = new ChatRecord(this.chatId, ConfigStore.getInstance().getUserId(), 0, System.currentTimeMillis(), StringDecoder.decode(""), 0);
        } else if (preset.equals(StringDecoder.decode(""))) {
            this.onRecordSaved(new ChatRecord(this.chatId, ConfigStore.getInstance().getUserId(), 0, System.currentTimeMillis(), StringDecoder.decode(""), 1));
            record = new ChatRecord(this.chatId, ConfigStore.getInstance().getUserId(), 0, System.currentTimeMillis(), StringDecoder.decode(""), 0);
        } else if (preset.equals(StringDecoder.decode(""))) {
            this.onRecordSaved(new ChatRecord(this.chatId, ConfigStore.getInstance().getUserId(), 0, System.currentTimeMillis(), StringDecoder.decode(""), 1));
            record = new ChatRecord(this.chatId, ConfigStore.getInstance().getUserId(), 0, System.currentTimeMillis(), StringDecoder.decode(""), 0);
        } else if (preset.equals(StringDecoder.decode(""))) {
            this.onRecordSaved(new ChatRecord(this.chatId, ConfigStore.getInstance().getUserId(), 0, System.currentTimeMillis(), StringDecoder.decode(""), 1));
            record = new ChatRecord(this.chatId, ConfigStore.getInstance().getUserId(), 0, System.currentTimeMillis(), StringDecoder.decode(""), 0);
        } else if (preset.equals(StringDecoder.decode(""))) {
            this.onRecordSaved(new ChatRecord(this.chatId, ConfigStore.getInstance().getUserId(), 0, System.currentTimeMillis(), StringDecoder.decode(""), 1));
            record = new ChatRecord(this.chatId, ConfigStore.getInstance().getUserId(), 0, System.currentTimeMillis(), StringDecoder.decode(""), 0);
        } else if (preset.equals(StringDecoder.decode(""))) {
            this.onRecordSaved(new ChatRecord(this.chatId, ConfigStore.getInstance().getUserId(), 0, System.currentTimeMillis(), StringDecoder.decode(""), 1));
            record = new ChatRecord(this.chatId, ConfigStore.getInstance().getUserId(), 0, System.currentTimeMillis(), StringDecoder.decode(""), 0);
        } else if (preset.equals(StringDecoder.decode(""))) {
            this.onRecordSaved(new ChatRecord(this.chatId, ConfigStore.getInstance().getUserId(), 0, System.currentTimeMillis(), StringDecoder.decode(""), 1));
            record = new ChatRecord(this.chatId, ConfigStore.getInstance().getUserId(), 0, System.currentTimeMillis(), StringDecoder.decode(""), 0);
        } else {
            if (!preset.equals(StringDecoder.decode(""))) {
                return;
            }

            this.onRecordSaved(new ChatRecord(this.chatId, ConfigStore.getInstance().getUserId(), 0, System.currentTimeMillis(), StringDecoder.decode(""), 1));
            record = new ChatRecord(this.chatId, ConfigStore.getInstance().getUserId(), 0, System.currentTimeMillis(), StringDecoder.decode(""), 0);
        }

        // Each saved record with isSend 0 re-enables the send button. sendMessage then sends
        // whatever text is in the input box. An empty box sends nothing, but the login and
        // rate-limit checks still run first, so a preset can open the login screen.
        this.onRecordSaved(record);
        this.sendMessage();
    }

    public final void sendMessage() {
        // The checks run in a fixed order: login, then request spacing, then non-empty text.
        if (!ConfigStore.getInstance().isLoggedIn()) {
            ConfigStore.getInstance().launchLogin(this, StringDecoder.decode(""));
        } else if (ApiClient.getInstance().lastRequestTime > 0L && System.currentTimeMillis() - ApiClient.getInstance().lastRequestTime <= 10000L) {
            ToastUtils.showShort(StringResourceIds.rateLimitMsg);
        } else {
            String text = this.inputEditText.getText().toString().trim();

            try {
                if (!TextUtils.isEmpty(text)) {
                    QMUIKeyboardHelper.hideKeyboard(this.inputEditText);
                    // The new message is appended to a JSON array built from every record in the
                    // adapter, so the request carries the whole visible history. The local record
                    // is added to the adapter only after the array is built, so the message does
                    // not appear in it twice.
                    JSONObject message = new JSONObject();
                    message.put(StringDecoder.decode(""), text);
                    message.put(StringDecoder.decode(""), StringDecoder.decode(""));
                    ChatRecord record = new ChatRecord(this.chatId, ConfigStore.getInstance().getUserId(), 0, System.currentTimeMillis(), text, 1);
                    this.chatRepository.send(this.chatId, this.chatRepository.toJsonArray(this.messageAdapter.getData()).put(message), "", record);
                    this.chatRepository.insertRecord(record);
                    // The waiting flag lets clearLastWaitAnswer find this message when the reply
                    // or a state change arrives.
                    record.setWaitAnswer(true);
                    this.onRecordSaved(record);
                    // Sending locks here; the tag is reset by onRecordSaved for an isSend 0 record
                    // or by onStateChanged.
                    this.setSendButtonState(false);
                    this.inputEditText.setText("");
                    this.scrollToBottom();
                }
            } catch (Exception e) {
                // If any step before setText fails, the error is printed and the typed text stays
                // in the box.
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onClick(View view) {
        // Only the send button is handled. A tag that is not a String always falls through to
        // sendMessage.
        if (view.getId() == ResourceIds.sendButtonId) {
            if (view.getTag() instanceof String && StringDecoder.decode("").equals((String)view.getTag())) {
                ToastUtils.showShort(StringResourceIds.stillWaitingMsg);
            } else {
                this.sendMessage();
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters. The session must exist before initViews hands it to the adapter. Extras
        // must be read before the views use the title, botId and chatId. The adapter must exist
        // before loadHistory can show records.
        super.onCreate(savedInstanceState);
        this.setContentView(LayoutIds.chatLayout);
        this.chatRepository = new ChatSession(this, this);
        String preset = this.getIntent().getStringExtra(StringDecoder.decode(""));
        this.applyTheme();
        this.readIntentExtras();
        this.initViews();
        this.loadHistory();
        // Preset messages are requested after history loading has started, and the same preset
        // extra is read before the views are built.
        this.addPresetMessages(preset);
        ImageView moreButton = (ImageView)this.findViewById(ResourceIds.moreButtonId);
        this.findViewById(ResourceIds.clearChatButtonId).setOnClickListener(view -> (new ClearChatDialog(this, this)).show());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaching the listener stops repository callbacks from reaching a destroyed activity.
        this.chatRepository.setListener((ChatRecordListener)null);
        ApiClient.getInstance().cancelScheduled();
    }

    @Override
    public void onPause() {
        super.onPause();
        this.isResumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        this.isResumed = true;
        // The assignment inside the condition runs only when the login state has changed. The id
        // is rebuilt only when the new state is logged in. For example, loggedIn false with
        // ConfigStore reporting true sets the field to true and formats a new chatId from
        // modelName and the user id; a logout updates the flag but leaves chatId unchanged.
        if (this.loggedIn != ConfigStore.getInstance().isLoggedIn() && (this.loggedIn = ConfigStore.getInstance().isLoggedIn())) {
            this.chatId = String.format(StringDecoder.decode(""), this.modelName, ConfigStore.getInstance().getUserId());
        }

    }

    @Override
    public void onRecordDeleted(ChatRecord record) {
    }

    /**
     * Replaces the whole adapter list rather than appending to it. A null list is ignored.
     */
    public void showRecords(List<ChatRecord> records) {
        if (records != null) {
            this.messageAdapter.setList(records);
            this.scrollToBottom();
        }

    }

    /**
     * Any extra missing from the intent leaves its field null. The login snapshot taken here is
     * the baseline that onResume compares against.
     */
    public final void readIntentExtras() {
        this.botId = this.getIntent().getStringExtra(StringDecoder.decode(""));
        this.chatId = this.getIntent().getStringExtra(StringDecoder.decode(""));
        this.modelName = this.getIntent().getStringExtra(StringDecoder.decode(""));
        this.title = this.getIntent().getStringExtra(StringDecoder.decode(""));
        this.historyJson = this.getIntent().getStringExtra(StringDecoder.decode(""));
        this.loggedIn = ConfigStore.getInstance().isLoggedIn();
    }

    @Override
    public void onRecordUpdated(ChatRecord record) {
    }

    // True when the screen is finishing, hidden or not in the foreground.
    public boolean isInactive() {
        return this.isFinishing() || this.getWindow() == null || this.getWindow().getDecorView() == null || this.getWindow().getDecorView().getVisibility() != 0 || !this.isResumed;
    }

    @Override
    public void onMessageReceived(String event, int type, String content) {
        // Messages are dropped while the screen is finishing, hidden or paused.
        if (!this.isInactive()) {
            this.runOnUiThread(() -> {
                // Type 1 with text shows a toast. Type 3 adds a local error record with isSend 1,
                // which leaves the send button locked. Type 4 appends the reply text with isSend
                // 0. Type 1 with empty text, type 2 and any other type add nothing.
                if (type == 1 && !TextUtils.isEmpty(content)) {
                    ToastUtils.showLong(content);
                } else if (type != 2) {
                    ChatRecord record;
                    if (type == 3) {
                        record = new ChatRecord(this.chatId, ConfigStore.getInstance().getUserId(), 0, System.currentTimeMillis(), this.getString(StringResourceIds.errorMsg), 1);
                        record.setErrorMsg(true);
                        this.onRecordSaved(record);
                    } else if (type == 4) {
                        record = new ChatRecord(this.chatId, ConfigStore.getInstance().getUserId(), 0, System.currentTimeMillis(), content, 0);
                        this.onRecordSaved(record);
                    }
                }

                // The event checks run whatever the type. One event removes the last record in the
                // list, and two others clear loggedIn.
                if (StringDecoder.decode("").equals(event)) {
                    if (this.messageAdapter.getData() != null && this.messageAdapter.getData().size() > 0) {
                        this.messageAdapter.removeRecord(this.messageAdapter.getData().get(this.messageAdapter.getData().size() - 1), this.messageAdapter.getData().size() - 1);
                    }
                } else if (StringDecoder.decode("").equals(event) || StringDecoder.decode("").equals(event)) {
                    this.loggedIn = false;
                }

            });
        }
    }

    @Override
    public void onUpFetch() {
        List<ChatRecord> records = this.messageAdapter.getData();
        ChatRecord oldest;
        // The first record in the list is the oldest shown, and its id is the paging cursor. With
        // an empty list nothing is requested.
        if (records != null && records.size() > 0) {
            oldest = records.get(0);
        } else {
            oldest = null;
        }

        if (oldest != null) {
            // The fetching flag keeps the module from firing again until the callback clears it.
            this.loadController.setUpFetching(true);
            this.chatRepository.loadOlder(this.chatId, oldest.id, this.pageSize, (older) -> {
                if (older != null && older.size() > 0) {
                    if (older.size() < this.pageSize) {
                        this.loadController.setUpFetchEnable(false);
                    }

                    // The insert at position 0 is posted to the list's thread.
                    // setUpFetching(false) below therefore runs before the rows are actually
                    // added.
                    this.recyclerView.post(() -> {
                        this.messageAdapter.addData(0, older);
                    });
                } else {
                    this.loadController.setUpFetchEnable(false);
                }

                this.loadController.setUpFetching(false);
            });
        }

    }

    @Override
    public void onRecordSaved(ChatRecord record) {
        // Null records are ignored. A record with isSend 0 unlocks sending and clears the waiting
        // marker before it is appended, so a reply replaces the pending state of the message it
        // answers.
        if (record != null) {
            this.runOnUiThread(() -> {
                if (record.isSend == 0) {
                    this.setSendButtonState(true);
                    this.messageAdapter.clearLastWaitAnswer();
                }

                this.messageAdapter.addData(record);
                this.scrollToBottom();
            });
        }
    }

    public final void initViews() {
        this.sendButton = (ImageView)this.findViewById(ResourceIds.sendButtonId);
        this.inputEditText = (EditText)this.findViewById(ResourceIds.inputId);
        this.recyclerView = (RecyclerView)this.findViewById(ResourceIds.recyclerViewId);
        this.titleView = (TextView)this.findViewById(ResourceIds.titleId);
        this.titleView.setText(this.title);
        this.layoutManager = new LinearLayoutManager(this);
        this.recyclerView.setLayoutManager(this.layoutManager);
        // The adapter receives the chatId current at this point, along with the shared session.
        this.messageAdapter = new ChatMessageAdapter(new ArrayList<>(), this.botId, this.chatId, this.chatRepository);
        // Bottom loading is off; older history comes only through up-fetch at the top.
        this.messageAdapter.setLoadMoreEnabled(false);
        this.recyclerView.setAdapter(this.messageAdapter);
        this.loadController = this.messageAdapter.getUpFetchModule();
        this.loadController.setOnUpFetchListener(this);
        this.loadController.setUpFetchEnable(true);
        // Any change in soft-keyboard height scrolls to the end, so the latest message stays
        // visible above the keyboard.
        KeyboardUtils.registerSoftInputChangedListener(this, (height) -> {
            this.scrollToBottom();
        });
        this.inputEditText.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                // Each time the input gains focus, a view event is built and sent with a decoded
                // target id.
                ViewEventBuilder event = new ViewEventBuilder();
                event.setTargetId(StringDecoder.decode(""));
                event.build().send();
            }

        });
        this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {
                super.onScrollStateChanged(view, newState);
                // Every scroll-state change, including returning to idle, hides the keyboard.
                KeyboardUtils.hideSoftInput(view);
            }
        });
        this.sendButton.setOnClickListener(this);
        // The delayed scroll runs after the first layout, when row heights can be measured.
        this.recyclerView.postDelayed(() -> {
            this.scrollToBottom();
        }, 100L);
    }

}

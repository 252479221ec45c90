/*
 * Opens a chat screen seeded with a preset exchange of messages chosen by a title string.
 * Companion.start packs a session id, a title and an order id into an Intent and launches the
 * activity. onBindingReady reads those extras back, refills the static records list through
 * loadRecords, and on a fresh start hosts a ChatFragment built from the same values. The records
 * list is static, so every instance shares it, and each bind replaces its contents; getRecords and
 * Companion.getRecords hand out that same list. Because loadRecords runs before the fragment
 * transaction is built, the list is already filled when the fragment is created.
 */
package chatgpt;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;

import trade.chatgpt.matrix.main.datebase.ChatRecord;

import com.blankj.utilcode.util.BarUtils;

import app.base.common.service.SdkApi;
import assistant.chat.app.ui.ChatFragment;
import framework.core.app.impl.StringDecoder;
import app.base.base.main.ResourceIds;
import chat.app.common.res.databinding.ChatHistoryActivityBinding;

import appkit.ui.common.base.BindingActivity;

/**
 * Screen built on BindingActivity with the generated ChatHistoryActivityBinding; all setup happens
 * in onBindingReady once the binding exists.
 */
public final class ChatHistoryActivity extends BindingActivity<ChatHistoryActivityBinding> {

    /**
     * Single holder for the static-style helpers; it is built through the marker constructor with
     * null, which just delegates to the no-argument one.
     */
    public static final ChatHistoryActivity.Companion companion = new ChatHistoryActivity.Companion(null);
    /**
     * Shared by every instance and by callers of getRecords; loadRecords empties and refills it,
     * so it only ever holds the result of the latest load.
     */
    public static ArrayList<ChatRecord> records = new ArrayList<>();

    /**
     * Returns the live static list itself rather than a copy, typed as a raw ArrayList, so
     * anything a caller adds or removes changes what later readers see.
     */
    public static final ArrayList getRecords() {
        return records;
    }

    /**
     * Overrides the base class hook that supplies the view binding; it only inflates the generated
     * layout binding with the given inflater and does not attach it to a parent.
     */
    @Override
    public ChatHistoryActivityBinding inflateBinding(LayoutInflater inflater) {
        ChatHistoryActivityBinding binding = ChatHistoryActivityBinding.inflate(inflater);
        return binding;
    }

    // Fills the records with a preset pair of messages for the given title.
    public final void loadRecords(String title) {
        // Clearing first means every exit path, including an unknown title, leaves no records from
        // an earlier load behind.
        records.clear();
        ChatRecord record;
        // Java's string-switch pattern: the hash code picks a candidate branch cheaply, and the
        // equals call inside each branch confirms the match, since two different strings can share
        // a hash. A null title throws here, which is why onBindingReady substitutes a default when
        // the extra is missing.
        switch(title.hashCode()) {
            case 20592417:
                // A string whose hash matches a case but whose text differs fails this check and
                // returns, leaving the list empty rather than falling through to another case.
                if (title.equals(StringDecoder.decode(""))) {
                    // The first record added in every branch carries 1 as its last argument and
                    // the second carries 0, so the list order is always the 1-record followed by
                    // the 0-record. The user id is fetched from the SdkApi singleton anew for each
                    // record.
                    records.add(new ChatRecord("", SdkApi.Companion.getInstance().getUserId(), 0, System.currentTimeMillis(), StringDecoder.decode(""), 1));
                    // This record is only assigned here and is appended after the switch. The
                    // timestamp is read separately from the first record's, so it is equal to or a
                    // few milliseconds later than the first.
                    record = new ChatRecord("", SdkApi.Companion.getInstance().getUserId(), 0, System.currentTimeMillis(), StringDecoder.decode(""), 0);
                    break;
                } else {
                    // Returning here skips the final add, so the list stays empty; the same holds
                    // in every branch's else path.
                    return;
                }
            case 38375749:
                if (title.equals(StringDecoder.decode(""))) {
                    records.add(new ChatRecord("", SdkApi.Companion.getInstance().getUserId(), 0, System.currentTimeMillis(), StringDecoder.decode(""), 1));
                    record = new ChatRecord("", SdkApi.Companion.getInstance().getUserId(), 0, System.currentTimeMillis(), StringDecoder.decode(""), 0);
                    break;
                } else {
                    return;
                }
            case 659558556:
                if (title.equals(StringDecoder.decode(""))) {
                    records.add(new ChatRecord("", SdkApi.Companion.getInstance().getUserId(), 0, System.currentTimeMillis(), StringDecoder.decode(""), 1));
                    record = new ChatRecord("", SdkApi.Companion.getInstance().getUserId(), 0, System.currentTimeMillis(), StringDecoder.decode(""), 0);
                    break;
                } else {
                    return;
                }
            case 664934380:
                if (title.equals(StringDecoder.decode(""))) {
                    records.add(new ChatRecord("", SdkApi.Companion.getInstance().getUserId(), 0, System.currentTimeMillis(), StringDecoder.decode(""), 1));
                    record = new ChatRecord("", SdkApi.Companion.getInstance().getUserId(), 0, System.currentTimeMillis(), StringDecoder.decode(""), 0);
                    break;
                } else {
                    return;
                }
            case 717085382:
                if (title.equals(StringDecoder.decode(""))) {
                    records.add(new ChatRecord("", SdkApi.Companion.getInstance().getUserId(), 0, System.currentTimeMillis(), StringDecoder.decode(""), 1));
                    record = new ChatRecord("", SdkApi.Companion.getInstance().getUserId(), 0, System.currentTimeMillis(), StringDecoder.decode(""), 0);
                    break;
                } else {
                    return;
                }
            case 759560487:
                if (title.equals(StringDecoder.decode(""))) {
                    records.add(new ChatRecord("", SdkApi.Companion.getInstance().getUserId(), 0, System.currentTimeMillis(), StringDecoder.decode(""), 1));
                    record = new ChatRecord("", SdkApi.Companion.getInstance().getUserId(), 0, System.currentTimeMillis(), StringDecoder.decode(""), 0);
                    break;
                } else {
                    return;
                }
            case 787837631:
                if (title.equals(StringDecoder.decode(""))) {
                    records.add(new ChatRecord("", SdkApi.Companion.getInstance().getUserId(), 0, System.currentTimeMillis(), StringDecoder.decode(""), 1));
                    record = new ChatRecord("", SdkApi.Companion.getInstance().getUserId(), 0, System.currentTimeMillis(), StringDecoder.decode(""), 0);
                    break;
                } else {
                    return;
                }
            case 792391594:
                if (title.equals(StringDecoder.decode(""))) {
                    records.add(new ChatRecord("", SdkApi.Companion.getInstance().getUserId(), 0, System.currentTimeMillis(), StringDecoder.decode(""), 1));
                    record = new ChatRecord("", SdkApi.Companion.getInstance().getUserId(), 0, System.currentTimeMillis(), StringDecoder.decode(""), 0);
                    break;
                } else {
                    return;
                }
            case 808777333:
                if (title.equals(StringDecoder.decode(""))) {
                    records.add(new ChatRecord("", SdkApi.Companion.getInstance().getUserId(), 0, System.currentTimeMillis(), StringDecoder.decode(""), 1));
                    record = new ChatRecord("", SdkApi.Companion.getInstance().getUserId(), 0, System.currentTimeMillis(), StringDecoder.decode(""), 0);
                    break;
                } else {
                    return;
                }
            case 846980446:
                if (title.equals(StringDecoder.decode(""))) {
                    records.add(new ChatRecord("", SdkApi.Companion.getInstance().getUserId(), 0, System.currentTimeMillis(), StringDecoder.decode(""), 1));
                    record = new ChatRecord("", SdkApi.Companion.getInstance().getUserId(), 0, System.currentTimeMillis(), StringDecoder.decode(""), 0);
                    break;
                } else {
                    return;
                }
            case 854760710:
                if (title.equals(StringDecoder.decode(""))) {
                    records.add(new ChatRecord("", SdkApi.Companion.getInstance().getUserId(), 0, System.currentTimeMillis(), StringDecoder.decode(""), 1));
                    record = new ChatRecord("", SdkApi.Companion.getInstance().getUserId(), 0, System.currentTimeMillis(), StringDecoder.decode(""), 0);
                    break;
                } else {
                    return;
                }
            case 948612720:
                if (title.equals(StringDecoder.decode(""))) {
                    records.add(new ChatRecord("", SdkApi.Companion.getInstance().getUserId(), 0, System.currentTimeMillis(), StringDecoder.decode(""), 1));
                    record = new ChatRecord("", SdkApi.Companion.getInstance().getUserId(), 0, System.currentTimeMillis(), StringDecoder.decode(""), 0);
                    break;
                } else {
                    return;
                }
            case 990224274:
                if (title.equals(StringDecoder.decode(""))) {
                    records.add(new ChatRecord("", SdkApi.Companion.getInstance().getUserId(), 0, System.currentTimeMillis(), StringDecoder.decode(""), 1));
                    record = new ChatRecord("", SdkApi.Companion.getInstance().getUserId(), 0, System.currentTimeMillis(), StringDecoder.decode(""), 0);
                    break;
                } else {
                    return;
                }
            case 998835088:
                if (title.equals(StringDecoder.decode(""))) {
                    records.add(new ChatRecord("", SdkApi.Companion.getInstance().getUserId(), 0, System.currentTimeMillis(), StringDecoder.decode(""), 1));
                    record = new ChatRecord("", SdkApi.Companion.getInstance().getUserId(), 0, System.currentTimeMillis(), StringDecoder.decode(""), 0);
                    break;
                } else {
                    return;
                }
            case 998918398:
                if (title.equals(StringDecoder.decode(""))) {
                    records.add(new ChatRecord("", SdkApi.Companion.getInstance().getUserId(), 0, System.currentTimeMillis(), StringDecoder.decode(""), 1));
                    record = new ChatRecord("", SdkApi.Companion.getInstance().getUserId(), 0, System.currentTimeMillis(), StringDecoder.decode(""), 0);
                    break;
                } else {
                    return;
                }
            case 999972762:
                if (title.equals(StringDecoder.decode(""))) {
                    records.add(new ChatRecord("", SdkApi.Companion.getInstance().getUserId(), 0, System.currentTimeMillis(), StringDecoder.decode(""), 1));
                    record = new ChatRecord("", SdkApi.Companion.getInstance().getUserId(), 0, System.currentTimeMillis(), StringDecoder.decode(""), 0);
                    break;
                } else {
                    return;
                }
            case 1011218950:
                if (title.equals(StringDecoder.decode(""))) {
                    records.add(new ChatRecord("", SdkApi.Companion.getInstance().getUserId(), 0, System.currentTimeMillis(), StringDecoder.decode(""), 1));
                    record = new ChatRecord("", SdkApi.Companion.getInstance().getUserId(), 0, System.currentTimeMillis(), StringDecoder.decode(""), 0);
                    break;
                } else {
                    return;
                }
            case 1033752158:
                if (title.equals(StringDecoder.decode(""))) {
                    records.add(new ChatRecord("", SdkApi.Companion.getInstance().getUserId(), 0, System.currentTimeMillis(), StringDecoder.decode(""), 1));
                    record = new ChatRecord("", SdkApi.Companion.getInstance().getUserId(), 0, System.currentTimeMillis(), StringDecoder.decode(""), 0);
                    break;
                } else {
                    return;
                }
            case 1045455927:
                if (title.equals(StringDecoder.decode(""))) {
                    records.add(new ChatRecord("", SdkApi.Companion.getInstance().getUserId(), 0, System.currentTimeMillis(), StringDecoder.decode(""), 1));
                    record = new ChatRecord("", SdkApi.Companion.getInstance().getUserId(), 0, System.currentTimeMillis(), StringDecoder.decode(""), 0);
                    break;
                } else {
                    return;
                }
            case 1089187068:
                if (title.equals(StringDecoder.decode(""))) {
                    records.add(new ChatRecord("", SdkApi.Companion.getInstance().getUserId(), 0, System.currentTimeMillis(), StringDecoder.decode(""), 1));
                    record = new ChatRecord("", SdkApi.Companion.getInstance().getUserId(), 0, System.currentTimeMillis(), StringDecoder.decode(""), 0);
                    break;
                } else {
                    return;
                }
            case 1092169567:
                if (title.equals(StringDecoder.decode(""))) {
                    records.add(new ChatRecord("", SdkApi.Companion.getInstance().getUserId(), 0, System.currentTimeMillis(), StringDecoder.decode(""), 1));
                    record = new ChatRecord("", SdkApi.Companion.getInstance().getUserId(), 0, System.currentTimeMillis(), StringDecoder.decode(""), 0);
                    break;
                } else {
                    return;
                }
            case 1102145065:
                if (title.equals(StringDecoder.decode(""))) {
                    records.add(new ChatRecord("", SdkApi.Companion.getInstance().getUserId(), 0, System.currentTimeMillis(), StringDecoder.decode(""), 1));
                    record = new ChatRecord("", SdkApi.Companion.getInstance().getUserId(), 0, System.currentTimeMillis(), StringDecoder.decode(""), 0);
                    break;
                } else {
                    return;
                }
            case 1293271375:
                if (title.equals(StringDecoder.decode(""))) {
                    records.add(new ChatRecord("", SdkApi.Companion.getInstance().getUserId(), 0, System.currentTimeMillis(), StringDecoder.decode(""), 1));
                    record = new ChatRecord("", SdkApi.Companion.getInstance().getUserId(), 0, System.currentTimeMillis(), StringDecoder.decode(""), 0);
                    break;
                } else {
                    return;
                }
            case 1936369709:
                if (title.equals(StringDecoder.decode(""))) {
                    records.add(new ChatRecord("", SdkApi.Companion.getInstance().getUserId(), 0, System.currentTimeMillis(), StringDecoder.decode(""), 1));
                    record = new ChatRecord("", SdkApi.Companion.getInstance().getUserId(), 0, System.currentTimeMillis(), StringDecoder.decode(""), 0);
                    break;
                } else {
                    return;
                }
            // Any title whose hash matches no case ends here with an empty list. The variable
            // record stays unassigned only on paths that return, which keeps the add below well
            // defined.
            default:
                return;
        }

        // Only reached through a break, so whenever a title matches, the list ends with exactly
        // two entries.
        records.add(record);
    }

    @Override
    public void onBindingReady(ChatHistoryActivityBinding binding, Bundle savedInstanceState) {
        // Makes the status bar transparent and switches it to light mode, which uses dark icons so
        // they stay visible over light content.
        BarUtils.transparentStatusBar(this);
        BarUtils.setStatusBarLightMode(this, true);
        // The session id is not checked for null; when the extra is absent it goes to the fragment
        // as null.
        String sessionId = this.getIntent().getStringExtra(StringDecoder.decode(""));
        String title = this.getIntent().getStringExtra(StringDecoder.decode(""));
        // Without this fallback a missing title extra would reach loadRecords as null and throw in
        // the hashCode switch.
        if (title == null) {
            title = StringDecoder.decode("");
        }

        // Runs on every bind, including after recreation from saved state, so the shared list is
        // rebuilt even when the fragment is not added again.
        this.loadRecords(title);
        // Defaults to 0 when the Intent carries no such extra.
        int orderId = this.getIntent().getIntExtra(StringDecoder.decode(""), 0);
        // Recreated from a saved state, the fragment manager has restored the page already.
        if (savedInstanceState != null) {
            return;
        }
        // Only reached on a first creation; adding again after a restore would stack a second
        // fragment over the restored one.
        FragmentTransaction controller = getSupportFragmentManager().beginTransaction();
        // Places the fragment in the shared container view with a tag, so the fragment manager can
        // find it later. The title passed here is the same value used for loadRecords, including
        // the fallback.
        controller.add(ResourceIds.fragmentContainer, ChatFragment.Companion.newInstance(0, sessionId, null, title, orderId), StringDecoder.decode(""));
        // commit schedules the transaction rather than running it at once, so the fragment is
        // attached on a later pass of the main thread.
        controller.commit();
    }

    /**
     * Entry point for callers outside the activity: one method reads the shared records and the
     * other launches the screen.
     */
    public static final class Companion {
        /**
         * Delegates to the static accessor, so it returns the same live list.
         */
        public final ArrayList<ChatRecord> getRecords() {
            return ChatHistoryActivity.getRecords();
        }

        /**
         * Launches the screen with its three inputs. onBindingReady reads them back with
         * getStringExtra and getIntExtra, so each key here has to match the one read there, or the
         * activity sees null for the strings and 0 for the order id.
         */
        public final void start(Context context, String sessionId, String title, int orderId) {
            // An explicit Intent that targets this activity class directly.
            Intent intent = new Intent(context, ChatHistoryActivity.class);
            intent.putExtra(StringDecoder.decode(""), sessionId);
            intent.putExtra(StringDecoder.decode(""), title);
            intent.putExtra(StringDecoder.decode(""), orderId);
            // When the context is not an Activity, Android refuses this call unless the Intent
            // also carries FLAG_ACTIVITY_NEW_TASK, which is not set here.
            context.startActivity(intent);
        }

        public Companion() {
        }

        /**
         * Ignores the marker and runs the no-argument constructor; the static companion field is
         * created through this constructor with null.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}

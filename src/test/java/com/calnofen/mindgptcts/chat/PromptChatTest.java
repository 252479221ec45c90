/*
 * Exercises ChatActivity with the in-memory database rule in place. The first test starts it from
 * a bare activity through the companion's start and lets setup fail on the login launch. It then
 * feeds answers into the static handleResponse with codes 1 to 4 and reads the view model's
 * records, the toast, the dialog fragment and the clipboard. The second test sets the shared
 * ApiClient's last request time one second back before the screen starts. It puts that time back
 * to 0 in a finally block, so later tests do not start inside the window.
 */
package com.calnofen.mindgptcts.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;


import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.chat.main.conversation.dialog.ChatDialog;
import app.sdk.core.network.api.ApiClient;
import com.calnofen.mindgptcts.login.LoginScreenTest;
import com.blankj.utilcode.util.ClipboardUtils;
import trade.chatgpt.matrix.main.datebase.ChatRecord;
import chatgpt.ChatActivity;

/** The home form's prompt-builder chat: nobody is signed in, so the question waits behind the login; an answer
 * takes the question's card and is what the copy button copies; signed in, a question within 10 s of the last is refused. */
@RunWith(RobolectricTestRunner.class)
public class PromptChatTest {

    /**
     * Before each test the rule puts an in-memory AppDatabase in the static instance; after it,
     * the rule closes it and sets the field back to null.
     */
    @Rule
    public final InMemoryChatDatabase database = new InMemoryChatDatabase();

    @Test
    public void formChoicesOpenTheChatWhichAsksForLoginFirst() {
        Activity form = Robolectric.buildActivity(Activity.class).setup().get();
        ChatActivity.companion.start(form, "写一首", "春天", "的诗", "五言", "四句");
        // start only records the intent on the form's shadow; the chat is then built from that
        // intent.
        Intent intent = shadowOf(form).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), intent.getComponent().getClassName());

        ActivityController<ChatActivity> controller = Robolectric.buildActivity(ChatActivity.class, intent);
        try {
            controller.setup();
            fail("nobody is signed in: the login screen's class name is blank, the launch ends in ActivityLauncher");
        } catch (Exception blankLoginTarget) {
            ChatHistoryScreenTest.assertLaunchEndsAtBlankClassName(blankLoginTarget);
        }
        // controller.get still returns the activity created before setup threw, so its prompt and
        // view model can be read.
        ChatActivity chat = controller.get();
        assertTrue(chat.prompt.contains("四句"));
        // No records and no pending requests: the question was held back, not sent.
        assertTrue(chat.getViewModel().getRecords().isEmpty());
        assertTrue(ApiClient.getInstance().pendingRequests.isEmpty());

        // the answer takes the waiting question's card, and the copy button copies it
        chat.onRecordSaved(new ChatRecord("", null, 0, System.currentTimeMillis(), chat.prompt, 1));
        // A record carrying the prompt is saved as the waiting question's card; code 4 then puts
        // the answer in that card's place, leaving one record.
        ChatActivity.handleResponse(4, "春眠不觉晓", chat, "answer");
        assertEquals(1, chat.getViewModel().getRecords().size());
        ChatActivity.onCopyClicked(chat, null);
        assertEquals("春眠不觉晓", ClipboardUtils.getText().toString());

        // the other answers: a notice is a toast, a used-up quota opens its dialog, a failure puts an error card first
        ChatActivity.handleResponse(1, "今日免费次数已用完", chat, "answer");
        assertEquals("今日免费次数已用完", LoginScreenTest.toast());
        ChatActivity.handleResponse(2, "", chat, "answer");
        // The quota dialog is shown through a fragment transaction, which only runs once the main
        // looper idles.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(chat.getSupportFragmentManager().findFragmentByTag(ChatDialog.class.getSimpleName()));
        ChatActivity.handleResponse(3, "", chat, "answer");
        // Code 3 adds an error card at index 0, so the answer card moves to index 1.
        assertEquals(2, chat.getViewModel().getRecords().size());
        assertTrue(chat.getViewModel().getRecords().get(0).isErrorMsg());
    }

    @Test
    public void signedInQuestionWithinTenSecondsOfTheLastIsRefused() {
        ChatScreenTest.signIn();
        // One second before now falls inside the 10 s window, so the question the screen asks on
        // start is refused.
        ApiClient.getInstance().lastRequestTime = System.currentTimeMillis() - 1000L;
        Activity form = Robolectric.buildActivity(Activity.class).setup().get();
        ChatActivity.companion.start(form, "写一首", "春天", "的诗", "五言", "四句");
        ChatActivity chat;
        try {
            chat = Robolectric.buildActivity(ChatActivity.class, shadowOf(form).getNextStartedActivity()).setup().get();
        } finally {
            ApiClient.getInstance().lastRequestTime = 0L;
        }
        assertEquals("提问太频繁，请10秒后再试", LoginScreenTest.toast());
        assertTrue(chat.getViewModel().getRecords().isEmpty());
    }

    /** The chat room adapter's answer takes the last card's place at the top; the list is told of both moves. */
    @Test
    public void anAnswerInTheRoomAdapterReplacesTheLastCardWithoutUpsettingTheList() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(screen);
        list.setLayoutManager(new LinearLayoutManager(screen));
        app.chat.core.ui.adapter.ChatAdapter adapter = new app.chat.core.ui.adapter.ChatAdapter();
        list.setAdapter(adapter);
        screen.setContentView(list);
        adapter.setList(new java.util.ArrayList<>(java.util.Arrays.asList(
                new ChatRecord("room1", "7", 1, 1L, "问", 1), new ChatRecord("room1", "7", 2, 2L, "等待", 1))));
        shadowOf(Looper.getMainLooper()).idle();

        adapter.addRecord(new ChatRecord("room1", "7", 3, 3L, "答", 0));
        // Measuring and laying out makes the RecyclerView apply the adapter's pending change
        // notifications, where a count that does not match getItemCount would throw.
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);

        assertEquals(2, adapter.getItemCount());
        assertEquals("答", adapter.getData().get(0).content);
    }
}

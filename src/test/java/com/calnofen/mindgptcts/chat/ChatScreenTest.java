package com.calnofen.mindgptcts.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.chat.core.feature.conversation.ChatSession;
import app.chat.core.feature.conversation.ValueHandler;
import app.sdk.core.network.api.ApiClient;
import chatbot.app.main.base.ResourceIds;
import chatgpt.ChatActivity2;
import com.calnofen.mindgptcts.login.LoginScreenTest;
import trade.chatgpt.matrix.main.datebase.ChatRecord;

/** The main chat screen opens on its room; a question typed while nobody is signed in goes to the login first;
 * a signed-in question waits 10 s after the last request and must not be blank; the clear button empties the room. */
@RunWith(RobolectricTestRunner.class)
public class ChatScreenTest {

    @Rule
    public final InMemoryChatDatabase database = new InMemoryChatDatabase();

    @After
    public void noRecentRequest() {
        ApiClient.getInstance().lastRequestTime = 0L;
    }

    private static ChatActivity2 openRoom() {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ChatActivity2.class).putExtra("", "room1");
        ChatActivity2 screen = Robolectric.buildActivity(ChatActivity2.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /** Signed in: the login SDK's account store, read through the content resolver, holds an unexpired account.
     * The app cannot write it (its account client stops at a blank charset name), so the test puts the row there;
     * its column names are blank, so the row answers every one. */
    static void signIn() {
        shadowOf(ApplicationProvider.getApplicationContext().getContentResolver()).setCursor(new BaseCursor() {
            @Override public boolean moveToFirst() { return true; }
            @Override public int getColumnIndex(String name) { return 0; }
            @Override public String getString(int column) { return "7"; }
            @Override public int getInt(int column) { return 0; }
            @Override public long getLong(int column) { return 0L; }
            @Override public void close() { }
        });
    }

    /** Scrolling to the top of a room that has no older records stops asking for them. */
    @Test
    public void noOlderRecordsStopsAskingForThem() {
        ChatActivity2 screen = openRoom();
        screen.messageAdapter.addData(new ChatRecord("room1", "7", 0, System.currentTimeMillis(), "天空很蓝", 0));
        screen.chatRepository = new ChatSession(screen, screen) {
            @Override
            public void loadOlder(String chatId, int offset, int limit, ValueHandler<List<ChatRecord>> callback) {
                callback.handle(new ArrayList<>());
            }
        };
        screen.onUpFetch();
        assertFalse(screen.loadController.isUpFetchEnable());
    }

    @Test
    public void questionTypedWhileSignedOutGoesToTheLogin() {
        ChatActivity2 screen = openRoom();
        screen.inputEditText.setText("天空为什么是蓝色的");
        try {
            screen.sendMessage();
            fail("nobody is signed in: the login screen's class name is blank, the launch ends in ActivityLauncher");
        } catch (Exception blankLoginTarget) {
            ChatHistoryScreenTest.assertLaunchEndsAtBlankClassName(blankLoginTarget);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, screen.messageAdapter.getData().size());
        assertEquals("天空为什么是蓝色的", screen.inputEditText.getText().toString());
        assertTrue(ApiClient.getInstance().pendingRequests.isEmpty());
    }

    @Test
    public void signedInQuestionWaitsTenSecondsAfterTheLastRequestAndMustNotBeBlank() {
        signIn();
        ChatActivity2 screen = openRoom();
        ApiClient client = ApiClient.getInstance();

        client.lastRequestTime = System.currentTimeMillis() - 1000L;
        screen.inputEditText.setText("天空为什么是蓝色的");
        screen.sendMessage();
        assertEquals("提问太频繁，请10秒后再试", LoginScreenTest.toast());
        assertEquals(0, screen.messageAdapter.getData().size());
        assertEquals("天空为什么是蓝色的", screen.inputEditText.getText().toString());

        // 11 s later: a blank question is dropped without a word, a real one is shown waiting and the input emptied
        client.lastRequestTime = System.currentTimeMillis() - 11000L;
        int toasts = ShadowToast.shownToastCount();
        screen.inputEditText.setText("   ");
        screen.sendMessage();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, screen.messageAdapter.getData().size());
        assertEquals(toasts, ShadowToast.shownToastCount());

        screen.inputEditText.setText("天空为什么是蓝色的");
        screen.sendMessage();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, screen.messageAdapter.getData().size());
        ChatRecord question = screen.messageAdapter.getData().get(0);
        assertEquals("天空为什么是蓝色的", question.content);
        assertEquals(1, question.isSend);
        assertTrue(question.isWaitAnswer());
        assertEquals("", screen.inputEditText.getText().toString());
        // handed to the session's request (the login SDK signs no token for a stored account, see README, so it stops at
        // the client's no-token gate)
        assertTrue(screen.chatRepository.lastResponseTime > 0L);
    }

    @Test
    public void clearButtonEmptiesTheRoomOnlyWhenConfirmed() {
        ChatActivity2 screen = openRoom();
        screen.onRecordSaved(new ChatRecord("room1", "7", 0, 1L, "天空为什么是蓝色的", 1));
        screen.onRecordSaved(new ChatRecord("room1", "7", 0, 2L, "因为瑞利散射", 0));
        shadowOf(Looper.getMainLooper()).idle();

        screen.findViewById(ResourceIds.clearChatButtonId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(ResourceIds.cancelButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, screen.messageAdapter.getData().size());

        screen.findViewById(ResourceIds.clearChatButtonId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(ResourceIds.confirmButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, screen.messageAdapter.getData().size());
        assertEquals(0, screen.recyclerView.getAdapter().getItemCount());
    }
}

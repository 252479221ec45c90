package com.calnofen.mindgptcts.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.Looper;

import androidx.room.Room;
import androidx.test.core.app.ApplicationProvider;

import java.util.ArrayList;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.launchdarkly.eventsource.MessageEvent;

import app.chat.core.feature.conversation.ChatRecordListener;
import app.chat.core.feature.conversation.ChatSession;
import app.chat.core.feature.conversation.StreamCallback;
import app.sdk.core.network.api.ApiClient;
import trade.chatgpt.matrix.main.datebase.AppDatabase;
import trade.chatgpt.matrix.main.datebase.ChatRecord;

import static org.robolectric.Shadows.shadowOf;

/** A streamed answer reaches the chat screen's listener typed out one character at a time. */
@RunWith(RobolectricTestRunner.class)
public class ChatTypingTest {

    /** What the chat screen is shown: the answer record's text at each call. */
    static final class Screen implements ChatRecordListener {
        final List<String> shown = new ArrayList<>();

        public void onStateChanged(int index) { }
        public void onSwitchChanged(boolean isStartContext) { }
        public void onRecordAdded(ChatRecord record) { shown.add(record.content); }
        public void onRecordUpdated(ChatRecord record) { }
        public void onRecordDeleted(ChatRecord record) { shown.add(record.content); }
        public void onMessageReceived(String chatId, int chatType, String content) { }
        public void onRecordSaved(ChatRecord record) { }
    }

    @After
    public void closeDatabase() {
        AppDatabase.instance.close();
        AppDatabase.instance = null;
    }

    @Test
    public void streamedFramesAreTypedOutUntilTheWholeAnswerShows() {
        // The database's file name is a blank hidden value, which Room refuses: the session gets one in memory.
        AppDatabase.instance = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), AppDatabase.class).build();
        Screen screen = new Screen();
        ChatSession session = new ChatSession(ApplicationProvider.getApplicationContext(), screen);
        StreamCallback stream = new StreamCallback(session, "chat", System.currentTimeMillis(), null);
        ApiClient client = ApiClient.getInstance();
        client.responseBuffer = "";

        client.handleFrame("", new MessageEvent("天空"), stream);
        client.handleFrame("", new MessageEvent("很蓝"), stream);
        assertEquals(Arrays.asList("天"), screen.shown);

        // the typing ends well within the integrity guard's 5 s after the app's start
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(Arrays.asList("天", "天空", "天空很", "天空很蓝", "天空很蓝"), screen.shown);
        assertFalse(session.isActive());
    }
}

package com.calnofen.mindgptcts.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.sdk.core.network.api.ApiClient;
import chatgpt.ChatActivity2;

/** The main chat screen opens on its room; a question typed while nobody is signed in goes to the login first. */
@RunWith(RobolectricTestRunner.class)
public class ChatScreenTest {

    @Rule
    public final InMemoryChatDatabase database = new InMemoryChatDatabase();

    @Test
    public void questionTypedWhileSignedOutGoesToTheLogin() {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ChatActivity2.class).putExtra("", "room1");
        ChatActivity2 screen = Robolectric.buildActivity(ChatActivity2.class, intent).setup().get();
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
}

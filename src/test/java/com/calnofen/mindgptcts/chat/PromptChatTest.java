package com.calnofen.mindgptcts.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;


import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.sdk.core.network.api.ApiClient;
import chatgpt.ChatActivity;

/** The home form's prompt-builder chat: nobody is signed in, so the question waits behind the login. */
@RunWith(RobolectricTestRunner.class)
public class PromptChatTest {

    @Rule
    public final InMemoryChatDatabase database = new InMemoryChatDatabase();

    @Test
    public void formChoicesOpenTheChatWhichAsksForLoginFirst() {
        Activity form = Robolectric.buildActivity(Activity.class).setup().get();
        ChatActivity.companion.start(form, "写一首", "春天", "的诗", "五言", "四句");
        Intent intent = shadowOf(form).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), intent.getComponent().getClassName());

        ActivityController<ChatActivity> controller = Robolectric.buildActivity(ChatActivity.class, intent);
        try {
            controller.setup();
            fail("nobody is signed in: the login screen's class name is blank, the launch ends in ActivityLauncher");
        } catch (Exception blankLoginTarget) {
            Throwable cause = blankLoginTarget;
            while (cause.getCause() != null && !(cause instanceof ClassNotFoundException)) {
                cause = cause.getCause();
            }
            assertTrue(cause instanceof ClassNotFoundException);
        }
        ChatActivity chat = controller.get();
        assertTrue(chat.prompt.contains("四句"));
        assertTrue(chat.getViewModel().getRecords().isEmpty());
        assertTrue(ApiClient.getInstance().pendingRequests.isEmpty());
    }
}

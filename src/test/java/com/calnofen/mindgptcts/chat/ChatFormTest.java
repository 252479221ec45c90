/*
 * Tests the home form that builds the prompt-builder chat, driving the same form twice. The first
 * submit uses a count of 2000 and must start no activity. The second uses a count of 300 and must
 * start ChatActivity. The form is hosted in a plain FragmentActivity so its binding's views exist
 * before any text is set.
 */
package com.calnofen.mindgptcts.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.chat.client.ui.home.CreateChatFragment;
import app.core.common.ui.databinding.ScrollFormBinding;
import chatgpt.ChatActivity;

/** The home form builds the prompt-builder chat: a count outside 1..1000 is refused, a filled form opens the chat. */
@RunWith(RobolectricTestRunner.class)
public class ChatFormTest {

    @Test
    public void filledFormOpensThePromptChat() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The fragment comes from its factory and is committed synchronously, so getBinding()
        // already holds inflated views on the next line.
        CreateChatFragment form = CreateChatFragment.factory.create();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, form).commitNow();
        ScrollFormBinding binding = form.getBinding();
        binding.descEdit.setText("春天的景色");
        binding.tagEdit.setText("中文");
        binding.extraEdit.setText("散文");
        binding.nameEdit.setText("轻松");
        // The count goes in promptEdit; 2000 lies above the 1..1000 range, so the first submit has
        // to be refused.
        binding.promptEdit.setText("2000");

        binding.submitView.performClick();
        // A refused form starts nothing, so the host's queue of started activities is still empty
        // here.
        assertNull(shadowOf(host).getNextStartedActivity());

        binding.promptEdit.setText("300");
        // Runs the main looper's posted work for a simulated second before the second click, so
        // nothing still pending from the first submit remains queued.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        binding.submitView.performClick();
        // 300 is inside 1..1000; with the four text fields already filled, this submit queues the
        // chat activity.
        Intent chat = shadowOf(host).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
    }
}

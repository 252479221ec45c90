/*
 * Drives the chat room page (ChatFragment) and its screen (ChatHistoryActivity) under Robolectric.
 * Most tests call openPage(), which adds a bare ChatFragment to a host activity. They then act on
 * the page's binding, its ChatRecordAdapter or its presenter, and read back the adapter's data,
 * its check states or the last toast. The ApiClient singleton is shared by every test, so fields
 * such as responseBuffer and lastRequestTime are set before use and, where a test changes
 * lastRequestTime, reset in a finally block. Paths that would start the login screen are asserted
 * through assertLaunchEndsAtBlankClassName, which other test classes reuse.
 */
package com.calnofen.mindgptcts.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.calnofen.mindgptcts.R;
import com.calnofen.mindgptcts.login.LoginScreenTest;
import com.iflytek.cloud.SpeechSynthesizer;

import com.launchdarkly.eventsource.MessageEvent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import app.chat.core.feature.conversation.StreamCallback;
import app.chat.core.feature.conversation.ValueHandler;
import app.sdk.core.network.api.ApiClient;
import assistant.chat.app.main.model.RoleInfo;
import assistant.chat.app.main.presenter.ChatPresenter;
import assistant.chat.app.ui.ChatFragment;
import chatapp.client.app.adapter.ChatRecordAdapter;
import chatgpt.ChatHistoryActivity;
import chatgpt.PageActivity;
import trade.chatgpt.matrix.main.datebase.ChatRecord;

/**
 * The home grid's chat room: the screen opens its chat page; the page's presenter types a streamed answer out on
 * the page; an answer's play button reads it aloud; a question asked while signed out goes to the login first; the VIP button opens the store.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatHistoryScreenTest {

    /**
     * Every test in this class runs inside this rule, so records the page saves go to the rule's
     * database.
     */
    @Rule
    public final InMemoryChatDatabase database = new InMemoryChatDatabase();

    /** The launch went to a class whose name is a blank hidden value (the login screen's). */
    public static void assertLaunchEndsAtBlankClassName(Throwable launch) {
        // Walks down the cause chain, starting from the thrown exception itself.
        Throwable cause = launch;
        // Stops at the first ClassNotFoundException or at the root cause. For example, a
        // RuntimeException wrapping a ClassNotFoundException stops at the inner one, while a chain
        // with none ends at its last cause.
        while (cause.getCause() != null && !(cause instanceof ClassNotFoundException)) {
            cause = cause.getCause();
        }
        // Fails when the chain holds no ClassNotFoundException, that is, when the launch broke for
        // some other reason.
        assertTrue(cause instanceof ClassNotFoundException);
    }

    @Test
    public void chatRoomOpensItsPageWhoseArgumentsShareOneBlankKey() {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // Starts the screen from a plain activity, so the intent can be taken from the shadow's
        // started-activity queue instead of being built here.
        ChatHistoryActivity.companion.start(home, "", "天空", 0);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(ChatHistoryActivity.class.getName(), intent.getComponent().getClassName());
        try {
            // setup() runs the full lifecycle, so the page reads its arguments, and that read is
            // where the cast fails.
            Robolectric.buildActivity(ChatHistoryActivity.class, intent).setup();
            fail("the page's five arguments are put under the same blank hidden key: the role read back is the chat type");
        } catch (ClassCastException lastArgumentWins) {
            // The exception's message names RoleInfo, the type the page expected for its role.
            assertTrue(lastArgumentWins.getMessage().contains(RoleInfo.class.getName()));
        }
    }

    /** Recreated from its saved state (a rotation), the screen keeps the one page the fragment manager restores. */
    @Test
    public void recreatedScreenKeepsOnePage() {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ChatHistoryActivity.class);
        // create() alone is enough to add the page and to have a state to save; the activity is
        // never resumed.
        ActivityController<ChatHistoryActivity> first = Robolectric.buildActivity(ChatHistoryActivity.class, intent).create();
        Bundle saved = new Bundle();
        first.saveInstanceState(saved);
        // The saved bundle carries the fragment manager's state, so the new activity restores the
        // page it had before.
        ChatHistoryActivity recreated = Robolectric.buildActivity(ChatHistoryActivity.class, intent).create(saved).get();
        // Flushes the restore and any commit from onCreate, so the count below reflects every
        // fragment added. A second page added on top of the restored one would make it 2.
        recreated.getSupportFragmentManager().executePendingTransactions();
        assertEquals(1, recreated.getSupportFragmentManager().getFragments().size());
    }

    /** The page as the fragment manager recreates it: without arguments. */
    private static ChatFragment openPage() {
        // A fully set-up host, so the page's view is created and attached when it is committed.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ChatFragment page = new ChatFragment();
        // commitNow adds the page synchronously, so its binding and adapter exist before idle()
        // runs.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // Runs work the page posted while its view was being created, before any test touches it.
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    @Test
    public void streamedAnswerIsTypedOutOnThePage() {
        ChatFragment page = openPage();
        // The page's list adapter, read back after the frames to see what the page shows.
        ChatRecordAdapter records = (ChatRecordAdapter) page.getBinding().recyclerView.getAdapter();
        // The last argument is 1, the sent flag that marks this record as the user's question.
        ChatRecord question = new ChatRecord("", "user", 0, System.currentTimeMillis(), "天空是什么颜色", 1);
        page.addRecord(question);
        ChatPresenter presenter = new ChatPresenter(page.requireContext(), page);
        StreamCallback stream = new StreamCallback(presenter, "", System.currentTimeMillis(), question);
        ApiClient client = ApiClient.getInstance();
        // The client is a singleton, so text buffered by an earlier test is cleared before new
        // frames arrive.
        client.responseBuffer = "";

        // Two data frames, "天空" then "很蓝", go through the client's frame handler into the stream
        // callback, in arrival order.
        client.handleFrame("", new MessageEvent("天空"), stream);
        client.handleFrame("", new MessageEvent("很蓝"), stream);
        shadowOf(Looper.getMainLooper()).idle();
        List<ChatRecord> shown = records.getData();
        // Two rows: the question, plus one answer row that the typing fills in.
        assertEquals(2, shown.size());
        // After a single idle only the first character has been typed out, so the answer row shows
        // "天".
        assertEquals("天", shown.get(1).content);

        // the typing ends well within the integrity guard's 5 s after the app's start
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // Typing adds no further rows; the same answer row grows in place.
        assertEquals(2, shown.size());
        assertEquals(0, shown.get(1).isSend);
        // Its content is the two frames joined in arrival order: "天空" + "很蓝".
        assertEquals("天空很蓝", shown.get(1).content);
        // Once the typing ends, the presenter no longer counts as requesting.
        assertFalse(presenter.isRequesting());
    }

    @Test
    public void answersPlayButtonReadsItAloud() {
        ChatFragment page = openPage();
        // Sent flag 0, so this record is an answer and its row carries the play button.
        page.addRecord(new ChatRecord("", "7", 0, System.currentTimeMillis(), "天空很蓝", 0));
        RecyclerView list = page.getBinding().recyclerView;
        // The list has no parent layout pass in the test, so it is measured and laid out by hand
        // at 1080×1920; without this step getChildAt(0) returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // The page's synthesizer is read by reflection to see whether the click started speech.
        SpeechSynthesizer voice = ReflectionHelpers.getField(page, "speechSynthesizer");
        assertFalse(voice.isSpeaking());
        list.getChildAt(0).findViewById(R.id.iv_play).performClick();
        assertTrue(voice.isSpeaking());
    }

    /** A server error frame's code (the stream's error branch sits behind the same blank frame type as its data
     * branch, so it is tried from the client) ends the question with the server's message on the page. */
    @Test
    public void serverErrorShowsItsMessageOnThePage() {
        ChatFragment page = openPage();
        ChatRecord question = new ChatRecord("", "user", 0, System.currentTimeMillis(), "天空是什么颜色", 1);
        page.addRecord(question);
        ChatPresenter presenter = new ChatPresenter(page.requireContext(), page);
        // The stream callback ties the error to this question and to the presenter of this page.
        StreamCallback stream = new StreamCallback(presenter, "", System.currentTimeMillis(), question);

        // 60001 with its message goes straight to the client's error dispatch; the page must show
        // the message text as a toast.
        ApiClient.getInstance().dispatchErrorCode(60001, "未登录", stream);
        assertEquals("未登录", LoginScreenTest.toast());
    }

    @Test
    public void signedInQuestionWithinTenSecondsIsRefused() {
        // Installs the stored account row, so the page treats the user as signed in and reaches
        // the rate check.
        ChatScreenTest.signIn();
        ChatFragment page = openPage();
        // The last request was 1 s ago, inside the 10 s window, so the send is refused.
        ApiClient.getInstance().lastRequestTime = System.currentTimeMillis() - 1000L;
        try {
            page.getBinding().etInput.setText("天空为什么是蓝色的");
            page.getBinding().ivSend.performClick();
            assertEquals("提问太频繁，请10秒后再试", LoginScreenTest.toast());
        } finally {
            // Reset in finally because the singleton's time would otherwise refuse sends in later
            // tests.
            ApiClient.getInstance().lastRequestTime = 0L;
        }
        // A refused question adds no row to the list.
        assertEquals(0, page.getBinding().recyclerView.getAdapter().getItemCount());
    }

    /** A record's long-press menu stops at its blank shadow colour, so its delete is tried from the page's record
     * list: the row goes. */
    @Test
    public void deletedRecordLeavesThePage() {
        ChatFragment page = openPage();
        // The page's adapter; its delete is called directly with the record and its position.
        ChatRecordAdapter records = (ChatRecordAdapter) page.getBinding().recyclerView.getAdapter();
        ChatRecord question = new ChatRecord("", "7", 0, System.currentTimeMillis(), "天空是什么颜色", 1);
        ChatRecord answer = new ChatRecord("", "7", 0, System.currentTimeMillis(), "天空很蓝", 0);
        page.addRecord(question);
        page.addRecord(answer);
        // Position 1 is the answer's row: the question was added first, at 0.
        records.removeRecord(answer, 1);
        // Only the question is left, in its original place.
        assertEquals(Arrays.asList(question), records.getData());
    }

    /** A record deleted from its menu while rows below it are checked: the checks move up with those rows. */
    @Test
    public void checksFollowTheirRecordsWhenARecordAboveIsDeleted() {
        ChatFragment page = openPage();
        ChatRecordAdapter records = (ChatRecordAdapter) page.getBinding().recyclerView.getAdapter();
        ChatRecord first = new ChatRecord("", "7", 0, System.currentTimeMillis(), "天空是什么颜色", 1);
        ChatRecord second = new ChatRecord("", "7", 0, System.currentTimeMillis(), "天空很蓝", 0);
        ChatRecord third = new ChatRecord("", "7", 0, System.currentTimeMillis(), "为什么", 1);
        page.addRecord(first);
        page.addRecord(second);
        page.addRecord(third);
        // checkStates is keyed by row position: the third record sits at 2 and is marked checked.
        records.checkStates.put(2, new ChatRecordAdapter.CheckState(third, true, 2));
        // Deleting the row at 0 moves every row below it up by one.
        records.removeRecord(first, 0);
        // The third record's check moves with it from 2 to 1.
        assertEquals(Map.of(1, third), records.getCheckedRecords());
    }

    /** Scrolling to the top puts the older records in front of the page; when none are left it stops asking. */
    @Test
    public void olderRecordsGoInFrontOfThePage() {
        ChatFragment page = openPage();
        ChatRecordAdapter records = (ChatRecordAdapter) page.getBinding().recyclerView.getAdapter();
        // The newest record is shown first; the older one is supplied only by the stub presenter
        // below.
        ChatRecord newest = new ChatRecord("", "7", 0, System.currentTimeMillis(), "天空很蓝", 0);
        ChatRecord older = new ChatRecord("", "7", 0, System.currentTimeMillis(), "天空是什么颜色", 1);
        page.addRecord(newest);
        // One answer per load, taken in order: an empty list first, then the older record. A third
        // load would find the list empty and throw.
        List<List<ChatRecord>> answers = new ArrayList<>(Arrays.asList(new ArrayList<>(), Arrays.asList(older)));
        // Swaps in a presenter whose loadMoreRecords answers at once from that list, so the page's
        // loading path runs without a database or server.
        ReflectionHelpers.setField(page, "presenter", new ChatPresenter(page.requireContext(), page) {
            @Override
            public void loadMoreRecords(String sessionId, int firstRecordId, int pageSize, ValueHandler<List<ChatRecord>> callback) {
                callback.handle(answers.remove(0));
            }
        });
        // The first load answers empty, so the page shows only its one record and turns off
        // up-fetch.
        page.onUpFetch();
        assertEquals(1, records.getData().size());
        assertFalse(records.getUpFetchModule().isUpFetchEnable());
        // The newest record is marked checked at position 0 before the older one is put in front
        // of it.
        records.checkStates.put(0, new ChatRecordAdapter.CheckState(newest, true, 0));
        page.onUpFetch();
        // The older record goes in front, at 0; the newest moves down to 1.
        assertEquals(Arrays.asList(older, newest), records.getData());
        // The check follows the newest record from position 0 to 1.
        assertEquals(Map.of(1, newest), records.getCheckedRecords());
    }

    /** The refresh icon turns four times; then the next question goes without the earlier records as context. */
    @Test
    public void refreshClearsTheContextWhenItsIconStopsTurning() {
        ChatFragment page = openPage();
        // A bare view carrying the refresh id is enough to route the click, because onClick is
        // given the view directly.
        View refresh = new View(page.requireContext());
        refresh.setId(R.id.iv_refresh);
        page.onClick(refresh);
        // 4100 ms, a little over four simulated seconds, lets the icon's delayed steps run to
        // their end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4100));
        // When they end, the page sets its clearContext flag, so the next question is sent without
        // earlier records.
        assertTrue(ReflectionHelpers.<Boolean>getField(page, "clearContext"));
    }

    @Test
    public void questionTypedWhileSignedOutGoesToTheLogin() {
        // No sign-in is installed, so the send goes to the login path.
        ChatFragment page = openPage();
        page.getBinding().etInput.setText("天空为什么是蓝色的");
        try {
            page.getBinding().ivSend.performClick();
            fail("nobody is signed in: the login screen's class name is blank, the launch ends in ActivityLauncher");
        } catch (Exception blankLoginTarget) {
            assertLaunchEndsAtBlankClassName(blankLoginTarget);
        }
        // Runs anything the click posted before the page's state is read.
        shadowOf(Looper.getMainLooper()).idle();
        // No row is added for a question that was sent to the login instead.
        assertEquals(0, page.getBinding().recyclerView.getAdapter().getItemCount());
        // The typed question stays in the input for after the login.
        assertEquals("天空为什么是蓝色的", page.getBinding().etInput.getText().toString());
    }

    @Test
    public void vipButtonOpensTheVipStore() {
        ChatFragment page = openPage();
        // The VIP button starts a PageActivity from the page's own activity.
        page.getBinding().ivVip.performClick();
        Intent next = shadowOf(page.requireActivity()).getNextStartedActivity();
        assertEquals(PageActivity.class.getName(), next.getComponent().getClassName());
    }
}

package com.calnofen.mindgptcts.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;

import androidx.test.core.app.ApplicationProvider;

import java.nio.charset.IllegalCharsetNameException;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import accountkit.sdk.base.account.model.Account;
import app.sdk.account.login.flow.steps.AccountLoginTask;
import app.sdk.account.login.flow.steps.LoginTask;
import app.sdk.account.login.flow.steps.LoginTask2;
import framework.core.app.impl.StringDecoder;
import sdk.account.lib.core.store.AccountStore;
import sdk.account.login.core.exception.UnsupportedLoginTypeException;
import sdk.account.login.core.task.AppContextProvider;
import sdk.account.login.core.task.LoginHandler;
import sdk.account.login.core.task.LoginListener;
import sdk.core.client.network.http.Callback;
import trade.chatgpt.matrix.app.App;

/**
 * SMS-code login through the login SDK's task factory: only the types the SDK, set up by the app on agreement, offers are made; the phone task
 * tells the screen it starts and hands the phone to the account sender, whose HTTP client stops at its blank charset name.
 */
@RunWith(RobolectricTestRunner.class)
public class SmsLoginTest {

    @Test
    public void phoneTaskRunsUpToTheHttpClient() throws Exception {
        ((App) ApplicationProvider.getApplicationContext()).dispatchPrivacyAgreed();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> events = new ArrayList<>();

        assertThrows(UnsupportedLoginTypeException.class, () -> LoginHandler.TaskFactory.create(activity, 7));
        LoginHandler task = LoginHandler.TaskFactory.create(activity, 8);
        assertTrue(task instanceof LoginTask);
        Bundle args = new Bundle();
        args.putString(StringDecoder.decode(""), "13812345678");
        assertThrows(IllegalCharsetNameException.class, () -> task.restoreState(args, new LoginListener() {
            public void onPrePrepare(int code) { events.add("prePrepare " + code); }
            public void onPrepareFinish() { events.add("prepareFinish"); }
            public void onPreLogin(int code) { events.add("preLogin " + code); }
            public void onLoginSuccess(Account account) { events.add("success"); }
            public void onLoginFailed(int code, String msg) { events.add("failed " + code); }
        }));
        assertEquals(List.of("prePrepare 8"), events);
    }

    @Test
    public void accountTaskWithoutBundleOrListenerEndsAtItsEarlyReturn() {
        // the early return's guard names a blank class; a missed return would stop at reading the null bundle
        AccountLoginTask task = new AccountLoginTask(new AppContextProvider(ApplicationProvider.getApplicationContext()), 14);
        assertThrows(ClassNotFoundException.class, () -> task.restoreState(null, null));
    }

    @Test
    public void startWithoutStateOrListenerEndsAtItsEarlyReturn() {
        // the early return's guard names a blank class; a missed return would stop at reading the null state
        LoginTask2 task = new LoginTask2(new AppContextProvider(ApplicationProvider.getApplicationContext()), 7);
        assertThrows(ClassNotFoundException.class, () -> task.onStart(null));
    }

    @Test
    public void fetchingWithNoStoredAccountAnswersTheCaller() {
        List<String> events = new ArrayList<>();
        // the call ends at its integrity probe (a blank class name), after answering
        assertThrows(ClassNotFoundException.class, () -> AccountStore.fetchAccount(ApplicationProvider.getApplicationContext(),
                new Callback<Account>() {
                    public void onStart() { events.add("start"); }
                    public void onResult(Account account) { events.add("result " + account); }
                    public void onError(int code, String message) { events.add("error " + code); }
                }));
        assertEquals(List.of("result null"), events);
    }
}

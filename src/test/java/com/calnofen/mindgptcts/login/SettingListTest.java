package com.calnofen.mindgptcts.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.database.sqlite.SQLiteException;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;

import com.blankj.utilcode.util.SPUtils;

import io.reactivex.plugins.RxJavaPlugins;
import java.nio.charset.IllegalCharsetNameException;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.base.base.main.ResourceIds;
import app.base.common.service.SdkApi;
import app.client.core.dialog.ListDialog;
import chatgpt.BindPhoneActivity;
import chatgpt.LoginActivity;
import chatgpt.SettingActivity;
import client.sdk.core.app.request.RequestParams;
import trade.chatgpt.matrix.main.datebase.AppDatabase;

/**
 * The setting list: five rows; the cache row asks for the cache mode and keeps the choice; the clear-cache row clears
 * the chat database; log out and clear data run up to their blank hidden values.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingListTest {

    private static RecyclerView list(SettingActivity screen) {
        RecyclerView list = screen.getBinding().recyclerView;
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static boolean ranThrough(Throwable end, String method) {
        return Arrays.stream(end.getStackTrace()).anyMatch(frame -> frame.getMethodName().equals(method));
    }

    @Test
    public void cacheRowKeepsTheChosenCacheMode() {
        SettingActivity screen = Robolectric.buildActivity(SettingActivity.class).setup().get();
        RecyclerView list = list(screen);
        assertEquals(5, list.getAdapter().getItemCount());
        assertFalse(SPUtils.getInstance("").getBoolean(""));

        list.getChildAt(1).performClick();
        ListDialog dialog = (ListDialog) ShadowDialog.getLatestDialog();
        ListView choices = dialog.findViewById(ResourceIds.list);
        View second = choices.getAdapter().getView(1, null, choices);
        choices.performItemClick(second, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(dialog.isShowing());
        assertTrue(SPUtils.getInstance("").getBoolean(""));
    }

    /**
     * The clear-cache row asks first; its clear button opens the chat database, whose file name is a blank hidden
     * value that Room refuses. The clear-data and log-out rows end the same way: the three rows have the same blank
     * title and no value, and the screen tells rows apart by value. Given a database in memory, the clear runs off the
     * main thread, where opening it stops at its blank table SQL, and the screen says it is done (its text is blank,
     * which the toast library shows as "toast nothing").
     */
    @Test
    public void clearCacheRowClearsTheChatDatabase() throws Exception {
        SettingActivity screen = Robolectric.buildActivity(SettingActivity.class).setup().get();
        RecyclerView list = list(screen);
        for (int row = 2; row <= 4; row++) {
            list.getChildAt(row).performClick();
            Dialog ask = ShadowDialog.getLatestDialog();
            IllegalArgumentException blankName = assertThrows(IllegalArgumentException.class,
                    ask.findViewById(ResourceIds.negative)::performClick);
            assertTrue(ranThrough(blankName, "clearDatabase"));
            assertFalse(ask.isShowing());
        }

        List<Throwable> offMainThread = new CopyOnWriteArrayList<>();
        RxJavaPlugins.setErrorHandler(offMainThread::add);
        AppDatabase.instance = Room.inMemoryDatabaseBuilder(screen, AppDatabase.class).build();
        try {
            list.getChildAt(2).performClick();
            ShadowDialog.getLatestDialog().findViewById(ResourceIds.negative).performClick();
            assertEquals("toast nothing", LoginScreenTest.toast());
            for (int i = 0; i < 100 && offMainThread.isEmpty(); i++) {
                Thread.sleep(20);
            }
            assertFalse("the clear reached the database", offMainThread.isEmpty());
            assertTrue(offMainThread.get(0).getCause() instanceof SQLiteException);
            assertTrue(ranThrough(offMainThread.get(0).getCause(), "createAllTables"));
        } finally {
            RxJavaPlugins.setErrorHandler(null);
            AppDatabase.instance.close();
            AppDatabase.instance = null;
        }
    }

    /**
     * {@code logout()} (what the clear-data row's dialog calls; called on the screen, since that row reads as the
     * clear-cache row): nobody can be signed in (the account provider's address is made of blank hidden values), so it opens the
     * app's login screen, or the one the web shell registers. A signed-in session's sign-out, tried from the screen, resets the session values
     * and then ends at a blank hidden class name, before the screen's own callback.
     */
    @Test
    public void logoutOpensTheLoginOrResetsTheSession() {
        SettingActivity screen = Robolectric.buildActivity(SettingActivity.class).setup().get();
        SdkApi sdk = SdkApi.Companion.getInstance();
        assertFalse(sdk.isEnabled());
        sdk.registerActivity(null);
        screen.logout();
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        sdk.registerActivity(BindPhoneActivity.class);
        try {
            screen.logout();
        } finally {
            sdk.registerActivity(null);
        }
        assertEquals(BindPhoneActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        RequestParams session = RequestParams.instance();
        session.setParams(Map.of("", "session"));
        session.setEnabled(true);
        List<String> callbacks = new CopyOnWriteArrayList<>();
        Throwable end = assertThrows(Throwable.class, () -> sdk.preloadAd(screen, () -> {
            callbacks.add("signed out");
            return Unit.INSTANCE;
        }, () -> {
            callbacks.add("failed");
            return Unit.INSTANCE;
        }));
        assertTrue(end instanceof ClassNotFoundException);
        assertTrue(ranThrough(end, "deactivateAccount"));
        assertTrue(session.getParams().isEmpty());
        assertFalse(session.isEnabled());
        assertTrue(callbacks.isEmpty());
    }

    /**
     * {@code clearData()} (what the log-out row's dialog calls; called on the screen, see above): it marks the screen busy, shows the loading
     * view and asks the account server to drop the account, whose HTTP client stops at its blank charset name;
     * while the screen is busy a log-out is ignored.
     */
    @Test
    public void clearDataAsksTheAccountServerWhileTheScreenIsBusy() {
        SettingActivity screen = Robolectric.buildActivity(SettingActivity.class).setup().get();
        IllegalCharsetNameException blankCharset = assertThrows(IllegalCharsetNameException.class, screen::clearData);
        assertTrue(ranThrough(blankCharset, "fetchItemInfo"));
        assertTrue(screen.dataCleared);
        assertEquals(View.VISIBLE, screen.loadingView.getVisibility());

        screen.logout();
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}

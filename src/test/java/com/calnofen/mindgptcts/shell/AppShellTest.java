/*
 * Exercises the application shell under Robolectric. It covers what App sets up at start (start
 * time, registered services, the host from the local server, no consent), the web page and web
 * shell screens, the guide pages and the splash screen. Tests that wait on background work poll in
 * short sleeps while idling the main looper, with a fixed cap on rounds so a missing event ends
 * the loop instead of hanging. Errors thrown on coroutine threads are caught by swapping in a
 * default uncaught-exception handler that keeps those from threads named DefaultDispatcher; each
 * finally block restores the previous handler.
 */
package com.calnofen.mindgptcts.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;
import android.webkit.WebView;

import java.util.concurrent.TimeUnit;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import app.base.base.main.DefaultLoginHandler;
import app.cache.CrashHandler;
import app.base.common.service.ChannelInfoProvider;
import app.base.common.service.ConfigStore;
import app.base.common.service.Initializer;
import app.base.common.service.LoginHandler;
import app.core.common.feature.consent.ConsentStore;
import app.feature.account.ServiceBridge;
import app.sdk.core.SdkFacade;
import chatgpt.ChatWebActivity;
import com.calnofen.mindgptcts.chat.ChatHistoryScreenTest;
import chatgpt.LaunchActivity;
import chatgpt.SlideshowActivity;
import chatgpt.WebViewActivity;
import local.server.LocalServer;
import trade.chatgpt.matrix.app.App;

@RunWith(RobolectricTestRunner.class)
public class AppShellTest {

    @Test
    public void appStartRecordsTimeAndRegistersTheServices() throws Exception {
        String host = LocalServer.start();
        Context ctx = ApplicationProvider.getApplicationContext();
        // App.instance is the same object Robolectric returns as the application context, so the
        // static reference is set while the application is created.
        assertSame(ctx, App.instance);
        assertTrue(App.getStartTime() > 0);
        assertSame(DefaultLoginHandler.INSTANCE, LoginHandler.Companion.getInstance());
        assertTrue(Initializer.Companion.getInstance() instanceof ServiceBridge);
        // The channel host equals the address LocalServer.start returns, so pages built from it
        // reach the test server.
        assertEquals(host, ChannelInfoProvider.Companion.getInstance().getHost(ctx));
        assertEquals(3000L, (long) ConfigStore.Companion.getInstance().getStringConfig().get().getValue());
        // A store freshly made by ConsentStore.factory reports no consent at start.
        assertFalse(ConsentStore.factory.create().hasConsent(ctx));
    }

    @Test
    public void appStartRunsTheStartupModuleAndArmsItsIntegrityGuard() {
        App app = ApplicationProvider.getApplicationContext();
        assertNotNull(SdkFacade.getSdkVersion());
        assertTrue(CrashHandler.installed);
        String pkg = app.getPackageName();
        // The startup module writes 1 under the package name, in a prefs file named after the
        // package plus .dat.
        assertEquals(1, app.getSharedPreferences(pkg + ".dat", 0).getInt(pkg, 0));
        // the blank probe name fails the guard: its kill waits 5 s on the main looper, which no test reaches
        assertEquals(App.getStartTime() + 5000, Shadows.shadowOf(Looper.getMainLooper()).getLastScheduledTaskTime().toMillis());
    }

    @Test
    public void webPageOpensItsAddressWithItsTitle() throws Exception {
        String host = LocalServer.start();
        App app = ApplicationProvider.getApplicationContext();
        // start only builds and fires the intent. The test then builds the screen from that same
        // intent, so the address and title arrive as the screen would receive them.
        ChatWebActivity.start(app, host, "用户协议");
        Intent started = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(ChatWebActivity.class.getName(), started.getComponent().getClassName());

        ChatWebActivity page = Robolectric.buildActivity(ChatWebActivity.class, started).setup().get();
        assertEquals("用户协议", page.getBinding().title.getText().toString());
        WebView web = page.getBinding().webView;
        assertNotNull(web);
        // The WebView shadow's last loaded URL shows the screen loaded exactly the host address it
        // was given.
        assertEquals(host, Shadows.shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void webShellLoadsTheHostsLaunchPageAndOpensTheLaunchScreenWhenItsAnimationEnds() throws Exception {
        String host = LocalServer.start();
        WebViewActivity shell = Robolectric.buildActivity(WebViewActivity.class).setup().get();
        // On setup the shell loads the host followed by page/launch.
        assertEquals(host + "page/launch", Shadows.shadowOf(shell.getBinding().webView).getLastLoadedUrl());

        // Up to 100 rounds of 20 ms, about 2 s. Each sleep lets real threads run, and
        // idleMainLooper runs the main tasks due in that 20 ms step.
        for (int i = 0; i < 100 && Shadows.shadowOf(shell).peekNextStartedActivity() == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        Intent next = Shadows.shadowOf(shell).getNextStartedActivity();
        assertEquals(LaunchActivity.class.getName(), next.getComponent().getClassName());
        // After starting LaunchActivity, the shell finishes itself.
        assertTrue(shell.isFinishing());
    }

    @Test
    public void guidePagesTurnOnTheButtonAndByThemselvesUpToTheMainScreensBlankName() throws Exception {
        // The previous handler is saved so the finally block can put it back, keeping the swap
        // from reaching later tests.
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Throwable[] ended = new Throwable[1];
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> {
            // Only errors from coroutine threads named DefaultDispatcher are kept. The one-element
            // array lets the lambda store a result that the test thread reads.
            if (thread.getName().startsWith("DefaultDispatcher")) ended[0] = error;
        });
        try {
            SlideshowActivity guide = Robolectric.buildActivity(SlideshowActivity.class).setup().get();
            ViewPager pager = guide.findViewById(com.calnofen.mindgptcts.R.id.slideshow_pager);
            // Five pages, indexes 0 to 4.
            assertEquals(5, pager.getAdapter().getCount());
            ((Button) guide.findViewById(com.calnofen.mindgptcts.R.id.slideshow_next)).performClick();
            // One click of the next button moves past the first page.
            assertTrue(pager.getCurrentItem() > 0);

            // one page a second; the last page opens the main screen, whose class name is a blank hidden value
            for (int i = 0; i < 400 && ended[0] == null; i++) {
                // 400 rounds of 20 ms give about 8 s. That leaves room for the one-page-a-second
                // timer to reach page 4 and open the main screen.
                Thread.sleep(20);
                Shadows.shadowOf(Looper.getMainLooper()).idle();
            }
            // The pager ends on index 4, its last page.
            assertEquals(4, pager.getCurrentItem());
            ChatHistoryScreenTest.assertLaunchEndsAtBlankClassName(ended[0]);
            // past the last page, the button opens the main screen no second time
            ((Button) guide.findViewById(com.calnofen.mindgptcts.R.id.slideshow_next)).performClick();
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }

    @Test
    public void guideLeftBeforeItsTimerEndsOpensNothingAfterwards() throws Exception {
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Throwable[] ended = new Throwable[1];
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> {
            if (thread.getName().startsWith("DefaultDispatcher")) ended[0] = error;
        });
        try {
            // The guide goes through pause, stop and destroy right after setup, so its timer must
            // not act after that.
            Robolectric.buildActivity(SlideshowActivity.class).setup().pause().stop().destroy();

            // the timer would reach the last page four seconds after the start
            for (int i = 0; i < 300 && ended[0] == null; i++) {
                // About 6 s of polling, past the four seconds the timer would need. No coroutine
                // error is then expected.
                Thread.sleep(20);
                Shadows.shadowOf(Looper.getMainLooper()).idle();
            }
            assertNull(ended[0]);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }

    @Test
    public void splashEndsByOpeningTheMainScreenWhoseNameIsBlank() {
        Exception end = null;
        try {
            // the animation runs its frames while the screen is set up
            Robolectric.buildActivity(LaunchActivity.class).setup();
            // the animation is read on Lottie's own thread; under load it is ready only after the set-up
            for (int i = 0; i < 100; i++) {
                // 100 rounds of 20 ms of sleep and main-looper time, about 2 s, for the animation
                // to load and end. An exception thrown by a main-looper task surfaces through
                // idleFor into the catch.
                Thread.sleep(20);
                Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            }
        } catch (Exception e) {
            end = e;
        }
        boolean atAnimationEnd = false;
        for (StackTraceElement frame : end.getStackTrace()) {
            // Requires a frame in LaunchActivity or its inner classes (names starting with its
            // name) whose method is onAnimationEnd, so the end came from the animation listener
            // and not from setup itself.
            atAnimationEnd |= frame.getClassName().startsWith(LaunchActivity.class.getName()) && frame.getMethodName().equals("onAnimationEnd");
        }
        assertTrue(atAnimationEnd);
        ChatHistoryScreenTest.assertLaunchEndsAtBlankClassName(end);
    }
}

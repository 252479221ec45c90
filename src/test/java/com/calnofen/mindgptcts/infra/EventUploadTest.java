package com.calnofen.mindgptcts.infra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.monitor.AppMonitor;
import app.platform.core.vendor.events.ClickEventBuilder;
import app.sdk.core.SdkFacade;
import appsdk.analytics.core.report.ActivityTracker;
import appsdk.analytics.core.report.StatsReporter;
import local.server.LocalServer;
import local.server.StatsRoutes;

@RunWith(RobolectricTestRunner.class)
public class EventUploadTest {
    @Before
    public void startServer() throws Exception {
        LocalServer.start();
    }

    @Test
    public void screenClickEventIsPostedInABatchToTheAppHost() throws Exception {
        Application application = ApplicationProvider.getApplicationContext();
        assertTrue("the Application starts the reporter", StatsReporter.initialized);
        StatsRoutes.RECEIVED.clear();

        // as the screens send it: the builder's fields go under the event SDK's (blank) keys
        new ClickEventBuilder().setCategory("chat").build().send();

        JSONObject batch = null;
        JSONObject event = null;
        for (int i = 0; i < 20 && event == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            for (StatsRoutes.Received received : StatsRoutes.RECEIVED) {
                JSONObject b = new JSONObject(received.body);
                for (int k = 0; k < b.getJSONArray("events").length(); k++) {
                    if (b.getJSONArray("events").getJSONObject(k).getInt("code") == 67240565) {
                        batch = b;
                        event = b.getJSONArray("events").getJSONObject(k);
                    }
                }
            }
        }
        assertEquals("chat", event.getJSONObject("extras").getString(""));
        assertTrue(batch.has("versionCode"));
        assertEquals("the signed-in user's id (none here)", SdkFacade.getUserId(), batch.optString("userId", null));
    }

    @Test
    public void startingAndLeavingTheOnlyScreenReportLaunchAndBackgroundAndALongAbsenceALaunchAgain() throws Exception {
        // the listener stays with the app's monitor after the test, where other threads' events reach it
        List<Integer> codes = new CopyOnWriteArrayList<>();
        AppMonitor.getInstance().addListener((name, code, extras) -> codes.add(code));

        Robolectric.buildActivity(Activity.class).setup().pause().stop();
        awaitLaunches(codes, 1);
        assertTrue(codes.toString(), codes.contains(2048));

        // back within five minutes: no new launch; back after more than five minutes: a launch again (a tracker
        // of its own, so that the clock can be set without running the looper into the start's integrity guard)
        ActivityTracker tracker = new ActivityTracker();
        Activity screen = Robolectric.buildActivity(Activity.class).get();
        tracker.lastStopTime = System.currentTimeMillis();
        tracker.onActivityStarted(screen);
        tracker.onActivityStopped(screen);
        tracker.lastStopTime -= 6 * 60_000L;
        tracker.onActivityStarted(screen);
        awaitLaunches(codes, 2);
        Thread.sleep(200);
        assertEquals(codes.toString(), 2, Collections.frequency(codes, 84019829));
    }

    /** Launch events reach the monitor on the reporter's thread. */
    private static void awaitLaunches(List<Integer> codes, int count) throws InterruptedException {
        for (int i = 0; i < 40 && Collections.frequency(codes, 84019829) < count; i++) {
            Thread.sleep(50);
        }
        assertTrue(codes.toString(), Collections.frequency(codes, 84019829) >= count);
    }
}

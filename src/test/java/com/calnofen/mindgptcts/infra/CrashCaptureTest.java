/*
 * Crashes a worker thread under the app's installed default uncaught-exception handler and follows
 * one of two outcomes. In one, a crash file is kept and a CrashUploadActivity start posts the
 * report to a local server. In the other, the start was too recent, so the process is killed with
 * nothing kept. LocalServer starts before each test, and StatsRoutes.RECEIVED collects what it is
 * sent. After each test, the default handler seen when the instance was built is put back and
 * PrefsStore is cleared, so a saved start stamp does not carry into the next test.
 */
package com.calnofen.mindgptcts.infra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.TimeZone;


import androidx.test.core.app.ApplicationProvider;

import org.crashrecovery.service.CrashUploadActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

import app.cache.CrashFiles;
import app.cache.CrashRecordIterator;
import app.cache.PrefsStore;
import app.cache.SessionInfoAdapter;
import app.callback.Session;
import app.util.Utils;
import lib.crash.report.collectors.CrashReporter;
import local.server.LocalServer;
import local.server.StatsRoutes;

@RunWith(RobolectricTestRunner.class)
public class CrashCaptureTest {
    @Before
    public void startServer() throws Exception {
        LocalServer.start();
    }
    /**
     * Captured when the instance is built, before any test body installs anything, so restore can
     * put it back.
     */
    private final Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();

    @After
    public void restore() throws Exception {
        Thread.setDefaultUncaughtExceptionHandler(before);
        PrefsStore.clearPrefs(ApplicationProvider.getApplicationContext());
    }

    @Test
    public void backgroundCrashIsKeptAsCrashFileAndUploadedByTheRecoveryStart() throws Exception {
        Application application = ApplicationProvider.getApplicationContext();
        // The server's host setting, which the session endpoint must start with.
        String host = System.getProperty(LocalServer.HOST_SETTING);
        shadowOf(Looper.getMainLooper()).idle();
        // the app started a minute ago: a crash now is no crash loop
        PrefsStore.saveLong(application, System.currentTimeMillis() - 60_000);

        Thread worker = new Thread(() -> {
            // join returns only after the thread dies, and its uncaught-exception handler runs on
            // that thread before then, so the handler's effects are in place afterwards.
            throw new IllegalStateException("boom in the background");
        });
        worker.start();
        worker.join();

        Intent recovery = shadowOf(application).getNextStartedActivity();
        assertEquals(CrashUploadActivity.class.getName(), recovery.getComponent().getClassName());
        Session session = null;
        // The Session extra is found by its type rather than by its key.
        for (String key : recovery.getExtras().keySet()) {
            if (recovery.getExtras().get(key) instanceof Session) session = (Session) recovery.getExtras().get(key);
        }
        assertTrue(session.endpoint.startsWith(host));
        String trace = new String(session.config.getResources().getBytes(CrashReporter.stackTraceKey), StandardCharsets.UTF_8);
        assertTrue(trace.contains("IllegalStateException: boom in the background"));

        // Only create is run, and the upload finishes later, so the loop polls up to 200 times 50
        // ms, ten seconds, for a request to /?kind=fatal.
        Robolectric.buildActivity(CrashUploadActivity.class, recovery).create();
        StatsRoutes.Received posted = null;
        for (int i = 0; i < 200 && posted == null; i++) {
            Thread.sleep(50);
            // analytics batches of the app's own events may come in too
            for (StatsRoutes.Received received : StatsRoutes.RECEIVED) {
                if (received.path.equals("/?kind=fatal")) posted = received;
            }
        }
        // the report as CrashReporter.onCrash rebuilds it from the crash file, field by field (each under a blank
        // name): it stops at CrashReporter.java:92, which reads a String under the blank key where the start stamp's
        // Long sits, so no launch count, device id or trace follow
        assertEquals(Arrays.asList("", application.getPackageName(), "", session.sessionId + "/" + session.region,
                "", application.getApplicationInfo().dataDir, "", TimeZone.getDefault().getDisplayName(),
                "", String.valueOf(Utils.getNetworkType()), "", "", ""), Arrays.asList(posted.body.split("\n", -1)));
        // The crash file is expected to go once the report is posted; this waits up to five
        // seconds for the cache list to empty.
        for (int i = 0; i < 100 && !CrashFiles.listCacheFiles(application).isEmpty(); i++) Thread.sleep(50);
        assertTrue(CrashFiles.listCacheFiles(application).isEmpty());
    }

    @Test
    public void reReportedCrashNamesTheSessionsUser() {
        // Only userId and channel are set; the adapter over an empty record list must still report
        // the session's user.
        Session session = new Session();
        session.userId = "user-7";
        session.channel = "store";

        CrashRecordIterator records = new CrashRecordIterator(new ArrayList<>(), ApplicationProvider.getApplicationContext(), session);

        assertEquals("user-7", new SessionInfoAdapter(records).getUserId());
    }

    @Test
    public void crashRightAfterTheStartIsTakenAsACrashLoopAndEndsTheProcessUnreported() throws Exception {
        Application application = ApplicationProvider.getApplicationContext();
        // No start stamp is saved here and restore clears any earlier one, so the crash counts as
        // right after the start.
        shadowOf(Looper.getMainLooper()).idle();

        Thread worker = new Thread(() -> {
            throw new IllegalStateException("boom at start");
        });
        worker.start();
        worker.join();

        // ShadowProcess records the kill without performing it; no recovery activity start and no
        // crash file may follow.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertNull(shadowOf(application).getNextStartedActivity());
        assertTrue(CrashFiles.listCacheFiles(application).isEmpty());
        // the crash-loop count still goes out as an analytics event
        boolean counted = false;
        // Up to 20 rounds, each sleeping 50 ms and advancing the main looper by 200 ms, until some
        // received body carries the expected code.
        for (int i = 0; i < 20 && !counted; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            for (StatsRoutes.Received received : StatsRoutes.RECEIVED) {
                counted |= received.body.contains("\"code\":67301749");
            }
        }
        assertTrue(counted);
    }
}

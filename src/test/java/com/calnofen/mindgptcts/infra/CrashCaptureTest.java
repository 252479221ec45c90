package com.calnofen.mindgptcts.infra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import java.nio.charset.StandardCharsets;

import androidx.test.core.app.ApplicationProvider;

import org.crashrecovery.service.CrashUploadActivity;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.cache.CacheDirs;
import app.cache.CrashFiles;
import app.cache.PrefsStore;
import app.callback.Session;
import lib.crash.report.collectors.CrashReporter;
import local.server.LocalServer;
import local.server.StatsRoutes;
import watchdog.crash.core.AnrMonitor;
import watchdog.crash.core.CrashListener;

@RunWith(RobolectricTestRunner.class)
public class CrashCaptureTest {
    private final Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();

    @After
    public void restore() throws Exception {
        Thread.setDefaultUncaughtExceptionHandler(before);
        LocalServer.shutdown();
    }

    @Test
    public void backgroundCrashIsKeptAsCrashFileAndUploadedByTheRecoveryStart() throws Exception {
        Application application = ApplicationProvider.getApplicationContext();
        final String server = LocalServer.start();
        AnrMonitor.init(application, new CrashListener() {
            @Override
            public String getUploadUrl() {
                return server;
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        // the app started a minute ago: a crash now is no crash loop
        PrefsStore.saveLong(application, System.currentTimeMillis() - 60_000);

        Thread worker = new Thread(() -> {
            throw new IllegalStateException("boom in the background");
        });
        worker.start();
        worker.join();

        Intent recovery = shadowOf(application).getNextStartedActivity();
        assertEquals(CrashUploadActivity.class.getName(), recovery.getComponent().getClassName());
        Session session = null;
        for (String key : recovery.getExtras().keySet()) {
            if (recovery.getExtras().get(key) instanceof Session) session = (Session) recovery.getExtras().get(key);
        }
        assertTrue(session.endpoint.startsWith(server));
        String trace = new String(session.config.getResources().getBytes(CrashReporter.stackTraceKey), StandardCharsets.UTF_8);
        assertTrue(trace.contains("IllegalStateException: boom in the background"));

        Robolectric.buildActivity(CrashUploadActivity.class, recovery).create();
        for (int i = 0; i < 200 && StatsRoutes.RECEIVED.isEmpty(); i++) Thread.sleep(50);
        StatsRoutes.Received posted = StatsRoutes.RECEIVED.get(0);
        assertEquals("/?kind=fatal", posted.path);
        assertTrue(posted.body.contains(session.sessionId));
        Thread.sleep(200);
        assertTrue(CrashFiles.listCacheFiles(application).isEmpty());
        assertTrue(CacheDirs.ensureCacheDir(application).isDirectory());
    }
}

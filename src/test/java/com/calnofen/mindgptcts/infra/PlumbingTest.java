/*
 * Covers three pieces of app infrastructure under Robolectric. NotificationPresenter builds a
 * notification, either plain or with a custom heads-up view. LoggerContext hands out loggers that
 * queue calls until they are given a delegate. CounterStore counts keys on a HandlerThread and
 * writes them to a Properties file that a fresh init reads back. The counter test resets
 * CounterStore's static fields at its end, because those fields outlive the test.
 */
package com.calnofen.mindgptcts.infra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.os.HandlerThread;

import androidx.test.core.app.ApplicationProvider;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.logging.Logger;
import app.logging.core.LoggerContext;
import app.logging.core.NamedLogger;
import app.logging.event.LogEvent;
import app.logging.event.LogRecord;
import app.notification.DrawableIds;
import app.notification.NotificationPresenter;
import appsdk.analytics.core.report.CounterStore;

@RunWith(RobolectricTestRunner.class)
public class PlumbingTest {

    @Test
    public void notificationIsBuiltButItsPostStopsAtTheBlankServiceName() {
        Application app = ApplicationProvider.getApplicationContext();
        NotificationPresenter presenter = new NotificationPresenter.NotificationBuilder(app, "downloads")
                .setSmallIcon(DrawableIds.notificationIcon)
                .setContentTitle("下载完成")
                .setContentText("图片已保存到相册")
                .build();

        // The built Notification is exposed as a field, so its extras and icon can be checked
        // without posting it.
        Notification built = presenter.notification;
        assertEquals("下载完成", built.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("图片已保存到相册", built.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // getSmallIcon returns an Icon whose resource id must match the id passed to setSmallIcon.
        assertEquals(DrawableIds.notificationIcon, built.getSmallIcon().getResId());
        // the notification service is asked for under a blank hidden name: there is none to post to
        assertNull(presenter.notificationManager);
        try {
            presenter.notifyWithId(1);
            fail("posting needs the notification service");
        } catch (NullPointerException blankServiceName) {
            // The shadow NotificationManager holds no notifications, so the failed post left
            // nothing behind.
            assertEquals(0, shadowOf(app.getSystemService(NotificationManager.class)).size());
        }
    }

    @Test
    public void customViewNotificationCarriesItsHeadsUpViewToTheDialog() {
        Application app = ApplicationProvider.getApplicationContext();
        NotificationPresenter.NotificationBuilder builder = new NotificationPresenter.NotificationBuilder(app, "downloads")
                .setSmallIcon(DrawableIds.notificationIcon)
                .setContentTitle("下载完成");
        // Setting buildCustomView before build makes build create the presenter's views and
        // install that same object as the notification's heads-up content view.
        builder.buildCustomView = true;
        NotificationPresenter presenter = builder.build();

        assertNotNull(presenter.views);
        assertSame(presenter.views, presenter.notification.headsUpContentView);
    }

    @Test
    public void loggerQueuesItsCallsUntilItHasADelegateThatTheyAreReplayedTo() {
        LoggerContext context = new LoggerContext();
        Logger logger = context.getLogger("download");
        // getLogger caches loggers by name, so asking twice for "download" returns the same
        // instance.
        assertSame(logger, context.getLogger("download"));
        logger.info("started");
        logger.debug("got {} of {}", 3, 5);

        // Both calls made before any delegate exists are waiting in the context's queue as
        // LogEvents, each holding its logger and its record.
        List<LogEvent> queued = new ArrayList<>(context.getEventQueue());
        assertEquals(2, queued.size());

        RecordingLogger real = new RecordingLogger();
        ((NamedLogger) logger).setDelegate(real);
        // The caller does the replaying: each queued event goes back to its own logger, which now
        // forwards to RecordingLogger, so the two lines arrive in their original order before
        // "disk full".
        for (LogEvent event : queued) {
            event.logger.logRecord(event.record);
        }
        logger.warn("disk full");
        assertEquals(Arrays.asList("started", "got {} of {}", "disk full"), real.lines);

        // once the context is enabled, a logger made without a delegate drops its calls
        context.enable();
        context.getLogger("upload").info("dropped");
        // The queue still holds only the two earlier events, because the call on the new "upload"
        // logger made after enable is not queued.
        assertEquals(2, context.getEventQueue().size());
    }

    @Test
    public void counterStoreCountsEachKeyAndANewStartReadsTheWrittenCountsBack() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        // A dedicated HandlerThread supplies the looper that CounterStore.init works on, so the
        // writes happen off the test thread and have to be polled for.
        HandlerThread thread = new HandlerThread("counters");
        thread.start();
        CounterStore.init(app, thread.getLooper());
        for (int i = 0; i < 10; i++) {
            CounterStore.incrementCounter("chat_open");
        }
        // share is incremented after the tenth chat_open, so the first file written lacks share
        // while the in-memory counters still gain it.
        CounterStore.incrementCounter("share");
        // the tenth unwritten count writes the counters at once (the key prefix is a blank hidden value)
        Properties written = new Properties();
        // Polls for up to 60 rounds of 50 ms, about three seconds, and loads the file once it
        // exists; an empty Properties means nothing has been written yet.
        for (int i = 0; i < 60 && written.isEmpty(); i++) {
            Thread.sleep(50);
            if (new File(app.getFilesDir(), CounterStore.cacheFileName).isFile()) {
                try (FileInputStream in = app.openFileInput(CounterStore.cacheFileName)) {
                    written.load(in);
                }
            }
        }
        assertEquals("10", written.getProperty("chat_open"));
        assertNull(written.getProperty("share"));
        // The in-memory count for share is also updated asynchronously, so it is awaited
        // separately.
        for (int i = 0; i < 60 && !"1".equals(CounterStore.counters.getProperty("share")); i++) {
            Thread.sleep(50);
        }
        assertEquals("1", CounterStore.counters.getProperty("share"));

        // a new process start loads what was written; a count not yet written is lost
        thread.quit();
        // Clearing initialized and the in-memory counters lets the next init start as a fresh
        // process would, with only the file to read from.
        CounterStore.initialized = false;
        CounterStore.counters.clear();
        HandlerThread next = new HandlerThread("counters");
        next.start();
        CounterStore.init(app, next.getLooper());
        assertEquals("10", CounterStore.counters.getProperty("chat_open"));
        assertNull(CounterStore.counters.getProperty("share"));
        next.quit();
        // The statics are reset again so that later tests see neither this test's counters nor the
        // handler of its quit thread.
        CounterStore.initialized = false;
        CounterStore.handler = null;
        CounterStore.counters.clear();
    }

    /** The settings source the app handed the remote-config SDK (which keeps it to itself), or null. */
    /** A real logger that also takes replayed records. */
    public static class RecordingLogger implements Logger {
        /**
         * Collects each raw message string rather than formatted output, so "got {} of {}" is
         * stored with its placeholders.
         */
        public final List<String> lines = new ArrayList<>();

        public void log(LogRecord record) {
            lines.add(record.message);
        }

        @Override
        public void info(String message) {
            lines.add(message);
        }

        @Override
        public void warn(String message) {
            lines.add(message);
        }

        @Override
        public void debug(String message, Object arg) {
            lines.add(message);
        }

        @Override
        public void debug(String message, Object arg1, Object arg2) {
            lines.add(message);
        }
    }
}

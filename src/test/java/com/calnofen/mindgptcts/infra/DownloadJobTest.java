/*
 * Exercises the download component three ways. First, a real fetch from a MockWebServer through
 * ADL's enqueue, polling isDownloading until it clears and then checking the stored file's name
 * and body and the requested path. Second, ReceiverJobService started the way the system's job
 * scheduler would start it. Its binder's hidden IJobService.startJob is called by reflection with
 * parameters from jobParameters, then the main looper is drained and the last broadcast is
 * inspected. Third, the status-code helpers of DownloadsContract.
 */
package com.calnofen.mindgptcts.infra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Network;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.os.PersistableBundle;

import androidx.test.core.app.ApplicationProvider;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import app.downloads.core.DownloadsContract;
import app.downloads.core.NetworkChangeReceiver;
import app.downloads.core.ReceiverJobService;
import o.n.e.d.ADL;

@RunWith(RobolectricTestRunner.class)
public class DownloadJobTest {

    @Test
    public void enqueuedDownloadLandsAsAFileWithItsRecord() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        try (MockWebServer server = new MockWebServer()) {
            server.enqueue(new MockResponse().setHeader("Content-Type", "text/plain").setBody("下载的内容"));
            server.enqueue(new MockResponse().setHeader("Content-Type", "text/plain").setBody("下载的内容"));
            server.start();

            ADL downloader = new ADL();
            // The returned id is the handle that every later query on this download uses.
            long id = downloader.enqueue(app, server.url("/d/1").toString(), "report.txt", "报告", "text/plain", false, false);
            // Polls at most 100 times 50 ms, five seconds; if the download is still running then,
            // the isDownloaded assertion reports it.
            for (int i = 0; i < 100 && downloader.isDownloading(app, id); i++) {
                Thread.sleep(50);
            }

            assertTrue(downloader.isDownloaded(app, id));
            File file = downloader.queryDownloadLocalFile(app, id);
            assertEquals("report.txt", file.getName());
            assertEquals("下载的内容", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            // takeRequest yields the first request the server received, whose path must be that of
            // the enqueued URL.
            assertEquals("/d/1", server.takeRequest().getPath());
        }
    }

    @Test
    public void jobServiceStartedAsJobSchedulerWouldWakesTheReceiverUnderItsPackageName() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        ComponentName jobService = new ComponentName(app, ReceiverJobService.class);
        // JobScheduler only runs a service that the manifest guards with this permission
        assertEquals(JobService.PERMISSION_BIND, app.getPackageManager().getServiceInfo(jobService, 0).permission);

        // JobScheduler binds the service and hands the job to its binder, which runs it on the main thread
        IBinder binder = Robolectric.buildService(ReceiverJobService.class).create().get().onBind(new Intent());
        // IJobService is hidden from apps, so startJob is looked up by name and invoked on the
        // binder, which implements it.
        Class.forName("android.app.job.IJobService").getMethod("startJob", JobParameters.class)
                .invoke(binder, jobParameters(7));
        shadowOf(Looper.getMainLooper()).idle();

        // The wake is the most recent broadcast recorded by the application's shadow.
        Intent wake = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
        assertEquals(new ComponentName(app, NetworkChangeReceiver.class), wake.getComponent());
        assertEquals(app.getPackageName(), wake.getPackage());
        // its action is the package name and three blank hidden suffixes; the receiver takes it and, finding no
        // file event under its blank extra name, stops there
        assertEquals(app.getPackageName(), wake.getAction());
        // The package manager must resolve that explicit intent to NetworkChangeReceiver as
        // declared in the manifest.
        assertEquals(NetworkChangeReceiver.class.getName(),
                app.getPackageManager().queryBroadcastReceivers(wake, 0).get(0).activityInfo.name);
    }

    @Test
    public void successIsNoErrorAndAServerErrorIsNoClientError() {
        // 200 is not an error, 404 is an error, and 500 is not a client error.
        assertFalse(DownloadsContract.isErrorStatus(200));
        assertTrue(DownloadsContract.isErrorStatus(404));
        assertFalse(DownloadsContract.isClientErrorStatus(500));
    }

    private static void waitWhileDownloading(ADL downloader, long id) throws InterruptedException {
        Application app = ApplicationProvider.getApplicationContext();
        for (int i = 0; i < 100 && downloader.isDownloading(app, id); i++) {
            Thread.sleep(50);
        }
    }

    /** The parameters JobScheduler hands a job (their constructor is hidden from apps). */
    private static JobParameters jobParameters(int jobId) {
        // Arguments follow the hidden constructor's order: a null binder and string, the job id,
        // empty persistable and plain bundles, then nulls, a zero and false flags for the rest. A
        // signature mismatch makes callConstructor throw.
        return ReflectionHelpers.callConstructor(JobParameters.class,
                ClassParameter.from(IBinder.class, null), ClassParameter.from(String.class, null),
                ClassParameter.from(int.class, jobId), ClassParameter.from(PersistableBundle.class, new PersistableBundle()),
                ClassParameter.from(Bundle.class, new Bundle()), ClassParameter.from(ClipData.class, null),
                ClassParameter.from(int.class, 0), ClassParameter.from(boolean.class, false),
                ClassParameter.from(boolean.class, false), ClassParameter.from(boolean.class, false),
                ClassParameter.from(Uri[].class, null), ClassParameter.from(String[].class, null),
                ClassParameter.from(Network.class, null));
    }
}

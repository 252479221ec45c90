package com.calnofen.mindgptcts.infra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
            long id = downloader.enqueue(app, server.url("/d/1").toString(), "report.txt", "报告", "text/plain", false, false);
            for (int i = 0; i < 100 && downloader.isDownloading(app, id); i++) {
                Thread.sleep(50);
            }

            assertTrue(downloader.isDownloaded(app, id));
            File file = downloader.queryDownloadLocalFile(app, id);
            assertEquals("report.txt", file.getName());
            assertEquals("下载的内容", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            assertEquals("/d/1", server.takeRequest().getPath());
        }
    }
}

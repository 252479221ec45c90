package com.calnofen.mindgptcts.infra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import java.net.InetAddress;
import java.time.Duration;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.platform.core.vendor.events.ClickEventBuilder;
import appsdk.analytics.core.report.StatsReporter;
import local.server.LocalServer;
import local.server.StatsRoutes;

@RunWith(RobolectricTestRunner.class)
public class EventUploadTest {
    private final MockWebServer server = new MockWebServer();
    private final StatsRoutes routes = new StatsRoutes();
    private final String hostBefore = System.getProperty(LocalServer.HOST_SETTING);

    @After
    public void stop() throws Exception {
        server.shutdown();
        if (hostBefore == null) System.clearProperty(LocalServer.HOST_SETTING);
        else System.setProperty(LocalServer.HOST_SETTING, hostBefore);
    }

    @Test
    public void screenClickEventIsPostedInABatchToTheAppHost() throws Exception {
        Application application = ApplicationProvider.getApplicationContext();
        // StatsRoutes on a server of its own: ChatRoutes, first in LocalServer, answers every JSON-like POST
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                MockResponse answer = routes.answer(request);
                return answer != null ? answer : new MockResponse().setResponseCode(404);
            }
        });
        server.start(InetAddress.getLoopbackAddress(), 0);
        System.setProperty(LocalServer.HOST_SETTING, "http://127.0.0.1:" + server.getPort() + "/");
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
    }
}

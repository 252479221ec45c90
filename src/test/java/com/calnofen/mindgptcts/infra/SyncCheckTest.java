package com.calnofen.mindgptcts.infra;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import java.net.InetAddress;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.range.TimeRangeParcel;
import app.sync.SyncReporter;
import app.sync.TimeRangeChecker;
import local.server.LocalServer;
import local.server.StatsRoutes;

@RunWith(RobolectricTestRunner.class)
public class SyncCheckTest {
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
    public void checkPastItsIntervalPostsOneEventToTheAppHost() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                MockResponse answer = routes.answer(request);
                return answer != null ? answer : new MockResponse().setResponseCode(404);
            }
        });
        server.start(InetAddress.getLoopbackAddress(), 0);
        System.setProperty(LocalServer.HOST_SETTING, "http://127.0.0.1:" + server.getPort() + "/");
        StatsRoutes.RECEIVED.clear();
        // the check's range rule under the SDK's (blank) key, never run before
        Bundle check = new Bundle();
        check.putParcelable("", TimeRangeParcel.of(new TimeRangeChecker()));

        new SyncReporter().runCheck(check, null);

        for (int i = 0; i < 60 && StatsRoutes.RECEIVED.isEmpty(); i++) {
            Thread.sleep(50);
        }
        assertEquals(1, StatsRoutes.RECEIVED.size());
        JSONObject batch = new JSONObject(StatsRoutes.RECEIVED.get(0).body);
        assertEquals(1, batch.getJSONArray("events").length());
    }
}

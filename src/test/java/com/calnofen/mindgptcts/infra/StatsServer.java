package com.calnofen.mindgptcts.infra;

import java.io.IOException;
import java.net.InetAddress;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.rules.ExternalResource;

import local.server.LocalServer;
import local.server.StatsRoutes;

/**
 * StatsRoutes on a server of its own, set as the app's host for one test (ChatRoutes, first in LocalServer,
 * answers every JSON-like POST).
 */
public class StatsServer extends ExternalResource {
    private final MockWebServer server = new MockWebServer();
    private final StatsRoutes routes = new StatsRoutes();
    private String hostBefore;

    @Override
    protected void before() throws IOException {
        hostBefore = System.getProperty(LocalServer.HOST_SETTING);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                MockResponse answer = routes.answer(request);
                return answer != null ? answer : new MockResponse().setResponseCode(404);
            }
        });
        server.start(InetAddress.getLoopbackAddress(), 0);
        System.setProperty(LocalServer.HOST_SETTING, "http://127.0.0.1:" + server.getPort() + "/");
    }

    @Override
    protected void after() {
        try {
            server.shutdown();
        } catch (IOException ignored) {
        }
        if (hostBefore == null) System.clearProperty(LocalServer.HOST_SETTING);
        else System.setProperty(LocalServer.HOST_SETTING, hostBefore);
    }
}

package local.server;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.base.common.service.DefaultChannelInfoProvider;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Stand-in for the app's back end, which can't be had: one local HTTP server on 127.0.0.1 that
 * computes each answer from the request it gets. Each area's routes are one {@link Route}.
 * {@link #start()} points the app's host setting ({@link #HOST_SETTING}) at it.
 */
public final class LocalServer {

    /** The setting that the app's host providers read. */
    public static final String HOST_SETTING = DefaultChannelInfoProvider.HOST_SETTING;

    /** One area's part of the server: answers the requests it knows, null for the others. */
    public interface Route {
        MockResponse answer(RecordedRequest request) throws Exception;
    }

    private static final List<Route> ROUTES = new ArrayList<>();

    static {
        // area: chat
        ROUTES.add(new ChatRoutes());

        // area: login
        ROUTES.add(new LoginRoutes());

        // area: vip
        ROUTES.add(new VipRoutes());

        // area: editor

        // area: ai paint
        ROUTES.add(new PaintRoutes());

        // area: infrastructure
        ROUTES.add(new UserTagRoutes());
        ROUTES.add(new StatsRoutes());
        ROUTES.add(new PageRoutes());

    }

    private static MockWebServer server;

    private LocalServer() {
    }

    public static synchronized String start() throws IOException {
        if (server == null) {
            server = new MockWebServer();
            server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    try {
                        for (Route route : ROUTES) {
                            MockResponse answer = route.answer(request);
                            if (answer != null) {
                                return answer;
                            }
                        }
                        return new MockResponse().setResponseCode(404);
                    } catch (Exception e) {
                        return new MockResponse().setResponseCode(500).setBody(String.valueOf(e));
                    }
                }
            });
            server.start(java.net.InetAddress.getLoopbackAddress(), 0);
        }
        String url = "http://127.0.0.1:" + server.getPort() + "/";
        System.setProperty(HOST_SETTING, url);
        return url;
    }
}

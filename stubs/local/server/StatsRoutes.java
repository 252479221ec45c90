package local.server;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The infrastructure part of the stand-in back end: it takes the analytics event batches, the sync
 * check's event ({@code /sync}) and the crash reports that the app posts to its host, stores each, and
 * answers with its number.
 */
public final class StatsRoutes implements LocalServer.Route {

    /** One request that was taken. */
    public static final class Received {
        public final String path;
        public final String body;

        Received(String path, String body) {
            this.path = path;
            this.body = body;
        }
    }

    public static final List<Received> RECEIVED = new CopyOnWriteArrayList<>();

    @Override
    public MockResponse answer(RecordedRequest request) {
        String path = request.getPath();
        if (!"POST".equals(request.getMethod()) || path == null
                || !(path.equals("/") || path.equals("/sync") || path.startsWith("/?kind="))) {
            return null;
        }
        RECEIVED.add(new Received(path, request.getBody().readString(StandardCharsets.UTF_8)));
        return new MockResponse().setResponseCode(200)
                .setHeader("Content-Type", "application/json")
                .setBody("{\"code\":0,\"received\":" + RECEIVED.size() + "}");
    }
}

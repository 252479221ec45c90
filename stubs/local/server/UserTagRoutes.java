package local.server;

import org.json.JSONObject;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The user-tag part of the stand-in back end: tags a user by what the request tells of them (the
 * channel and the user id), with a version that changes when those do.
 */
public final class UserTagRoutes implements LocalServer.Route {

    @Override
    public MockResponse answer(RecordedRequest request) throws Exception {
        if (!"POST".equals(request.getMethod()) || !"/usertag".equals(request.getPath())) {
            return null;
        }
        JSONObject asked = new JSONObject(request.getBody().readUtf8());
        String channel = asked.optString("channel");
        String userId = asked.optString("userId");
        JSONObject tags = new JSONObject()
                .put("channel", channel)
                .put("user", userId.isEmpty() ? "new" : "known");
        JSONObject answer = new JSONObject()
                .put("tags", tags)
                .put("version", Math.abs((channel + "|" + userId).hashCode()) + 1)
                .put("label", channel)
                .put("summary", tags.length() + " tags");
        return new MockResponse().setResponseCode(200)
                .setHeader("Content-Type", "application/json")
                .setBody(answer.toString());
    }
}

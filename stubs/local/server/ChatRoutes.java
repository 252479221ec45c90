package local.server;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Stand-in for the chat back end (app.sdk.core.network.api.ApiClient), which posts a JSON object to
 * the host's root (as the analytics uploads do: only chat bodies are taken here): the answer is built from the question found in the request body. A request asking for text/event-stream gets the answer
 * as server-sent events, one data frame per word, then the stream ends; any other chat POST gets
 * one JSON reply {code, msg, data}. A request without a token header value, or without a question,
 * gets the error codes that the client maps (60001 auth, 10005 invalid parameter).
 */
public final class ChatRoutes implements LocalServer.Route {

    @Override
    public MockResponse answer(RecordedRequest request) throws Exception {
        if (!"POST".equals(request.getMethod()) || !"/".equals(request.getPath())) {
            return null;
        }
        String body = request.getBody().clone().readUtf8();
        Object json;
        try {
            json = new JSONTokener(body).nextValue();
        } catch (Exception e) {
            return null;
        }
        if (!isChatBody(json)) {
            return null;
        }
        String question = question(json);
        int code = 1;
        String msg = "ok";
        if (!hasToken(request)) {
            code = 60001;
            msg = "未登录";
        } else if (question.isEmpty()) {
            code = 10005;
            msg = "问题为空";
        }
        String answer = code == 1 ? "关于「" + question + "」：" + reply(question) : msg;
        String accept = request.getHeader("Accept");
        if (accept != null && accept.contains("text/event-stream")) {
            StringBuilder stream = new StringBuilder();
            if (code == 1) {
                for (String part : answer.split("(?<=[，。：」 ])")) {
                    stream.append("event:\ndata:").append(part).append("\n\n");
                }
            } else {
                JSONObject error = new JSONObject().put("code", code).put("msg", msg);
                stream.append("event:\ndata:").append(error).append("\n\n");
            }
            return new MockResponse().setHeader("Content-Type", "text/event-stream").setBody(stream.toString());
        }
        JSONObject reply = new JSONObject().put("code", code).put("msg", msg).put("data", answer);
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(reply.toString());
    }

    /**
     * The chat client's bodies (ApiClient.buildRequestBody / buildLogBody) put every field under its
     * blank key, ending with the client-info object; analytics batches and crash reports have named keys.
     */
    static boolean isChatBody(Object json) {
        return json instanceof JSONObject && ((JSONObject) json).length() == 1
                && ((JSONObject) json).opt("") instanceof JSONObject;
    }

    /** A request carries a token when some header other than the transport's own has a value. */
    private static boolean hasToken(RecordedRequest request) {
        for (kotlin.Pair<? extends String, ? extends String> header : request.getHeaders()) {
            String name = header.getFirst().toLowerCase();
            if (!name.startsWith("content-") && !name.equals("host") && !name.equals("connection")
                    && !name.equals("accept") && !name.equals("accept-encoding") && !name.equals("user-agent")
                    && !name.equals("cache-control") && !header.getSecond().isEmpty()) {
                return true;
            }
        }
        return false;
    }

    /** The last message of the first message array in the body, else every text value in it. */
    static String question(Object json) {
        JSONArray messages = firstArray(json);
        if (messages != null && messages.length() > 0) {
            return String.join(" ", texts(messages.opt(messages.length() - 1), new ArrayList<>())).trim();
        }
        return String.join(" ", texts(json, new ArrayList<>())).trim();
    }

    private static JSONArray firstArray(Object json) {
        if (json instanceof JSONArray) {
            return (JSONArray) json;
        }
        if (json instanceof JSONObject) {
            for (Iterator<String> it = ((JSONObject) json).keys(); it.hasNext(); ) {
                JSONArray found = firstArray(((JSONObject) json).opt(it.next()));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static List<String> texts(Object json, List<String> out) {
        if (json instanceof JSONObject) {
            for (Iterator<String> it = ((JSONObject) json).keys(); it.hasNext(); ) {
                texts(((JSONObject) json).opt(it.next()), out);
            }
        } else if (json instanceof JSONArray) {
            for (int i = 0; i < ((JSONArray) json).length(); i++) {
                texts(((JSONArray) json).opt(i), out);
            }
        } else if (json instanceof String && !((String) json).isEmpty()) {
            out.add((String) json);
        }
        return out;
    }

    private static String reply(String question) {
        String[] words = question.split("\\s+");
        return "你的问题有 " + question.codePointCount(0, question.length()) + " 个字，首先说到「" + words[0]
                + "」。这是本地服务根据问题生成的回答。";
    }
}

package local.server;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Stand-in for the account back end's SMS-code login, which can't be had. A form request under {@code /login}
 * (the account client's paths, {@code RequestFactory}) is read by its values, whatever their field names: one
 * phone number (11 digits, first digit 1) asks for a code; a phone number with a 6-digit code logs in. The code "sent" to a phone is its last six digits in
 * reverse order; a right code gets a token computed from the phone and the code.
 * <p>
 * The account API's signed JSON calls (a POST under /account whose JSON object has only the app's hidden, blank,
 * field name; the app's own paths are hidden) need a session: a body that carries a token issued here and not yet expired gets code 1, any
 * other body code 44007 (session expired). The app reads code, message and data under that one blank name,
 * so the answer is written under it.
 */
public final class LoginRoutes implements LocalServer.Route {

    static final long TOKEN_LIFETIME = 30L * 24 * 3600 * 1000;

    /** Issued token -> its expiry time. */
    static final Map<String, Long> SESSIONS = new ConcurrentHashMap<>();

    @Override
    public MockResponse answer(RecordedRequest request) throws Exception {
        if ("POST".equals(request.getMethod()) && request.getRequestUrl() != null
                && request.getRequestUrl().encodedPath().startsWith("/account")) {
            Object body = bodyJson(request);
            if (body instanceof JSONObject && ((JSONObject) body).length() == 1 && ((JSONObject) body).has("")) {
                boolean live = false;
                for (String value : jsonValues((JSONObject) body, new ArrayList<>())) {
                    Long expiry = SESSIONS.get(value);
                    live |= expiry != null && expiry > System.currentTimeMillis();
                }
                return json(new JSONObject().put("", live ? 1 : 44007));
            }
        }
        if (request.getRequestUrl() == null || !request.getRequestUrl().encodedPath().startsWith("/login")) {
            return null;
        }
        List<String> values = values(request);
        String phone = null;
        String code = null;
        boolean badPhone = false;
        for (String value : values) {
            if (value.matches("1\\d{10}")) {
                phone = value;
            } else if (value.matches("\\d{11}")) {
                badPhone = true;
            } else if (value.matches("\\d{6}")) {
                code = value;
            }
        }
        if (phone == null) {
            return badPhone ? json(new JSONObject().put("code", 40022).put("msg", "invalid phone number")) : null;
        }
        if (code == null) {
            return json(new JSONObject().put("code", 1).put("msg", "code sent")
                    .put("data", new JSONObject().put("phone", phone)));
        }
        if (!code.equals(codeFor(phone))) {
            return json(new JSONObject().put("code", 40024).put("msg", "wrong code"));
        }
        long now = System.currentTimeMillis();
        SESSIONS.put(token(phone, code), now + TOKEN_LIFETIME);
        JSONObject account = new JSONObject()
                .put("uid", phone.substring(7))
                .put("username", phone)
                .put("phone", phone)
                .put("accessToken", token(phone, code))
                .put("expireTime", now + TOKEN_LIFETIME)
                .put("loginType", 8);
        return json(new JSONObject().put("code", 1).put("msg", "ok").put("data", account));
    }

    /** The code the back end sends to a phone. */
    public static String codeFor(String phone) {
        return new StringBuilder(phone.substring(phone.length() - 6)).reverse().toString();
    }

    static String token(String phone, String code) throws Exception {
        byte[] digest = MessageDigest.getInstance("SHA-1").digest((phone + ":" + code).getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte b : digest) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    static Object bodyJson(RecordedRequest request) {
        try {
            return new JSONTokener(request.getBody().clone().readUtf8()).nextValue();
        } catch (Exception e) {
            return null;
        }
    }

    /** Every string value in a JSON object, nested ones included. */
    static List<String> jsonValues(JSONObject json, List<String> values) {
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            Object value = json.opt(keys.next());
            if (value instanceof JSONObject) {
                jsonValues((JSONObject) value, values);
            } else if (value instanceof String) {
                values.add((String) value);
            }
        }
        return values;
    }

    /** Every value of the request's query and form fields, names ignored (the app's account client posts forms). */
    static List<String> values(RecordedRequest request) {
        List<String> values = new ArrayList<>();
        HttpUrl url = request.getRequestUrl();
        if (url != null) {
            for (int i = 0; i < url.querySize(); i++) {
                if (url.queryParameterValue(i) != null) {
                    values.add(url.queryParameterValue(i));
                }
            }
        }
        String type = request.getHeader("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            HttpUrl form = HttpUrl.get("http://form/?" + request.getBody().clone().readUtf8());
            for (int i = 0; i < form.querySize(); i++) {
                if (form.queryParameterValue(i) != null) {
                    values.add(form.queryParameterValue(i));
                }
            }
        }
        return values;
    }

    static MockResponse json(JSONObject body) {
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(body.toString());
    }
}

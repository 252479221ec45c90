/*
 * Logs in to the local test server with a raw OkHttp form post and takes the access token from the
 * JSON reply. It then calls ApiClient.request twice. With the token it gets data 1. With the token
 * plus a trailing 0, the server answers 44007. The shared SessionExpiredEvent is first reset to
 * false, and idling the main looper delivers any posted change before each check.
 */
package com.calnofen.mindgptcts.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import local.server.LocalServer;
import local.server.LoginRoutes;
import meltazo.ezdes7.ezdes7.ezdes7.DataException;
import meltazo.ezdes7.ezdes7.ezdes7.SessionExpiredEvent;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import sdk.client.core.net.api.ApiClient;

/**
 * The signed account API: a request with a live session gets its data; an answer of 44007 (session expired)
 * fails the request with that code and posts the session-expired event.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionExpiryTest {

    @Test
    public void expiredSessionIsReported() throws Exception {
        String host = LocalServer.start();
        String phone = "13812345678";
        String login = new OkHttpClient().newCall(new Request.Builder().url(host + "login")
                .post(new FormBody.Builder().add("p", phone).add("c", LoginRoutes.codeFor(phone)).build()).build())
                .execute().body().string();
        String token = new JSONObject(login).getJSONObject("data").getString("accessToken");
        SessionExpiredEvent.INSTANCE.setValue(false);

        // The mapper d -> d returns the response data unchanged, so the check sees the raw value
        // the server sent.
        Object data = ApiClient.request(host + "account", carrying(token), d -> d);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, data);
        assertEquals(Boolean.FALSE, SessionExpiredEvent.INSTANCE.getValue());

        DataException refused = assertThrows(DataException.class,
                () -> ApiClient.request(host + "account", carrying(token + "0"), d -> d));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(44007, refused.errorCode);
        assertEquals(Boolean.TRUE, SessionExpiredEvent.INSTANCE.getValue());
    }

    /**
     * Returns a Kotlin function that adds the token to the request JSON. JSONObject.put declares a
     * checked exception, so it is rethrown unchecked to fit Function1.
     */
    private static Function1<JSONObject, Unit> carrying(String token) {
        return json -> {
            try {
                json.put("", token);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            return Unit.INSTANCE;
        };
    }
}

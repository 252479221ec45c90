package com.calnofen.mindgptcts.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.base.common.service.SdkApi;
import app.framework.core.ServiceRegistry;
import app.sdk.core.network.api.ApiClient;
import local.server.LocalServer;

/** The chat client: a question with no signed-in token stops at its login gate; a signed-in one gets past it
 * to its token header, whose name is blank. */
@RunWith(RobolectricTestRunner.class)
public class ChatLoginGateTest {

    static final class Recorder implements ApiClient.DataCallback<String>, ApiClient.ResultCallback<String> {
        final List<String> errors = new ArrayList<>();

        public void onData(String data) { }
        public void onError(String code, String msg) { errors.add(code); }
        public void onResult(String data) { }
    }

    @Test
    public void questionWithoutTokenStopsAtLoginGate() throws Exception {
        LocalServer.start();
        ApiClient client = ApiClient.getInstance();
        JSONArray messages = new JSONArray().put(new JSONObject().put("", "天空为什么是蓝色的"));
        Recorder stream = new Recorder();
        Recorder oneShot = new Recorder();

        client.sendWithToken(messages, "", "chat", "", stream);
        client.sendRequest(messages, "", "chat", "", oneShot);

        assertEquals(List.of(ApiClient.noTokenCode), stream.errors);
        assertEquals(List.of(ApiClient.noTokenCode), oneShot.errors);
        assertNull(client.webSocket);
        assertTrue(client.pendingRequests.isEmpty());
    }

    /** The server asks a polling request to wait (60002): with no retry delays set the request is sent again after the
     * default delay. */
    @Test
    public void pollingAnswerAskingToWaitSchedulesTheRetry() throws Exception {
        LocalServer.start();
        ApiClient client = ApiClient.getInstance();
        Recorder oneShot = new Recorder();
        try {
            client.parseResponse("{\"\":60002}", false, oneShot);

            assertTrue(oneShot.errors.isEmpty());
            assertTrue(client.handler.hasMessages(1001));
        } finally {
            client.cancelScheduled();
        }
    }

    /** Signed in: the login SDK the app registered answers a signed token for the chat. */
    @Test
    public void signedInQuestionGetsPastTheLoginGateToItsBlankHeaderName() throws Exception {
        LocalServer.start();
        Object loginApi = ServiceRegistry.INSTANCE.getServices().get(SdkApi.class);
        ServiceRegistry.INSTANCE.getServices().put(SdkApi.class, Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{SdkApi.class}, (proxy, method, args) ->
                        method.getName().equals("getSecret") ? "signed-7" : method.invoke(loginApi, args)));
        try {
            ApiClient client = ApiClient.getInstance();
            JSONArray messages = new JSONArray().put(new JSONObject().put("", "天空为什么是蓝色的"));
            Recorder oneShot = new Recorder();

            client.sendRequest(messages, "", "signed-in", "", oneShot);

            assertTrue(oneShot.errors.isEmpty());
            assertTrue(client.requestTimings.containsKey("signed-in"));
            // OkHttp refuses the token's blank header name, so nothing is sent
            assertTrue(client.pendingRequests.isEmpty());
        } finally {
            ServiceRegistry.INSTANCE.getServices().put(SdkApi.class, loginApi);
        }
    }
}

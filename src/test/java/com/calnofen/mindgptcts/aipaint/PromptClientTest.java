package com.calnofen.mindgptcts.aipaint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.sdk.core.network.api.ApiClient2;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import local.server.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class PromptClientTest {

    @Test
    public void submitAndPollGoToTheServerHostAndGiveNothingWhileTheMediaTypeIsBlank() throws Exception {
        String host = LocalServer.start();
        ApiClient2 client = ApiClient2.companion.getInstance();

        assertEquals(host, ApiClient2.requestUrl);
        assertEquals(host, ApiClient2.userAgent);
        assertNull(BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, frame) -> client.submitAndFetch("a cat", System.currentTimeMillis(), 1, frame)));
    }
}

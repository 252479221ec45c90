/*
 * Tests ResponseHandler and JsonResponseHandler with hand-built OkHttp Response objects and no
 * network. The first two tests create HttpRequestTask through Objenesis, fill retryCount and build
 * a request with createBuilder. They then feed onResponse either a body that promises more bytes
 * than it holds, with no callback, or a status 500 response, with a callback that records what it
 * receives. The third test passes a body with no media type to JsonResponseHandler.process.
 */
package com.calnofen.mindgptcts.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.objenesis.ObjenesisStd;
import org.robolectric.RobolectricTestRunner;

import app.sdk.core.net.HttpRequestTask;
import app.sdk.core.net.ResponseHandler;
import client.sdk.core.app.request.JsonResponseHandler;
import sdk.core.client.network.http.Callback;

/**
 * The login SDK's HTTP client answering a request. Its constructor stops at its blank charset name, so the task is
 * made without it and given the fields the answer reads.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountHttpClientTest {

    @Test
    public void truncatedBodyOfARequestWithoutCallbackIsHandedToTheMainThread() {
        HttpRequestTask task = new ObjenesisStd().newInstance(HttpRequestTask.class);
        // Objenesis runs no constructor or field initializers, so without this line retryCount
        // would stay null.
        task.retryCount = new AtomicInteger();
        task.createBuilder().setUrl("http://127.0.0.1/account");
        // The body declares a length of 10 but holds only the two bytes of {}, so reading it runs
        // short.
        Response truncated = new Response.Builder()
                .request(new Request.Builder().url("http://127.0.0.1/account").build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(MediaType.get("application/json; charset=utf-8"), 10, new Buffer().writeUtf8("{}")))
                .build();

        new ResponseHandler(task).onResponse(null, truncated);
        // The handler field being set shows that the outcome was handed to the main thread; idle
        // then runs whatever was posted there.
        assertNotNull(task.handler);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void errorStatusReachesTheCallbackAsAnError() {
        HttpRequestTask task = new ObjenesisStd().newInstance(HttpRequestTask.class);
        task.retryCount = new AtomicInteger();
        List<String> answers = new ArrayList<>();
        // The callback records every onResult and onError call as a string, so the single-element
        // assert below also proves that nothing else was delivered.
        task.createBuilder().setUrl("http://127.0.0.1/account").callback(new Callback<Object>() {
            @Override public void onStart() { }
            @Override public void onResult(Object result) { answers.add("result " + result); }
            @Override public void onError(int code, String message) { answers.add("error " + code + " " + message); }
        });
        Response failed = new Response.Builder()
                .request(new Request.Builder().url("http://127.0.0.1/account").build())
                .protocol(Protocol.HTTP_1_1).code(500).message("Server Error")
                .body(ResponseBody.create(MediaType.get("application/json; charset=utf-8"), "{\"code\":500}"))
                .build();

        new ResponseHandler(task).onResponse(null, failed);

        // onError receives the 500 status and its message after the first code, and onResult is
        // not called.
        assertEquals(List.of("error -4113 500 Server Error"), answers);
    }

    /** An account answer without a content type is read as UTF-8 (the body here holds no user, so nothing is kept). */
    @Test
    public void answerWithoutContentTypeIsRead() throws Exception {
        // Passing null as the media type leaves the body without a content type, which is the case
        // under test.
        Response plain = new Response.Builder()
                .request(new Request.Builder().url("http://127.0.0.1/account").build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(null, "{}"))
                .build();

        assertNull(new JsonResponseHandler(ApplicationProvider.getApplicationContext()).process(plain));
    }
}

package apm.network;

import android.os.SystemClock;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

/**
 * An OkHttp event listener (install it with {@link #FACTORY}) that measures each call and hands
 * the {@link RequestMetrics} to the listener set here.
 */
public final class NetworkMonitor extends EventListener {
    public static volatile NetworkEventListener listener;

    public static final EventListener.Factory FACTORY = new EventListener.Factory() {
        @Override
        public EventListener create(Call call) {
            return new NetworkMonitor();
        }
    };

    public static void setEventListener(NetworkEventListener eventListener) {
        listener = eventListener;
    }

    public final RequestMetrics metrics = new RequestMetrics();
    public RequestMetrics.Attempt attempt;
    public RequestMetrics.ConnectInfo connect;
    public RequestMetrics.TimingInfo timing;
    public long callStart, attemptStart, connectStart, secureStart, mark;

    public static long now() {
        return SystemClock.elapsedRealtime();
    }

    @Override
    public void callStart(Call call) {
        callStart = now();
        metrics.originalUrl = call.request().url();
    }

    @Override
    public void connectStart(Call call, InetSocketAddress address, Proxy proxy) {
        attemptStart = connectStart = now();
        attempt = new RequestMetrics.Attempt();
        metrics.attempts.add(attempt);
        connect = new RequestMetrics.ConnectInfo();
        connect.address = address;
        attempt.connects.add(connect);
    }

    @Override
    public void secureConnectStart(Call call) {
        secureStart = now();
    }

    @Override
    public void secureConnectEnd(Call call, Handshake handshake) {
        if (connect != null) connect.secureConnectDuration = now() - secureStart;
    }

    @Override
    public void connectEnd(Call call, InetSocketAddress address, Proxy proxy, Protocol protocol) {
        if (connect != null) connect.connectDuration = now() - connectStart;
        metrics.protocol = String.valueOf(protocol);
    }

    public RequestMetrics.TimingInfo timing() {
        if (attempt == null) {
            attemptStart = now();
            attempt = new RequestMetrics.Attempt();
            metrics.attempts.add(attempt);
        }
        if (timing == null) {
            timing = new RequestMetrics.TimingInfo();
            attempt.timings.add(timing);
        }
        return timing;
    }

    @Override
    public void requestHeadersStart(Call call) {
        mark = now();
    }

    @Override
    public void requestHeadersEnd(Call call, Request request) {
        timing().requestHeadersTime = now() - mark;
        metrics.resolvedUrl = request.url();
    }

    @Override
    public void requestBodyStart(Call call) {
        mark = now();
    }

    @Override
    public void requestBodyEnd(Call call, long byteCount) {
        timing().requestBodyTime = now() - mark;
        timing().requestBytes = byteCount;
    }

    @Override
    public void responseHeadersStart(Call call) {
        mark = now();
    }

    @Override
    public void responseHeadersEnd(Call call, Response response) {
        timing().responseHeadersTime = now() - mark;
        metrics.status = response.code();
    }

    @Override
    public void responseBodyStart(Call call) {
        mark = now();
    }

    @Override
    public void responseBodyEnd(Call call, long byteCount) {
        timing().responseBodyTime = now() - mark;
        timing().responseBytes = byteCount;
    }

    @Override
    public void callEnd(Call call) {
        finish(null);
    }

    @Override
    public void callFailed(Call call, IOException ioe) {
        finish(ioe);
    }

    public void finish(IOException error) {
        metrics.error = error;
        metrics.success = error == null && metrics.status / 100 == 2;
        metrics.totalTime = now() - callStart;
        if (attempt != null) {
            attempt.duration = now() - attemptStart;
            attempt.state = (byte) (error == null ? 0 : -1);
        }
        NetworkEventListener l = listener;
        if (l != null) l.onRequestFinished(metrics);
    }
}

/*
 * Plain mutable record of one HTTP call, with public fields and no logic: the call holds a list of
 * attempts, and each attempt lists its connects and its timings with byte counts.
 */
package apm.network;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;

/**
 * The timings of one HTTP call, attempt by attempt.
 */
public final class RequestMetrics {
    public int status;
    public HttpUrl originalUrl;
    public HttpUrl resolvedUrl;
    public boolean success;
    public IOException error;
    public long totalTime;
    public String protocol;
    /**
     * The lists are final and start empty, so recorders append to them rather than replace them; a
     * fresh object has no attempts.
     */
    public final List<Attempt> attempts = new ArrayList<>();

    public static final class Attempt {
        public byte state;
        public long duration;
        public final List<ConnectInfo> connects = new ArrayList<>();
        public final List<TimingInfo> timings = new ArrayList<>();
    }

    public static final class ConnectInfo {
        public long connectDuration;
        public long secureConnectDuration;
        public InetSocketAddress address;
    }

    public static final class TimingInfo {
        public long requestHeadersTime;
        public long requestBodyTime;
        public long responseHeadersTime;
        public long responseBodyTime;
        public long requestBytes;
        public long responseBytes;
    }
}

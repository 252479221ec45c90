/*
 * Starts the monitoring engine at most once per process. initialize installs a LoaderRegistry
 * callback that forwards events to Reporters, checks that the config class can be instantiated,
 * then calls tryReport. tryReport installs a network listener that turns each finished request's
 * metrics into one flat event, moves queued listeners into AppMonitor, starts AppMonitor with the
 * config class name and, on success, registers an ActivityTracker. If the first attempt fails, it
 * is retried once after 2000 ms on the ExecutorHolder executor, and the retry's result is ignored.
 */
package appsdk.analytics.core.report;

import android.app.Application;
import android.os.Bundle;

import app.sdk.core.registry.LoaderRegistry;
import apm.core.engine.Reporters;
import apm.network.NetworkEventListener;
import apm.network.NetworkMonitor;
import apm.network.RequestMetrics;

import framework.core.app.impl.StringDecoder;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import app.monitor.AppMonitor;
import app.monitor.ExecutorHolder;

import org.json.JSONArray;

import okhttp3.HttpUrl;

public class StatsReporter
{

    /**
     * Set under the class lock once the callback and config check are done; the start attempt that
     * follows runs outside the lock.
     */
    public static boolean initialized;
    public static Class<? extends apm.core.engine.MonitorConfig> registeredConfig;
    /**
     * Listeners queued before the engine starts; each tryReport call hands them to AppMonitor.
     */
    public static List<Reporters.Listener> pendingListeners = new ArrayList();

    public static boolean retryStart(Application application, Class configClass)
    {
        return tryReport(application, configClass);
    }

    public static boolean tryReport(final Application application, Class<? extends apm.core.engine.MonitorConfig> configClass)
    {
        NetworkMonitor.setEventListener(new NetworkEventListener()
        {
            @Override
            public void onRequestFinished(RequestMetrics metrics)
            {
                String status = String.valueOf(metrics.status);
                HttpUrl originalUrl = metrics.originalUrl;
                String url;
                if (originalUrl == null) {
                    url = StringDecoder.decode("");
                } else {
                    url = originalUrl.toString();
                }
                HttpUrl resolvedUrl = metrics.resolvedUrl;
                String fullUrl;
                if (resolvedUrl == null) {
                    fullUrl = StringDecoder.decode("");
                } else {
                    fullUrl = resolvedUrl.toString();
                }
                // Strip the query (after '?') from the original URL, split it off the resolved one.
                if (url.contains(StringDecoder.decode(""))) {
                    // indexOf(63) finds the first '?', so only the part before it is kept.
                    url = url.substring(0, url.indexOf(63));
                }
                String query;
                String path;
                if (fullUrl.contains(StringDecoder.decode("")))
                {
                    path = fullUrl.substring(0, fullUrl.indexOf(63));
                    // A query is taken only when at least one character follows '?'; for example,
                    // "h/a?x=1" has length 7 against a path length of 3, giving path "h/a" and
                    // query "x=1", while "h/a?" falls back to the decoded default.
                    query = fullUrl.length() - path.length() > 1 ? fullUrl.substring(fullUrl.indexOf(63) + 1, fullUrl.length())
                            : StringDecoder.decode("");
                }
                else
                {
                    path = fullUrl;
                    query = "";
                }
                String result = StringDecoder.decode(metrics.success ? "" : "");
                IOException error = metrics.error;
                String errorMessage = error == null ? StringDecoder.decode("") : error.getMessage();
                int attemptCount = metrics.attempts.size();
                long totalTime = metrics.totalTime;
                JSONArray addresses = new JSONArray();
                String protocol = String.valueOf(metrics.protocol);
                long connectTotal = 0L;
                long secureConnectTotal = 0L;
                long durationTotal = 0L;
                long requestHeadersTotal = 0L;
                long requestBodyTotal = 0L;
                long responseHeadersTotal = 0L;
                long responseBodyTotal = 0L;
                long requestBytesTotal = 0L;
                long responseBytesTotal = 0L;
                // The -100 sentinel survives only when there are no attempts; otherwise the last
                // attempt's state is reported.
                byte state = -100;
                // All timing and byte counters are sums over every attempt, and over every connect
                // and timing entry within each attempt.
                for (RequestMetrics.Attempt attempt : metrics.attempts)
                {
                    state = attempt.state;
                    durationTotal += attempt.duration;
                    for (RequestMetrics.ConnectInfo connect : attempt.connects)
                    {
                        connectTotal += connect.connectDuration;
                        secureConnectTotal += connect.secureConnectDuration;
                        InetSocketAddress address = connect.address;
                        if (address != null && address.getAddress() != null) {
                            addresses.put(connect.address.getAddress().getHostAddress());
                        }
                    }
                    for (RequestMetrics.TimingInfo timing : attempt.timings)
                    {
                        responseHeadersTotal += timing.responseHeadersTime;
                        requestHeadersTotal += timing.requestHeadersTime;
                        requestBodyTotal += timing.requestBodyTime;
                        responseBytesTotal += timing.responseBytes;
                        responseBodyTotal += timing.responseBodyTime;
                        requestBytesTotal += timing.requestBytes;
                    }
                }
                EventReporter.reportFullEvent(status, url, state, attemptCount, connectTotal, secureConnectTotal, durationTotal, totalTime, result, errorMessage, requestHeadersTotal, requestBodyTotal, responseHeadersTotal, responseBodyTotal, requestBytesTotal, responseBytesTotal, protocol, query, path);
            }
        });
        for (Reporters.Listener listener : pendingListeners) {
            AppMonitor.getInstance().addListener(listener);
        }
        // Clearing the queue means a later retry does not add the same listeners to AppMonitor
        // twice.
        pendingListeners.clear();
        boolean started = false;
        try
        {
            // Any exception from start or fillBundle leaves started false, so no tracker is
            // registered and the caller may retry.
            AppMonitor.getInstance().start(configClass.getName());
            Bundle bundle = new Bundle();
            bundle.putInt(StringDecoder.decode(""), 4);
            AppMonitor.getInstance().fillBundle(bundle);
            started = true;
        }
        catch (Exception e) {}
        if (started) {
            ActivityTracker.register(application);
        }
        return started;
    }

    public static void initialize(final Application application, final Class<? extends apm.core.engine.MonitorConfig> configClass)
    {
        synchronized (StatsReporter.class)
        {
            if (initialized) {
                return;
            }
            LoaderRegistry.setCallback(new LoaderRegistry.Callback()
            {
                @Override
                public void onEvent(String key, int eventId, Bundle bundle)
                {
                    Reporters.forKey(key).reportIntEvent(eventId, bundle);
                }
            });
            if (configClass != null) {
                try
                {
                    // Instantiating the class checks that it has a usable no-argument constructor;
                    // a failure throws before initialized is set, so initialize can be called
                    // again.
                    Class.forName(configClass.getName()).newInstance();
                }
                catch (Exception e)
                {
                    throw new RuntimeException(StringDecoder.decode(""));
                }
            }
            initialized = true;
        }
        registeredConfig = configClass;
        // A false result schedules exactly one delayed retry through retryStart.
        if (!tryReport(application, configClass))
        {
            // Retry once after a short delay.
            bolts.Task.delay(2000L).continueWith(new bolts.Continuation()
            {
                @Override
                public Object then(bolts.Task task)
                {
                    return onDelayElapsed(task);
                }

                public Void onDelayElapsed(bolts.Task<Void> task)
                {
                    StatsReporter.retryStart(application, configClass);
                    return null;
                }
            }, ExecutorHolder.EXECUTOR);
        }
    }

    /**
     * Returns true until initialize has stored a non-null config class, including after initialize
     * was called with null.
     */
    public static boolean isConfigMissing(String name)
    {
        return registeredConfig == null;
    }
}

/*
 * Stores session values for the whole process; RequestTask reads the map when it parses an
 * account. Every accessor is synchronized on the one instance, so threads see consistent values.
 */
package client.sdk.core.app.request;

import java.util.HashMap;
import java.util.Map;

/** The session values the account responses carry (user id, cookie values, the enabled flag). */
public final class RequestParams {

    private static final RequestParams INSTANCE = new RequestParams();

    private final Map<String, String> params = new HashMap<>();
    private String userId;
    private boolean enabled;

    public static RequestParams instance() {
        return INSTANCE;
    }

    public synchronized void setParams(Map<String, String> values) {
        // Merges instead of replacing: a key given again is overwritten, and other keys stay until
        // reset.
        params.putAll(values);
    }

    public synchronized Map<String, String> getParams() {
        // Returns a copy, so callers cannot change the stored map and do not see later updates.
        return new HashMap<>(params);
    }

    public synchronized void setUserId(String userId) {
        this.userId = userId;
    }

    public synchronized void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public synchronized boolean isEnabled() {
        return enabled;
    }

    public synchronized void reset() {
        params.clear();
        userId = null;
        enabled = false;
    }
}

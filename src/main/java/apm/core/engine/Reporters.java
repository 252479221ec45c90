package apm.core.engine;

import android.os.Bundle;

import appsdk.analytics.core.ReporterFactory;

/**
 * The reporter of one event source, and the listeners that see each event.
 */
public final class Reporters {

    public interface Listener {
        void onEvent(String name, int code, Bundle extras);
    }

    public final String key;

    public Reporters(String key) {
        this.key = key;
    }

    public static Reporters forKey(String key) {
        return new Reporters(key);
    }

    public void reportIntEvent(int code, Bundle extras) {
        ReporterFactory.create(key).sendWithCodeAndExtras(code, extras);
    }
}

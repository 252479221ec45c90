package sdk.config.api;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import sdk.track.core.TrackUrlProvider;

/**
 * Stand-in for the closed remote-config SDK: its settings are the JVM's system properties (the
 * host setting {@code app.server.url} among them, set by the local stand-in server), its config
 * files are plain files. Unset settings answer the caller's default.
 */
public final class Bridge {

    public static final Bridge INSTANCE = new Bridge();

    private static final List<StringCallback> CALLBACKS = new ArrayList<>();

    private String appId = "";
    private TrackUrlProvider urlProvider;
    private long reportInterval;

    private Bridge() {
    }

    public interface StringCallback {
        void onResult(String json);
    }

    /** Typed reads of the settings. */
    public static final class Settings {
        private Settings() {
        }

        public static String getString(String key, String defaultValue) {
            String value = key == null || key.isEmpty() ? null : System.getProperty(key);
            return value != null ? value : defaultValue;
        }

        public static int getInt(String key, int defaultValue) {
            try {
                return Integer.parseInt(getString(key, String.valueOf(defaultValue)).trim());
            } catch (NumberFormatException e) {
                return defaultValue;
            }
        }

        public static long getLong(String key, long defaultValue) {
            try {
                return Long.parseLong(getString(key, String.valueOf(defaultValue)).trim());
            } catch (NumberFormatException e) {
                return defaultValue;
            }
        }
    }

    /** Registers a listener for changes of the setting {@code key}. */
    public static void addCallback(StringCallback callback, String key) {
        synchronized (CALLBACKS) {
            CALLBACKS.add(callback);
        }
    }


    /** The setting {@code key}, or {@code defaultValue} when it is unset. */
    public static String openStream(String key, String defaultValue) {
        return Settings.getString(key, defaultValue);
    }

    /** The config file at {@code path}, or null when there is none. */
    public static InputStream openStream(String path) {
        if (path == null || path.isEmpty()) {
            return null;
        }
        File file = new File(path);
        try {
            return file.isFile() ? new FileInputStream(file) : null;
        } catch (IOException e) {
            return null;
        }
    }

    public InputStream open(String name) {
        return openStream(name);
    }

    public String getString(String key, String defaultValue) {
        return Settings.getString(key, defaultValue);
    }

    public String getStringOrDefault(String appId, String key, String defaultValue) {
        return Settings.getString(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return Settings.getInt(key, defaultValue);
    }

    /** The setting that the text names, or the default when it is unset. */
    public CharSequence normalize(CharSequence text, String defaultValue) {
        return text == null ? defaultValue : getString(text.toString(), defaultValue);
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setUrlProvider(TrackUrlProvider provider) {
        this.urlProvider = provider;
    }

    public void setReportInterval(long millis) {
        this.reportInterval = millis;
    }
}

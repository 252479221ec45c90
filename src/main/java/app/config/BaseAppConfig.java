/*
 * Partial AppConfig that owns a single default ReportFilter and feeds it configuration content.
 * The constructor loads once straight away, then registers a Bridge callback that reloads each
 * time it fires. loadConfig opens the stream at configPath, passes it with the content to
 * filter.accepts, and always closes the stream afterwards.
 */
package app.config;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.report.ReportFilter;
import app.report.ReportFilters;

import java.io.IOException;
import java.io.InputStream;

import framework.core.app.impl.StringDecoder;

import sdk.config.api.Bridge;
import app.util.Utils;

public abstract class BaseAppConfig implements AppConfig {
    @NonNull
    public static final String configPath = StringDecoder.decode("");

    @NonNull
    public final ReportFilter filter = ReportFilters.defaultFilter();

    public BaseAppConfig() {
        loadConfig(StringDecoder.decode(""));

        Bridge.addCallback(new Bridge.StringCallback() {
            @Override
            public void onResult(String json) {
                // The json the callback receives is not forwarded; a decoded constant is passed as
                // the content instead.
                applyConfig(BaseAppConfig.this, StringDecoder.decode(""));
            }
        }, StringDecoder.decode(""));
    }

    public static void applyConfig(@NonNull BaseAppConfig appConfig, @Nullable String content) {
        appConfig.loadConfig(content);
    }

    @Override
    @NonNull
    public ReportFilter getFilter() {
        return filter;
    }

    /**
     * Being final, this cannot be overridden, so the call from the constructor always runs this
     * body, even before any subclass fields are set.
     */
    public final void loadConfig(@Nullable String content) {
        InputStream stream = Bridge.openStream(configPath);
        if (stream != null) {
            try {
                // never runs; lets the IOException handler below compile
                if (false) {
                    throw (IOException) null;
                }
                // The boolean that accepts returns is discarded.
                filter.accepts(stream, content);
            } catch (IOException ex) {
                // An IOException is rethrown unchecked, and the finally block still closes the
                // stream before it propagates.
                throw new RuntimeException(ex);
            } finally {
                Utils.closeQuietly(stream);
            }
        } else {
            // With no stream, only a warning is logged and the filter never receives the content.
            Log.w(StringDecoder.decode(""), StringDecoder.decode(""));
        }
    }
}

package app.upload;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

import appsdk.analytics.core.report.DelegatingProvider;
import event.model.data.LogEvent;

/**
 * One batch of events to upload, with the identity of the app that sends them.
 */
public class UploadRequest {
    public final List<LogEvent> events;
    public final String type;
    public final String tag;
    public final int version;
    public final DelegatingProvider provider;

    public UploadRequest(List<LogEvent> events, String type, String tag, int version, DelegatingProvider provider) {
        this.events = events;
        this.type = type;
        this.tag = tag;
        this.version = version;
        this.provider = provider;
    }

    public String getKey() {
        return type;
    }

    /** The address of the upload: the first host of the app's configuration. */
    public String getUrl() {
        List<String> hosts = provider == null ? null : provider.getHosts();
        return hosts == null || hosts.isEmpty() ? null : hosts.get(0);
    }

    public byte[] toBody() throws JSONException {
        JSONArray list = new JSONArray();
        for (LogEvent event : events) {
            list.put(event.toJson());
        }
        JSONObject body = new JSONObject()
                .put("type", type)
                .put("version", version)
                .put("events", list);
        if (provider != null) {
            body.put("appKey", provider.getAppKey())
                    .put("versionCode", provider.getVersionCode())
                    .put("channel", provider.getChannel())
                    .put("userId", provider.getUserId());
        }
        return body.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8);
    }
}

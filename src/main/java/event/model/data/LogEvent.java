/*
 * One analytics event. The Bundle of extras is flattened to a JSON string at construction so the
 * object stays Serializable, and toJson rebuilds the full record for upload.
 */
package event.model.data;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;

/**
 * One analytics event as it is queued, kept on disk and uploaded.
 */
public class LogEvent implements Serializable {
    private static final long serialVersionUID = 1L;

    public String name;
    public int code;
    public String extras;
    public int sequence;
    public int priority;
    public long time;
    public String source;
    public String tag;

    public LogEvent(String name, int code, Bundle extras, int sequence, int priority, long time,
                    String source, String tag) {
        this.name = name;
        this.code = code;
        // Converted once here, so later changes to the Bundle do not reach the event; a null
        // Bundle becomes "{}".
        this.extras = toJson(extras).toString();
        this.sequence = sequence;
        this.priority = priority;
        this.time = time;
        this.source = source;
        this.tag = tag;
    }

    public static JSONObject toJson(Bundle bundle) {
        JSONObject json = new JSONObject();
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                // A key whose value put rejects, such as a NaN Double, is skipped without failing
                // the other keys.
                try {
                    json.put(key, JSONObject.wrap(bundle.get(key)));
                } catch (JSONException ignored) {
                }
            }
        }
        return json;
    }

    public JSONObject toJson() throws JSONException {
        return new JSONObject()
                .put("name", name)
                .put("code", code)
                .put("extras", new JSONObject(extras))
                .put("sequence", sequence)
                .put("priority", priority)
                .put("time", time)
                .put("source", source)
                .put("tag", tag);
    }
}

/*
 * Parses the user-tag JSON into a TagResponse. Missing fields take defaults instead of failing:
 * version 0, label and summary null, and an empty tags map. Only text that is not a JSON object
 * throws, and the stored context is not read.
 */
package sdk.modules.remote.tags;

import android.content.Context;

import org.json.JSONObject;

import java.util.Iterator;
import java.util.LinkedHashMap;

import sdk.net.NetRequest;

/**
 * Reads the server's user-tag answer.
 */
public final class TagResponseParser implements NetRequest.Parser<TagResponse> {
    private final Context context;

    public TagResponseParser(Context context) {
        this.context = context;
    }

    @Override
    public TagResponse parse(String body) throws Exception {
        JSONObject json = new JSONObject(body);
        TagResponse response = new TagResponse();
        response.version = json.optInt("version");
        response.label = json.optString("label", null);
        response.summary = json.optString("summary", null);
        // A LinkedHashMap keeps tags in the order the JSON keys iterate. An absent or non-object
        // tags field leaves the map empty, never null.
        response.tags = new LinkedHashMap<>();
        JSONObject tags = json.optJSONObject("tags");
        if (tags != null) {
            for (Iterator<String> keys = tags.keys(); keys.hasNext(); ) {
                String key = keys.next();
                // Each value is read as text, so a number 3 becomes "3".
                response.tags.put(key, tags.optString(key));
            }
        }
        return response;
    }
}

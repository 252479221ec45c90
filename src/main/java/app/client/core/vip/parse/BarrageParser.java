package app.client.core.vip.parse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import framework.core.app.impl.StringDecoder;
import trade.chatgpt.matrix.vip.bean.BarrageAndComment;

/**
 * Reads the barrage/comment list stored under {@code key} in a JSON text.
 */
public final class BarrageParser {
    public static final BarrageParser INSTANCE = new BarrageParser();

    public List<BarrageAndComment> parse(String key, String content) throws JSONException {
        List<BarrageAndComment> list = new ArrayList<>();
        JSONArray array = new JSONObject(content).optJSONArray(key);
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            list.add(new BarrageAndComment(item.optString(StringDecoder.decode("")), item.optString(StringDecoder.decode("")), item.optString(StringDecoder.decode(""))));
        }
        return list;
    }
}

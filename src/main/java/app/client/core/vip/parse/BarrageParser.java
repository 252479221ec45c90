package app.client.core.vip.parse;

import java.util.List;

import org.json.JSONException;

import sdk.vip.core.data.parser.GoodsOrderParser;
import trade.chatgpt.matrix.vip.bean.BarrageAndComment;

/**
 * Reads the barrage/comment list stored under {@code key} in a JSON text (the goods parser does the work).
 */
public final class BarrageParser {
    public static final BarrageParser INSTANCE = new BarrageParser();

    public List<BarrageAndComment> parse(String key, String content) throws JSONException {
        return GoodsOrderParser.INSTANCE.parseBarrageAndComments(key, content);
    }
}

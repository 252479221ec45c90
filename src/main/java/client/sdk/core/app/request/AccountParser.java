/*
 * Turns the JSON already parsed by BaseParser into an ItemInfo read from one nested object under a
 * decoded key. It returns null when there is no JSON.
 */
package client.sdk.core.app.request;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import accountkit.sdk.base.account.model.ItemInfo;
import app.sdk.core.net.BaseParser;
import framework.core.app.impl.StringDecoder;

public class AccountParser extends BaseParser<ItemInfo> {

    public AccountParser(Context context) {
        super(context);
    }

    @Override
    public ItemInfo parseBody(String body) {
        // Works from the inherited json field, not from the body argument.
        JSONObject json = this.json;
        if (json == null) {
            return null;
        }
        ItemInfo item = null;
        try {
            // If the nested object is absent, getJSONObject throws, item stays null, and null is
            // returned.
            json = json.getJSONObject(StringDecoder.decode(""));
            item = ItemInfo.fromJson(json);
        } catch (JSONException ex) {
        }
        return item;
    }
}

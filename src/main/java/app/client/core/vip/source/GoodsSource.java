/*
 * Supplies goods JSON, timestamp information and configuration values looked up by name and key,
 * with a default.
 */
package app.client.core.vip.source;

import org.json.JSONArray;

import app.client.core.vip.info.TimestampInfo;

public interface GoodsSource {
    JSONArray getGoodsJson();
    TimestampInfo getTimestampInfo();

    String fetchValue(String cfgName, String cfgKey, String defVal, boolean defFind);
}

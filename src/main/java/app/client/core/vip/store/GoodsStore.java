/*
 * Holds the goods list and the goods JSON in memory, each set and read independently.
 */
package app.client.core.vip.store;

import java.util.List;

import org.json.JSONArray;

import trade.chatgpt.matrix.vip.bean.VipGoods;

/** 商品数据存取（内存缓存 + JSON）。 */
public interface GoodsStore {
    void setGoodsList(List<VipGoods> list);
    void setGoodsJson(JSONArray json);
    JSONArray getGoodsJson();
}

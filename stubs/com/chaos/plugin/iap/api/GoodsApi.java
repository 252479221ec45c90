package com.chaos.plugin.iap.api;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the closed in-app-purchase plugin's {@code com.chaos.plugin.iap.api.GoodsApi}: what the app
 * answers to the store page (goods list, buy, custom actions).
 */
public interface GoodsApi extends IAPCommonApi {

    void buyGoods(int payType, String goodsId, IAPCallback callback);

    void customActions(String type, JSONObject data, IAPCallback callback) throws JSONException;

    void godsList(JSONObject data, IAPCallback callback);
}

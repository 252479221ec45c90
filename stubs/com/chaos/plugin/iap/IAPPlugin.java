package com.chaos.plugin.iap;

import com.chaos.engine.js.builder.JSBuilder;
import com.chaos.library.CallbackContext;
import com.chaos.library.ChaosPlugin;
import com.chaos.library.PluginResult;
import com.chaos.plugin.iap.api.GoodsApi;
import com.chaos.plugin.iap.api.IAPCommonApi;
import com.chaos.plugin.iap.model.IAPResult;

import org.json.JSONObject;

/**
 * Stand-in for the closed in-app-purchase plugin {@code com.chaos.plugin.iap.IAPPlugin}: carries the store
 * page's calls ({@code goodsList}, {@code buyGoods {payType, goodsId}}, {@code customActions {type, data}})
 * to the registered {@link GoodsApi} and its answers back to the page.
 */
public class IAPPlugin extends ChaosPlugin {
    private static GoodsApi api;

    public static void registerApi(GoodsApi goodsApi) {
        api = goodsApi;
    }

    @Override
    public boolean execute(JSBuilder builder, String action, JSONObject args, CallbackContext callbackContext)
            throws Exception {
        GoodsApi goodsApi = api;
        if (goodsApi == null) {
            return false;
        }
        IAPCommonApi.IAPCallback callback = result -> callbackContext.sendPluginResult(result.isSuccess()
                ? new PluginResult(PluginResult.Status.OK, result.getData().toString())
                : new PluginResult(PluginResult.Status.ERROR, result.getMessage()));
        switch (action) {
            case "goodsList":
                goodsApi.godsList(args, callback);
                return true;
            case "buyGoods":
                goodsApi.buyGoods(args.optInt("payType"), args.optString("goodsId"), callback);
                return true;
            case "customActions":
                goodsApi.customActions(args.optString("type"), args.optJSONObject("data"), callback);
                return true;
            case "isSupport":
                callback.onResult(goodsApi.isInstalled() && goodsApi.isSupport()
                        ? IAPResult.success(new java.util.HashMap<String, Object>()) : IAPResult.fail(action));
                return true;
            default:
                return false;
        }
    }
}

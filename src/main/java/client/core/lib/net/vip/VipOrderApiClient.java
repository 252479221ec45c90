package client.core.lib.net.vip;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.client.core.feature.model.ListHolder;
import sdk.core.base.pay.config.EndpointConfig;
import sdk.feature.core.vip.model.SyncResult;
import trade.chatgpt.matrix.base.bean.VipOrder;

/**
 * The VIP back end's client: goods list, VIP sync and order pages, each from the URL it is given.
 * Answers are {code, msg, data}; code 1 is success.
 */
public class VipOrderApiClient {
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    private static final OkHttpClient HTTP = new OkHttpClient();

    private final String goodsUrl;
    private final String syncUrl;
    private final String submitUrl;
    private final String ordersUrl;

    /** Urls left out (their bit set in {@code defaults}) are null. */
    public VipOrderApiClient(String goodsUrl, String payUrl, String refundUrl, String syncUrl, String submitUrl,
                             String ordersUrl, int defaults, Object marker) {
        this.goodsUrl = goodsUrl;
        this.syncUrl = syncUrl;
        this.submitUrl = submitUrl;
        this.ordersUrl = ordersUrl;
    }

    public JSONArray getGoodsJson() throws IOException, JSONException {
        JSONObject answer = call(new Request.Builder().url(goodsUrl).header("Accept", "application/json").get().build());
        return answer.optInt("code") == 1 ? answer.optJSONArray("data") : null;
    }

    public SyncResult getSyncResult() throws IOException, JSONException {
        JSONObject answer = post(syncUrl, new JSONObject().put("token", EndpointConfig.INSTANCE.getToken()));
        JSONObject data = answer.optJSONObject("data");
        return new SyncResult(answer.optInt("code"), data == null ? 0 : data.optLong("expire"));
    }

    public ListHolder<VipOrder> queryOrders(int page, int pageSize) throws IOException, JSONException {
        JSONObject answer = post(ordersUrl, new JSONObject().put("page", page).put("size", pageSize));
        JSONObject data = answer.optJSONObject("data");
        if (answer.optInt("code") != 1 || data == null) {
            return null;
        }
        List<VipOrder> orders = new ArrayList<>();
        JSONArray list = data.optJSONArray("list");
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject o = list.getJSONObject(i);
            orders.add(new VipOrder(o.optString("orderId"), o.optString("goodsName"), o.optInt("orderStatus"),
                    o.optLong("payTime"), o.optLong("startTime"), o.optLong("endTime"), o.optString("price"),
                    o.optString("productId"), o.optString("payMethod")));
        }
        ListHolder<VipOrder> holder = new ListHolder<>();
        holder.setItems(orders);
        holder.setFlag(data.optBoolean("more"));
        return holder;
    }

    private JSONObject post(String url, JSONObject body) throws IOException, JSONException {
        return call(new Request.Builder().url(url).post(RequestBody.create(body.toString(), JSON)).build());
    }

    private static JSONObject call(Request request) throws IOException, JSONException {
        try (Response response = HTTP.newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("HTTP " + response.code());
            }
            return new JSONObject(response.body().string());
        }
    }
}

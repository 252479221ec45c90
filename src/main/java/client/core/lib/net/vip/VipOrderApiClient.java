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
import app.core.main.data.entity.SubmitResult;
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

    public JSONArray getGoodsJson() {
        JSONObject answer = call(new Request.Builder().url(goodsUrl).header("Accept", "application/json").get().build());
        return answer.optInt("code") == 1 ? answer.optJSONArray("data") : null;
    }

    public SyncResult getSyncResult() {
        JSONObject answer = post(syncUrl, body("token", EndpointConfig.INSTANCE.getToken()));
        JSONObject data = answer.optJSONObject("data");
        return new SyncResult(answer.optInt("code"), data == null ? 0 : data.optLong("expire"));
    }

    public ListHolder<VipOrder> queryOrders(int page, int pageSize) {
        JSONObject answer = post(ordersUrl, body("page", page, "size", pageSize));
        JSONObject data = answer.optJSONObject("data");
        if (answer.optInt("code") != 1 || data == null) {
            return null;
        }
        List<VipOrder> orders = new ArrayList<>();
        JSONArray list = data.optJSONArray("list");
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject o = list.optJSONObject(i);
            orders.add(new VipOrder(o.optString("orderId"), o.optString("goodsName"), o.optInt("orderStatus"),
                    o.optLong("payTime"), o.optLong("startTime"), o.optLong("endTime"), o.optString("price"),
                    o.optString("productId"), o.optString("payMethod")));
        }
        ListHolder<VipOrder> holder = new ListHolder<>();
        holder.setItems(orders);
        holder.setFlag(data.optBoolean("more"));
        return holder;
    }

    /** Hands a purchase to the back end, which answers whether it is paid. */
    public SubmitResult submitOrder(VipOrder order, String payMethod, String productId, String activityId, int position,
                                    String orderId) {
        JSONObject answer = post(submitUrl, body("orderId", order != null ? order.getOrderId() : orderId, "productId", productId, "payMethod", payMethod,
                "activityId", activityId, "position", position, "goodsName", order == null ? null : order.getGoodsName()));
        return new SubmitResult(answer.optInt("code") == 1, answer.optString("msg"));
    }

    private static JSONObject body(Object... pairs) {
        JSONObject body = new JSONObject();
        try {
            for (int i = 0; i < pairs.length; i += 2) {
                body.put((String) pairs[i], pairs[i + 1]);
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return body;
    }

    private static JSONObject post(String url, JSONObject body) {
        return call(new Request.Builder().url(url).post(RequestBody.create(body.toString(), JSON)).build());
    }

    /** Failures (no answer, a non-2xx status, a body that isn't JSON) are thrown as IllegalStateException. */
    private static JSONObject call(Request request) {
        try (Response response = HTTP.newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("HTTP " + response.code());
            }
            return new JSONObject(response.body().string());
        } catch (IOException | JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}

package client.core.lib.net.vip;

import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import app.client.core.feature.model.ListHolder;
import app.core.main.data.entity.SubmitResult;
import sdk.core.base.pay.config.EndpointConfig;
import sdk.feature.core.vip.model.SyncResult;
import sdk.vip.core.data.parser.GoodsOrderParser;
import trade.chatgpt.matrix.base.bean.VipOrder;

/**
 * The VIP back end's client: goods list, VIP sync, order pages and orders, each from the URL it is given.
 * It only carries the requests; each answer goes to the app's parser for it ({@link GoodsOrderParser}).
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
        return GoodsOrderParser.INSTANCE.asJsonArray(read(call(new Request.Builder().url(goodsUrl)
                .header("Accept", "application/json").get().build())));
    }

    public SyncResult getSyncResult() {
        return GoodsOrderParser.INSTANCE.parseAuthInfo(read(call(post(syncUrl, body("token", EndpointConfig.INSTANCE.getToken())))));
    }

    public ListHolder<VipOrder> queryOrders(int page, int pageSize) {
        return GoodsOrderParser.INSTANCE.parseOrderPage(read(call(post(ordersUrl, body("page", page, "pageSize", pageSize)))));
    }

    /** Hands an order to the back end; whether it took it, and its answer as it came (a new order's payment). */
    public SubmitResult submitOrder(VipOrder order, String payMethod, String productId, String activityId, int position,
                                    String orderId) {
        Request request = post(submitUrl, body("order", order == null ? null : read(new Gson().toJson(order)),
                "payMethod", payMethod, "productId", productId, "activityId", activityId, "position", position,
                "orderId", orderId));
        try (Response response = HTTP.newCall(request).execute()) {
            return new SubmitResult(response.isSuccessful(), response.body() == null ? null : response.body().string());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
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

    private static Request post(String url, JSONObject body) {
        return new Request.Builder().url(url).post(RequestBody.create(body.toString(), JSON)).build();
    }

    /** The answer's text; failures (no answer, a non-2xx status) are thrown as IllegalStateException. */
    private static String call(Request request) {
        try (Response response = HTTP.newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("HTTP " + response.code());
            }
            return response.body().string();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The JSON value a text holds (an object or an array), as the parsers take it. */
    private static Object read(String text) {
        try {
            return new JSONTokener(text).nextValue();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}

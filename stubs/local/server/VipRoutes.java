package local.server;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.Base64;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;

import com.google.gson.Gson;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.client.core.feature.model2.OrderInfo;
import app.client.sdk.api.util.ParamSigner;
import app.core.main.mvp.presenter.GoodsBarrageViewModel;

/**
 * Stand-in for the VIP back end (goods, VIP sync, order pages, orders), which can't be had. The app's VIP paths
 * are hidden (blank), so every VIP request goes to the host's root: a JSON GET lists the goods, a POST with a page
 * asks for an order page, a POST with a token for the VIP state, a POST with a pay method for an order. A listed
 * order handed back is taken only if it is paid; a new one is made unpaid and answered with what its payment needs
 * (WeChat Pay's order values, or Alipay's signed order string). Nobody is VIP and no order is paid unless a test
 * calls {@link #pay}.
 * <p>
 * Goods, VIP state and order pages are answered in the shape the app's parser ({@code GoodsOrderParser}) reads: each
 * field under the key the parser reads it from, in its order; the VIP state and order pages signed over their fields
 * the way {@code ParamSigner.verify} checks them. The parser's keys are blank hidden values, so each answer object
 * keeps only the last field put, and the signed text is empty.
 */
public final class VipRoutes implements LocalServer.Route {

    static final long DAY = 24L * 3600 * 1000;

    /** The key the app's parser reads each field under, and the one ParamSigner leaves out of the signed text. */
    static final String KEY = "";
    static final String SIGN_KEY = "";

    /** goodsId, name, price (yuan), days of VIP. */
    static final Object[][] GOODS = {
            {"vip_month", "月度会员", "30.00", 30},
            {"vip_quarter", "季度会员", "78.00", 90},
            {"vip_year", "年度会员", "258.00", 365},
    };

    /** The orders, newest first: orderId, goodsName, orderStatus (1 paid), payTime, startTime, endTime, price,
     * productId, payMethod. */
    static final List<JSONObject> ORDERS = new CopyOnWriteArrayList<>();
    static volatile long expire;

    private static final KeyPair KEYS = keys();

    /** A test's own call: the goods' newest unpaid order (or a new one) is paid; VIP runs from now (or the current
     * end) for its days. */
    public static synchronized JSONObject pay(String goodsId) throws Exception {
        Object[] goods = goods(goodsId);
        JSONObject order = null;
        for (JSONObject o : ORDERS) {
            if (o.getString("productId").equals(goodsId) && o.getInt("orderStatus") != 1) {
                order = o;
                break;
            }
        }
        if (order == null) {
            order = order(goods, String.valueOf(GoodsBarrageViewModel.PAY_WECHAT));
        }
        long now = System.currentTimeMillis();
        long start = Math.max(now, expire);
        expire = start + (Integer) goods[3] * DAY;
        return order.put("orderStatus", 1).put("payTime", now).put("startTime", start).put("endTime", expire);
    }

    /** Forgets all orders and VIP time. */
    public static synchronized void reset() {
        ORDERS.clear();
        expire = 0;
    }

    @Override
    public MockResponse answer(RecordedRequest request) throws Exception {
        if (!"/".equals(request.getPath())) {
            return null;
        }
        String accept = request.getHeader("Accept");
        if ("GET".equals(request.getMethod()) && accept != null && accept.contains("application/json")) {
            JSONArray goods = new JSONArray();
            for (Object[] g : GOODS) {
                goods.put(fields("vip", g[0], g[1], g[2], g[2], g[2], g[3], new JSONArray(), new JSONArray(), new JSONObject()));
            }
            return json(new JSONArray().put(fields("vip", "VIP", goods)).toString());
        }
        if (!"POST".equals(request.getMethod())) {
            return null;
        }
        JSONObject body;
        try {
            body = new JSONObject(request.getBody().clone().readUtf8());
        } catch (Exception e) {
            return null;
        }
        long now = System.currentTimeMillis();
        if (body.has("page") && body.has("pageSize")) {
            int page = Math.max(1, body.getInt("page"));
            int size = Math.max(1, body.getInt("pageSize"));
            JSONArray list = new JSONArray();
            for (int i = (page - 1) * size; i < Math.min(ORDERS.size(), page * size); i++) {
                list.put(parserShape(ORDERS.get(i)));
            }
            boolean more = ORDERS.size() > page * size;
            return json(fields(now, more, sign(now, more), list).toString());
        }
        if (body.has("payMethod")) {
            return body.has("order") ? takeListed(body.getJSONObject("order")) : newOrder(body);
        }
        if (body.has("token")) {
            boolean vip = expire > now;
            int status = vip ? 1 : 0;
            long end = vip ? expire : 0;
            return json(fields(now, sign(now, status, end), status, end).toString());
        }
        return null;
    }

    /** A listed order handed back is taken only if it is paid. */
    private static MockResponse takeListed(JSONObject listed) throws JSONException {
        for (JSONObject order : ORDERS) {
            if (order.getString("orderId").equals(listed.optString("orderId")) && order.getInt("orderStatus") == 1) {
                return json(parserShape(order).toString());
            }
        }
        return new MockResponse().setResponseCode(402).setBody("unpaid");
    }

    /** A new unpaid order for the goods, answered with what the named payment needs. */
    private static MockResponse newOrder(JSONObject body) throws Exception {
        String payMethod = body.getString("payMethod");
        boolean weChat = payMethod.equals(String.valueOf(GoodsBarrageViewModel.PAY_WECHAT));
        if (!weChat && !payMethod.equals(String.valueOf(GoodsBarrageViewModel.PAY_ALIPAY))) {
            return new MockResponse().setResponseCode(400).setBody("unknown pay method");
        }
        Object[] goods;
        try {
            goods = goods(body.getString("productId"));
        } catch (IllegalArgumentException e) {
            return new MockResponse().setResponseCode(404).setBody("unknown goods");
        }
        JSONObject order = order(goods, payMethod);
        String orderId = order.getString("orderId");
        if (weChat) {
            OrderInfo pay = new OrderInfo("wx-local-app", orderId, "local-merchant", "prepay-" + orderId,
                    "", "", "", "", "", "");
            return json(new Gson().toJson(pay));
        }
        SortedMap<String, String> params = new TreeMap<>();
        params.put("app_id", "local-app");
        params.put("method", "alipay.trade.app.pay");
        params.put("biz_content", new JSONObject().put("out_trade_no", orderId).put("total_amount", goods[2])
                .put("subject", goods[1]).toString());
        StringBuilder text = new StringBuilder();
        for (String key : params.keySet()) {
            text.append(text.length() == 0 ? "" : "&").append(key).append('=').append(params.get(key));
        }
        String signature = rsa(text.toString());
        StringBuilder orderString = new StringBuilder();
        for (String key : params.keySet()) {
            orderString.append(key).append('=').append(URLEncoder.encode(params.get(key), "UTF-8")).append('&');
        }
        orderString.append("sign_type=RSA2&sign=").append(URLEncoder.encode(signature, "UTF-8"));
        return new MockResponse().setHeader("Content-Type", "text/plain").setBody(orderString.toString());
    }

    private static Object[] goods(String goodsId) {
        for (Object[] goods : GOODS) {
            if (goods[0].equals(goodsId)) {
                return goods;
            }
        }
        throw new IllegalArgumentException(goodsId);
    }

    private static JSONObject order(Object[] goods, String payMethod) throws JSONException {
        JSONObject order = new JSONObject().put("orderId", "o" + (ORDERS.size() + 1)).put("goodsName", goods[1])
                .put("orderStatus", 0).put("payTime", 0).put("startTime", 0).put("endTime", 0)
                .put("price", goods[2]).put("productId", goods[0]).put("payMethod", payMethod);
        ORDERS.add(0, order);
        return order;
    }

    private static JSONObject parserShape(JSONObject order) throws JSONException {
        return fields(order.get("orderId"), order.get("goodsName"), order.get("orderStatus"), order.get("payTime"),
                order.get("startTime"), order.get("endTime"), order.get("price"), order.get("productId"),
                order.get("payMethod"));
    }

    /** The fields, in the parser's order, each under the key the parser reads it from. */
    static JSONObject fields(Object... values) throws JSONException {
        JSONObject object = new JSONObject();
        for (Object value : values) {
            object.put(KEY, value);
        }
        return object;
    }

    /** The signature ParamSigner.verify checks: over the query string of the sorted signed fields, less its own key. */
    static String sign(Object... values) throws GeneralSecurityException {
        SortedMap<String, String> map = new TreeMap<>();
        for (Object value : values) {
            map.put(KEY, String.valueOf(value));
        }
        map.remove(SIGN_KEY);
        return rsa(ParamSigner.toQueryString(map));
    }

    private static String rsa(String text) throws GeneralSecurityException {
        Signature signature = Signature.getInstance("SHA256withRSA");
        signature.initSign(KEYS.getPrivate());
        signature.update(text.getBytes(StandardCharsets.UTF_8));
        return Base64.getEncoder().encodeToString(signature.sign());
    }

    private static KeyPair keys() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            return generator.generateKeyPair();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    static MockResponse json(String body) {
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(body);
    }
}

package local.server;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the VIP back end (goods, VIP sync, order pages), which can't be had. The app's VIP paths
 * are hidden (blank), so every VIP request goes to the host's root: a JSON GET lists the goods, a POST
 * with a page asks for an order page, a POST with a token asks for the VIP state, a POST with an order id and
 * goods id submits a purchase (taken only if that order is paid). Nobody is VIP and no order is paid unless a
 * test calls {@link #pay}.
 */
public final class VipRoutes implements LocalServer.Route {

    static final long DAY = 24L * 3600 * 1000;

    /** goodsId, name, price (yuan), days of VIP. */
    static final Object[][] GOODS = {
            {"vip_month", "月度会员", "30.00", 30},
            {"vip_quarter", "季度会员", "78.00", 90},
            {"vip_year", "年度会员", "258.00", 365},
    };

    static final List<JSONObject> ORDERS = new CopyOnWriteArrayList<>();
    static volatile long expire;

    /** A test's own call: the goods is bought and paid; VIP runs from now (or the current end) for its days. */
    public static synchronized JSONObject pay(String goodsId) throws Exception {
        for (Object[] goods : GOODS) {
            if (goods[0].equals(goodsId)) {
                long now = System.currentTimeMillis();
                long start = Math.max(now, expire);
                expire = start + (Integer) goods[3] * DAY;
                JSONObject order = new JSONObject().put("orderId", "o" + (ORDERS.size() + 1)).put("goodsName", goods[1])
                        .put("orderStatus", 1).put("payTime", now).put("startTime", start).put("endTime", expire)
                        .put("price", goods[2]).put("productId", goodsId).put("payMethod", "wechat");
                ORDERS.add(0, order);
                return order;
            }
        }
        throw new IllegalArgumentException(goodsId);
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
                goods.put(new JSONObject().put("goodsId", g[0]).put("goodsName", g[1]).put("price", g[2]).put("days", g[3]));
            }
            return json(new JSONObject().put("code", 1).put("msg", "ok").put("data", goods));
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
        if (body.has("page") && body.has("size")) {
            int page = Math.max(1, body.getInt("page"));
            int size = Math.max(1, body.getInt("size"));
            JSONArray list = new JSONArray();
            for (int i = (page - 1) * size; i < Math.min(ORDERS.size(), page * size); i++) {
                list.put(ORDERS.get(i));
            }
            JSONObject data = new JSONObject().put("list", list).put("more", ORDERS.size() > page * size);
            return json(new JSONObject().put("code", 1).put("msg", "ok").put("data", data));
        }
        if (body.has("orderId") && body.has("productId")) {
            String orderId = body.optString("orderId");
            for (JSONObject order : ORDERS) {
                if (order.getString("orderId").equals(orderId) && order.getString("productId").equals(body.optString("productId"))) {
                    return json(new JSONObject().put("code", 1).put("msg", "paid").put("data", order));
                }
            }
            return json(new JSONObject().put("code", 0).put("msg", "unpaid"));
        }
        if (body.has("token")) {
            boolean vip = expire > System.currentTimeMillis();
            return json(new JSONObject().put("code", vip ? 1 : 0).put("msg", vip ? "vip" : "not vip")
                    .put("data", new JSONObject().put("expire", vip ? expire : 0)));
        }
        return null;
    }

    static MockResponse json(JSONObject body) {
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(body.toString());
    }
}

/*
 * Serializable settings of one VIP goods item: the bound goods id and pay mode are kept as named
 * fields, and the remaining values are kept as a list in argument order.
 */
package trade.chatgpt.matrix.vip.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * VIP 商品的附加设置：绑定的商品、支付方式，以及商品 extra 对象中按解析顺序读取的其余值
 */
public final class GoodsExtra implements Serializable {
    private final String bindGoodsId;
    private final String payMode;
    private final ArrayList<String> values;

    public GoodsExtra(String bindGoodsId, String payMode, String v3, String v4, String v5, String v6, String v7,
                      String v8, String v9, String v10, String v11, String v12, String v13) {
        this.bindGoodsId = bindGoodsId;
        this.payMode = payMode;
        // The eleven arguments v3 to v13 are copied in order into a resizable list; Arrays.asList
        // accepts nulls, so absent values keep their positions.
        this.values = new ArrayList<>(Arrays.asList(v3, v4, v5, v6, v7, v8, v9, v10, v11, v12, v13));
    }

    public String getBindGoodsId() {
        return bindGoodsId;
    }

    public String getPayMode() {
        return payMode;
    }
}

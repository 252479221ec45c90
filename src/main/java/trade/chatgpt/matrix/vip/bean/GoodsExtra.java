package trade.chatgpt.matrix.vip.bean;

import java.io.Serializable;

/**
 * A VIP goods item's extra settings: the goods it is bound to and its pay mode.
 */
public final class GoodsExtra implements Serializable {
    private final String bindGoodsId;
    private final String payMode;

    public GoodsExtra(String bindGoodsId, String payMode) {
        this.bindGoodsId = bindGoodsId;
        this.payMode = payMode;
    }

    public String getBindGoodsId() {
        return bindGoodsId;
    }

    public String getPayMode() {
        return payMode;
    }
}

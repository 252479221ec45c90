/*
 * Immutable record of one VIP order. The constructor sets every field once, and each field is
 * exposed both as a public final field and through a matching getter. Nothing is validated or
 * converted, so nulls and any numbers pass through exactly as the caller supplied them.
 */
package trade.chatgpt.matrix.base.bean;

/**
 * One VIP order as the order list shows it.
 */
public class VipOrder {
    public final String orderId;
    public final String goodsName;
    public final int orderStatus;
    /**
     * payTime, startTime and endTime are stored as given; the code fixes no unit or epoch for
     * them.
     */
    public final long payTime;
    public final long startTime;
    public final long endTime;
    /**
     * The price is kept as text, so its format is whatever the caller passed in.
     */
    public final String price;
    public final String productId;
    public final String payMethod;

    public VipOrder(String orderId, String goodsName, int orderStatus, long payTime, long startTime, long endTime,
                    String price, String productId, String payMethod) {
        this.orderId = orderId;
        this.goodsName = goodsName;
        this.orderStatus = orderStatus;
        this.payTime = payTime;
        this.startTime = startTime;
        this.endTime = endTime;
        this.price = price;
        this.productId = productId;
        this.payMethod = payMethod;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public long getPayTime() {
        return payTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getPrice() {
        return price;
    }

    public String getProductId() {
        return productId;
    }

    public String getPayMethod() {
        return payMethod;
    }
}

/*
 * Adds to OrderApi the submission of one VipOrder with receipt details, reporting a Boolean
 * outcome and a String.
 */
package sdk.core.base.pay.order;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import trade.chatgpt.matrix.base.bean.VipOrder;

public interface VipOrderClient extends OrderApi {
    void submitVipOrder(VipOrder vipOrder, String title, String product, String receiptData, int orderId, String productId, Function2<? super Boolean, ? super String, Unit> onResult);
}

/*
 * Adds order submission to the order loader. It swaps in a repository built with an extra endpoint
 * and launches a SubmitOrderCoroutine for each submitVipOrder call.
 */
package app.core.main.mvp.presenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import trade.chatgpt.matrix.base.bean.VipOrder;

import sdk.core.base.pay.config.EndpointConfig;
import sdk.core.base.pay.order.VipOrderClient;
import client.core.lib.net.vip.VipOrderApiClient;

public class VipOrderSubmitter extends VipOrderLoader implements VipOrderClient {
    public VipOrderSubmitter() {
        // Replaces the client created by the superclass field initializer, which runs first.
        super.setRepository(new VipOrderApiClient(null, null, null, null, EndpointConfig.INSTANCE.getQueryUrl(), EndpointConfig.INSTANCE.getStatusUrl(), 15, null));
    }

    @Override
    public void submitVipOrder(VipOrder order, String payMethod, String productId, String activityId, int number, String orderId, Function2<? super Boolean, ? super String, Unit> callback) {
        launch(new SubmitOrderCoroutine(callback, this, order, payMethod, productId, activityId, number, orderId, null));
    }
}

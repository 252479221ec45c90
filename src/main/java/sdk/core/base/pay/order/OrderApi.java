/*
 * Defines an attachable order API. Each of its methods reports either a ListHolder of VipOrder
 * entries to onSuccess or an error string to onError.
 */
package sdk.core.base.pay.order;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import app.client.core.feature.model.ListHolder;
import app.core.main.mvp.presenter.Attachable;
import trade.chatgpt.matrix.base.bean.VipOrder;

public interface OrderApi extends Attachable {
    void payOrder(Function1<? super ListHolder<VipOrder>, Unit> onSuccess, Function1<? super String, Unit> onError);

    void payOrderWithCallbacks(Function1<? super ListHolder<VipOrder>, Unit> onSuccess, Function1<? super String, Unit> onError);
}

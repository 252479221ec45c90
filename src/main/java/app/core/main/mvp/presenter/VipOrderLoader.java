/*
 * Presenter that loads paged VIP order lists. Its two OrderApi entry points choose between loading
 * the next page and restarting from the first, and each one launches a LoadOrdersCoroutine in the
 * presenter's coroutine scope. The page number lives in count and is shared with the coroutine and
 * its worker through the static accessors. The repository can be replaced, which is how subclasses
 * point it at other endpoints.
 */
package app.core.main.mvp.presenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import trade.chatgpt.matrix.base.bean.VipOrder;

import framework.core.app.impl.StringDecoder;
import app.client.core.feature.model.ListHolder;
import app.core.main.mvp.base.CoroutinePresenter;
import sdk.core.base.pay.config.EndpointConfig;
import sdk.core.base.pay.order.OrderApi;
import client.core.lib.net.vip.VipOrderApiClient;

public class VipOrderLoader extends CoroutinePresenter implements OrderApi {
    public VipOrderApiClient repository = new VipOrderApiClient(null, null, null, null, null, EndpointConfig.INSTANCE.getStatusUrl(), 31, null);
    /**
     * One-based page number; it starts at 1, so the first append request loads page 2.
     */
    public int count = 1;

    static {
        StringDecoder.decode("");
    }

    // Accessors used by the coroutine classes
    public static final void setCount(VipOrderLoader loader, int count) {
        loader.count = count;
    }

    public static final int getCount(VipOrderLoader loader) {
        return loader.count;
    }

    @Override
    public void payOrder(Function1<? super ListHolder<VipOrder>, Unit> success, Function1<? super String, Unit> failure) {
        // Appends by moving count to the next page.
        loadOrders(true, success, failure);
    }

    @Override
    public void payOrderWithCallbacks(Function1<? super ListHolder<VipOrder>, Unit> success, Function1<? super String, Unit> failure) {
        // Restarts the list at page 1.
        loadOrders(false, success, failure);
    }

    public final void loadOrders(boolean loadMore, Function1<? super ListHolder<VipOrder>, Unit> success, Function1<? super String, Unit> failure) {
        // The coroutine's constructor takes failure before success, the reverse of this method's
        // parameter order.
        launch(new LoadOrdersCoroutine(loadMore, this, failure, success, null));
    }

    /**
     * The workers read this on each run, so a repository set later is used by the next load.
     */
    public final VipOrderApiClient getRepository() {
        return repository;
    }

    public final void setRepository(VipOrderApiClient vipOrderApiClient) {
        this.repository = vipOrderApiClient;
    }
}

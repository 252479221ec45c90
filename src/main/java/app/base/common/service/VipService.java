/*
 * Contract for VIP membership: status checks, purchase-page intents, order queries, a poll
 * interval, and purchase and timer listeners, with a Holder that locates the registered
 * implementation in ServiceRegistry. Several default methods are thin aliases that forward to
 * abstract ones, so an implementation supplies only the abstract set, and overriding a target
 * method also changes its aliases. Holder.get repeats the locked lookup on each call and throws
 * ServiceNotFoundException when no implementation is registered.
 */
package app.base.common.service;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import java.util.concurrent.locks.Lock;

import framework.core.app.impl.StringDecoder;
import app.client.core.feature.model.ListHolder;
import app.framework.core.ServiceRegistry;
import trade.chatgpt.matrix.base.bean.VipOrder;

/**
 * VIP服务接口。
 */
public interface VipService {
    
    /**
     * VIP持有者对象。
     */
    VipService.Holder holder = VipService.Holder.INSTANCE;

    VipService.Holder Companion = VipService.Holder.INSTANCE;

    boolean isVipActive(Context context);

    Intent createIntent(Context context, String sceneCode);

    void syncVipState(Context context, String sceneCode);

    /**
     * Forwards to syncVipState with the same arguments, as launchText does, so both are aliases of
     * the sync call.
     */
    default void openPurchasePage(Context context, String sceneCode) {
        syncVipState(context, sceneCode);
    }

    String getUserToken();

    void setPollInterval(int interval);

    ListHolder<VipOrder> queryOrders(int start, int end);

    void addPurchaseCallback(ResultCallback purchaseCallback);

    void clearCache();

    void addTimerListener(TimerListener listener);

    void removeCallback(ResultCallback callback);

    void attachWebView(WebView webView);

    void refreshStatus(Context context);

    long getRemainingMillis();

    void reset();

    default void launchText(Context context, String sceneCode) { syncVipState(context, sceneCode); }

    /**
     * Returns getRemainingMillis unchanged; updateCount and fetchOrders likewise pass straight
     * through to setPollInterval and queryOrders.
     */
    default long getExpireMillis() { return getRemainingMillis(); }

    default void updateCount(int interval) { setPollInterval(interval); }

    default ListHolder<VipOrder> fetchOrders(int start, int end) { return queryOrders(start, end); }

    void removeTimerListener(TimerListener listener);

    /**
     * VIP服务持有者。
     */
    public static final class Holder {

        public static final VipService.Holder INSTANCE = new VipService.Holder();

        public final VipService getInstance() {

            return get();

        }


        public final VipService get() {
            Lock lock = ServiceRegistry.INSTANCE.getLock();
            lock.lock();

            VipService vipService;
            try {
                // 从服务注册表中查找实现，类型不符时视为未注册
                Object service = ServiceRegistry.INSTANCE.getServices().get(VipService.class);
                // Null or a wrongly typed entry fails instanceof and leads to the exception below.
                if (!(service instanceof VipService)) {
                    service = null;
                }

                vipService = (VipService) service;
            } finally {
                lock.unlock();
            }

            if (vipService == null) {
                String name = VipService.class.getName();
                throw new ServiceRegistry.ServiceNotFoundException(name);
            } else {
                return vipService;
            }
        }

    }

    /**
     * VipService方法默认实现。
     */
    public static final class VipServiceDefaults {
        /**
         * Bit 1 of mask (value 2) drops the scene code, so mask 2 calls syncVipState(context,
         * null) and mask 0 keeps the caller's code. A non-null trailing argument throws
         * UnsupportedOperationException.
         */
        public static /* synthetic */ void syncVipState(VipService service, Context context, String sceneCode, int mask, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException(StringDecoder.decode(""));
            } else {
                if ((mask & 2) != 0) {
                    sceneCode = null;
                }
                service.syncVipState(context, sceneCode);
            }
        }
    }

}

package sdk.feature.core.vip;

import app.sdk.core.SdkFacade;

import java.util.ArrayList;
import java.util.List;

import nrttw6azm.wn6_2;

import org.json.JSONArray;

import sdk.feature.core.common.account.VipInfo;
import app.client.core.feature.model.ListHolder;
import sdk.feature.core.common.storage.Prefs;
import app.base.common.service.ConfigStore;
import app.base.common.service.ResultCallback;
import app.base.common.service.SdkApi;
import sdk.feature.core.service.TimeListener;
import framework.core.app.impl.StringDecoder;
import sdk.feature.core.vip.api.VipApiClient;
import sdk.core.base.pay.config.EndpointConfig;
import app.client.core.vip.store.GoodsStoreImpl;
import sdk.feature.core.vip.model.SyncResult;

import tasks.TaskRunner;

import trade.chatgpt.matrix.base.bean.VipOrder;

/**
 * Central manager that tracks VIP state and dispatches notifications.
 */
public final class VipManager {
    public static boolean vipActive;
    public static long expireMillis;
    public static final easn4w.sm.m7d statusEvent;
    public static final easn4w.sm.z7smr timeEvent;
    public static final List<ResultCallback> statusListeners;
    public static final List<TimeListener> timeListeners;
    public static final VipManager INSTANCE;

    public final void registerObservers() {
        statusEvent.ezdes7(new VipStatusObserver());
        timeEvent.ezdes7(new VipTimeObserver());
    }

    public final void addTimeListener(TimeListener timelistener) {
        timeListeners.add(timelistener);
    }

    public final void removeTimeListener(TimeListener timeListener) {
        if (timeListeners.contains(timeListener)) {
            timeListeners.remove(timeListener);
        }
    }

    public final void removeStatusListener(ResultCallback callback) {
        if (statusListeners.contains(callback)) {
            statusListeners.remove(callback);
        }
    }

    public final void addStatusListener(ResultCallback callback) {
        statusListeners.add(callback);
    }

    public final ListHolder<VipOrder> fetchOrders(int page, int pageSize) {
        ListHolder<VipOrder> orders;
        try {
            VipApiClient client = new VipApiClient(
                    null,
                    null,
                    null,
                    null,
                    null,
                    EndpointConfig.INSTANCE.getOrderQueryUrl(),
                    31,
                    null
            );
            orders = client.queryOrders(page, pageSize);
        } catch (Exception e) {
            orders = null;
        }

        return orders;
    }

    public final void requestSync() {
        VipApiClient client = new VipApiClient(
                null,
                null,
                null,
                EndpointConfig.INSTANCE.getNotifyUrl(),
                null,
                null,
                55,
                null
        );
        TaskRunner.execute(() -> syncFromServer(client));
    }

    public final void scheduleRefresh() {
        TaskRunner.execute(VipManager::refreshVipInfo);
    }

    public final void setVipActive(boolean status) {
        vipActive = status;
        statusEvent.a8wt(status);
    }

    public final void updateVipState(int status, long expire) {
        expireMillis = expire;
        timeEvent.a8wt(expire);
        Prefs.putInt(Prefs.FILE_NAME, SdkFacade.getAppContext(), Prefs.VIP_STATUS_KEY, status);
        Prefs.putLong(Prefs.FILE_NAME, SdkFacade.getAppContext(), Prefs.EXPIRE_KEY, expire);
    }

    public final void clearVipState() {
        setVipActive(false);
        updateVipState(0, 0);
    }

    public final boolean isVipNotExpired() {
        long token = Prefs.getLong(Prefs.FILE_NAME, SdkFacade.getAppContext(), Prefs.EXPIRE_KEY, 0);
        long current = System.currentTimeMillis();
        if (current >= token) {
            setVipActive(false);
            return false;
        }
        return vipActive;


    }

    public final boolean isLoggedIn() {
        return ((VipInfo) ConfigStore.INSTANCE.getHolder().getValue().getVipInfo()).isVip();
    }

    public final long getExpireMillis() {
        return Prefs.getLong(Prefs.FILE_NAME, SdkFacade.getAppContext(), Prefs.EXPIRE_KEY, 0);
    }

    static {
        StringDecoder.decode("");
        INSTANCE = new VipManager();
        vipActive = Prefs.getInt(Prefs.FILE_NAME, SdkFacade.getAppContext(), Prefs.VIP_STATUS_KEY, 0) == 1;
        statusEvent = new easn4w.sm.m7d(vipActive);
        timeEvent = new easn4w.sm.z7smr(expireMillis);
        statusListeners = new ArrayList<>();
        timeListeners = new ArrayList<>();
    }

    public static final List getStatusListeners() {
        return statusListeners;
    }

    public static final wn6_2 refreshVipInfo() {
        wn6_2 result;
        try {
            VipApiClient client = new VipApiClient(
                    EndpointConfig.INSTANCE.getApiBaseUrl(),
                    null,
                    null,
                    null,
                    null,
                    null, 62,
                    null
            );

            JSONArray array = client.getGoodsJson();

            if (array == null) {
                result = null;
            } else {
                GoodsStoreImpl.INSTANCE.setGoodsFromJson(array);

                result = wn6_2.ezdes7;
            }
        } catch (Exception e) {
            e.printStackTrace();

            result = wn6_2.ezdes7;
        }

        return result;
    }

    public static final List getTimeListeners() {
        return timeListeners;
    }

    public static final wn6_2 syncFromServer(final VipApiClient client) {
        try {
            boolean ready = SdkApi.INSTANCE.getImpl().isReady();
            if (!ready) {
                INSTANCE.setVipActive(false);
                INSTANCE.updateVipState(0, 0);

                return wn6_2.ezdes7;
            }

            SyncResult syncResult = client.getSyncResult();

            if (syncResult != null) {
                INSTANCE.setVipActive(syncResult.getCode() == 1);
            }

            if (syncResult != null) {
                INSTANCE.updateVipState(syncResult.getCode(), syncResult.getExpire());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return wn6_2.ezdes7;
    }
}

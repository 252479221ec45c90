/*
 * Keeps the process-wide VIP state: an active flag and an expiry, mirrored into preferences and
 * into two observable values whose changes the observers relay to registered listeners. Server
 * work goes through VipApiClient: requestSync runs on TaskRunner and writes status and expiry from
 * a sync result, scheduleRefresh stores the goods list, and fetchOrders pages orders on the
 * calling thread. All state is static behind the INSTANCE singleton, and registerObservers must
 * run before changes reach any listener.
 */
package sdk.feature.core.vip;

import app.sdk.core.SdkFacade;

import java.util.ArrayList;
import java.util.List;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableLong;

import kotlin.Unit;

import org.json.JSONArray;

import sdk.feature.core.common.account.VipInfo;
import app.client.core.feature.model.ListHolder;
import sdk.feature.core.common.storage.Prefs;
import sdk.feature.core.common.account.ConfigStore;
import app.base.common.service.ResultCallback;
import app.base.common.service.SdkApi;
import app.base.common.service.TimerListener;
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
    /**
     * Loaded at class init as true only when the stored status is 1.
     */
    public static boolean vipActive;
    /**
     * In-memory copy of the last expiry written by updateVipState. It starts at 0 because class
     * init never loads it from preferences.
     */
    public static long expireMillis;
    public static final ObservableBoolean statusEvent;
    public static final ObservableLong timeEvent;
    /**
     * Plain ArrayLists with no locking. The observers iterate them on the main thread.
     */
    public static final List<ResultCallback> statusListeners;
    public static final List<TimerListener> timeListeners;
    public static final VipManager INSTANCE;

    /**
     * Each call adds one more observer to each observable; none is ever removed here.
     */
    public final void registerObservers() {
        statusEvent.addOnPropertyChangedCallback(new VipStatusObserver());
        timeEvent.addOnPropertyChangedCallback(new VipTimeObserver());
    }

    /**
     * Duplicates are allowed, so a listener added twice is told twice.
     */
    public final void addTimeListener(TimerListener timelistener) {
        timeListeners.add(timelistener);
    }

    /**
     * Removes one occurrence only; the contains check just avoids a no-op remove.
     */
    public final void removeTimeListener(TimerListener timeListener) {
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

    /**
     * Runs the request on the calling thread. Any exception becomes a null result, so callers must
     * handle null as well as an empty holder.
     */
    public final ListHolder<VipOrder> fetchOrders(int page, int pageSize) {
        ListHolder<VipOrder> orders;
        try {
            VipApiClient client = new VipApiClient(
                    null,
                    null,
                    null,
                    null,
                    null,
                    EndpointConfig.INSTANCE.getQueryUrl(),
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
        // The client is built on the calling thread, and only the sync itself is handed to
        // TaskRunner.
        VipApiClient client = new VipApiClient(
                null,
                null,
                null,
                EndpointConfig.INSTANCE.getCallbackUrl(),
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
        // ObservableBoolean notifies only when the value changes, so setting the current status
        // again reaches no status listener.
        statusEvent.set(status);
    }

    /**
     * Status is written to preferences as given, while vipActive is left to setVipActive. Because
     * ObservableLong skips equal values, rewriting the same expiry does not notify time listeners.
     */
    public final void updateVipState(int status, long expire) {
        expireMillis = expire;
        // stored before the time listeners are told, as they read the expiry back
        Prefs.putInt(Prefs.FILE_NAME, SdkFacade.getContext(), Prefs.VIP_STATUS_KEY, status);
        Prefs.putLong(Prefs.FILE_NAME, SdkFacade.getContext(), Prefs.EXPIRE_KEY, expire);
        timeEvent.set(expire);
    }

    public final void clearVipState() {
        // Status is cleared before the expiry, so status listeners are notified first.
        setVipActive(false);
        updateVipState(0, 0);
    }

    public final boolean isVipNotExpired() {
        // Reads the stored expiry, not the field. With nothing stored it is 0, any current time is
        // >= 0, and the result is false.
        long token = Prefs.getLong(Prefs.FILE_NAME, SdkFacade.getContext(), Prefs.EXPIRE_KEY, 0);
        long current = System.currentTimeMillis();
        if (current >= token) {
            // Side effect: an expired check turns the flag off, which notifies status listeners if
            // it was on.
            setVipActive(false);
            return false;
        }
        return vipActive;


    }

    public final boolean isLoggedIn() {
        // Despite the name, returns the isVip flag of the VipInfo held by ConfigStore.
        return ((VipInfo) ConfigStore.INSTANCE.getHolder().getValue().getVipInfo()).isVip();
    }

    public final long getExpireMillis() {
        // Preferences value, so it survives restarts, unlike the expireMillis field.
        return Prefs.getLong(Prefs.FILE_NAME, SdkFacade.getContext(), Prefs.EXPIRE_KEY, 0);
    }

    static {
        StringDecoder.decode("");
        INSTANCE = new VipManager();
        // Any stored value other than 1, including the default 0, yields false.
        vipActive = Prefs.getInt(Prefs.FILE_NAME, SdkFacade.getContext(), Prefs.VIP_STATUS_KEY, 0) == 1;
        statusEvent = new ObservableBoolean(vipActive);
        // Seeded with expireMillis, which is still 0 at this point.
        timeEvent = new ObservableLong(expireMillis);
        statusListeners = new ArrayList<>();
        timeListeners = new ArrayList<>();
    }

    public static final List getStatusListeners() {
        return statusListeners;
    }

    /**
     * Returns null when the client yields no goods array and Unit when the array was stored. An
     * exception is printed and also returns Unit, so null only means no data.
     */
    public static final Unit refreshVipInfo() {
        Unit result;
        try {
            VipApiClient client = new VipApiClient(
                    EndpointConfig.INSTANCE.getApiUrl(),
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
                GoodsStoreImpl.INSTANCE.setGoodsJson(array);

                result = Unit.INSTANCE;
            }
        } catch (Exception e) {
            e.printStackTrace();

            result = Unit.INSTANCE;
        }

        return result;
    }

    public static final List getTimeListeners() {
        return timeListeners;
    }

    public static final Unit syncFromServer(final VipApiClient client) {
        try {
            // Before the SDK is ready, the local state is cleared rather than kept, which has the
            // same effect as clearVipState.
            boolean ready = SdkApi.INSTANCE.getImpl().isReady();
            if (!ready) {
                INSTANCE.setVipActive(false);
                INSTANCE.updateVipState(0, 0);

                return Unit.INSTANCE;
            }

            SyncResult syncResult = client.getSyncResult();

            // A null sync result leaves the existing state untouched. Otherwise, for example, code
            // 1 with expiry E sets the flag true and stores status 1 and E, while any other code
            // sets it false.
            if (syncResult != null) {
                INSTANCE.setVipActive(syncResult.getCode() == 1);
            }

            if (syncResult != null) {
                INSTANCE.updateVipState(syncResult.getCode(), syncResult.getExpire());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return Unit.INSTANCE;
    }
}

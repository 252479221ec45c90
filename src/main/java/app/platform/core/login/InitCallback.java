/*
 * Handles the item-info response for SdkManager.queryItems. On a result it removes the stored
 * account, resets SdkManager's prefs, then calls the success callback. On an error it calls only
 * the failure callback. Start and cancel do nothing, so a cancelled request invokes neither
 * callback.
 */
package app.platform.core.login;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import accountkit.sdk.base.account.model.ItemInfo;
import sdk.account.lib.core.store.AccountStore;
import sdk.core.client.network.http.Callback;

/**
 * Result callback for {@link SdkManager#queryItems}.
 */
public final class InitCallback implements Callback<ItemInfo> {

    public final Context context;

    public final Function0<Unit> successCallback;

    public final Function0<Unit> errorCallback;

    public InitCallback(Context context,
                        Function0<Unit> successCallback,
                        Function0<Unit> errorCallback) {
        this.context = context;
        this.successCallback = successCallback;
        this.errorCallback = errorCallback;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResult(ItemInfo result) {
        // The account and prefs are cleared before successCallback runs, so the callback already
        // sees the reset state.
        AccountStore.removeAccount(context);
        SdkManager.instance.setupStatistics(context);
        Function0<Unit> callback = successCallback;
        if (callback != null) {
            callback.invoke();
        }
    }

    @Override
    public void onError(int code, String message) {
        // The code and message are dropped, so callers learn only that the request failed.
        Function0<Unit> callback = errorCallback;
        if (callback != null) {
            callback.invoke();
        }
    }

    @Override
    public void onCancel() {
    }
}

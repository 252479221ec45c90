package com.chaos.plugin.iap.api;

import com.chaos.plugin.iap.model.IAPResult;

/**
 * Stand-in for the closed in-app-purchase plugin's {@code com.chaos.plugin.iap.api.IAPCommonApi}.
 */
public interface IAPCommonApi {

    boolean isInstalled();

    boolean isSupport();

    interface IAPCallback {
        void onResult(IAPResult result);
    }
}

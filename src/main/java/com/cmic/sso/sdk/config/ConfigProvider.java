/*
 * Gives the SDK one shared source for the current AuthConfig. The constructor reads a stored
 * string to choose between the default config and the config built from cached values. It then
 * registers as the manager's listener, so each successful refresh replaces config. getConfig hands
 * out a copy.
 */
package com.cmic.sso.sdk.config;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.cmic.sso.sdk.SdkConfig;
import com.cmic.sso.sdk.util.DebugLog;
import com.cmic.sso.sdk.util.PrefsHelper;

import framework.core.app.impl.StringDecoder;

public class ConfigProvider implements ConfigManager.Listener {

    @SuppressLint("StaticFieldLeak")
    public static ConfigProvider instance;

    public AuthConfig baseConfig;
    public AuthConfig config;

    public ConfigManager manager;

    public Context context;

    public ConfigProvider(Context context) {
        this.context = context;
        loadConfig();
    }

    public static ConfigProvider getInstance(Context context) {
        if (instance == null) {
            synchronized (ConfigProvider.class) {
                if (instance == null) {
                    instance = new ConfigProvider(context);
                }
            }
        }
        return instance;
    }

    private void resetConfig() {
        DebugLog.logDebug(StringDecoder.decode(""), StringDecoder.decode(""));

        manager.clear();
    }

    /**
     * An empty value or an unexpected value selects the defaults. An unexpected non-empty value
     * also clears the cached preferences.
     */
    private void loadConfig() {
        String key = PrefsHelper.getString(StringDecoder.decode(""), "");
        if (TextUtils.isEmpty(key) || !StringDecoder.decode("").equals(key)) {
            manager = ConfigManager.getInstance(true);
            config = manager.getBaseConfig();
            if (!TextUtils.isEmpty(key)) {
                resetConfig();
            }
        } else {
            manager = ConfigManager.getInstance(false);
            config = manager.getCurrentConfig();
        }

        manager.setListener(this);
        baseConfig = manager.getBaseConfig();
    }

    public void refresh(SdkConfig sdkConfig) {
        manager.refresh(context, sdkConfig);
    }

    @Override
    public void onConfigReady(AuthConfig config) {
        this.config = config;
    }

    public AuthConfig getConfig() {
        try {
            // If copying fails, the shared default config is returned instead.
            return config.copy();
        } catch (CloneNotSupportedException e) {
            return baseConfig;
        }
    }

}

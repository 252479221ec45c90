package sdk.core.engine.store;

import android.content.Context;
import android.text.TextUtils;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import app.sdk.core.SdkFacade;
import sdk.modules.usertag.Keys;

/**
 * The engine's values: the ids of this install and device, and the settings served through {@link SdkFacade}.
 */
public final class KeyValueStore {

    private KeyValueStore() {
    }

    public static String getDeviceId() {
        return SdkFacade.getDeviceId();
    }

    /** One id per install of the app on this device, the same on every call. */
    public static String getInstanceId() {
        Context context = SdkFacade.getContext();
        if (context == null) {
            return null;
        }
        String seed = context.getPackageName() + SdkFacade.getInstallTime() + getDeviceId();
        return UUID.nameUUIDFromBytes(seed.getBytes(StandardCharsets.UTF_8)).toString();
    }

    public static long getLong(String key, long defaultValue) {
        String value = SdkFacade.getStringOrDefault(key, null);
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /** The user-tag switch the settings give (1 on, 0 off), -2 when they give none. */
    public static int getUserTagStatus() {
        return (int) getLong(Keys.SETTING_KEY, -2);
    }
}

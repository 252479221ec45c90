/*
 * Opens the analytics preference file, named by DeviceIdentity, from the SDK context, and writes
 * typed values through editors.
 */
package sdk.common.base.util;

import android.content.Context;
import android.content.SharedPreferences;

import app.sdk.core.SdkFacade;
import appsdk.analytics.core.report.DeviceIdentity;

/**
 * The analytics SDK's preference file and its typed writes.
 */
public final class PrefsStore {

    private PrefsStore() {
    }

    public static SharedPreferences getPrefs() {
        return SdkFacade.getContext().getSharedPreferences(DeviceIdentity.PREF_FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Neither commits nor applies. The caller owns the editor and must save the batch itself.
     */
    public static void putIntInEditor(String key, int value, SharedPreferences.Editor editor) {
        editor.putInt(key, value);
    }
}

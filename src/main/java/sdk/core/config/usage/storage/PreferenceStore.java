/*
 * Provides the counters file and the day-stamp file, each named after a class's full name and
 * opened from the SDK context. Every editor call returns a new editor, which must be applied or
 * committed for its changes to be saved.
 */
package sdk.core.config.usage.storage;

import android.content.Context;
import android.content.SharedPreferences;

import app.sdk.core.SdkFacade;

/**
 * The usage counters and the day they were counted on, in two preference files.
 */
public final class PreferenceStore {
    private PreferenceStore() {
    }

    public static SharedPreferences getPreferences() {
        return SdkFacade.getContext().getSharedPreferences(PreferenceStore.class.getName(), Context.MODE_PRIVATE);
    }

    public static SharedPreferences.Editor getEditor() {
        return getPreferences().edit();
    }

    public static SharedPreferences getTimestampPreferences() {
        // This file is named after TimeSource, so moving or renaming that class points to a new,
        // empty file.
        return SdkFacade.getContext().getSharedPreferences(TimeSource.class.getName(), Context.MODE_PRIVATE);
    }

    public static SharedPreferences.Editor getTimestampEditor() {
        return getTimestampPreferences().edit();
    }
}

/*
 * Writes a Bundle and a string list into the RemotePrefs store named user_tags. It then reads the
 * values back one key at a time and as a whole map. Finally it clears the store, so a read falls
 * back to its default.
 */
package com.calnofen.mindgptcts.infra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;

import androidx.test.core.app.ApplicationProvider;

import java.util.Arrays;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.prefs.RemotePrefs;

@RunWith(RobolectricTestRunner.class)
public class RemotePrefsTest {

    @Test
    public void valuesWrittenThroughTheSharedStoreAreReadBackWholeAndOneByOne() {
        Application app = ApplicationProvider.getApplicationContext();
        Bundle tags = new Bundle();
        tags.putString("label", "画师");
        tags.putInt("version", 3);

        RemotePrefs.putBundle(app, "user_tags", tags);
        // putStringListIfPossible reports success as a boolean; true here means the list was
        // stored beside the bundle's values in the same store.
        assertTrue(RemotePrefs.putStringListIfPossible(app, "user_tags", "styles", Arrays.asList("水彩", "素描")));

        assertEquals("画师", RemotePrefs.getString(app, "user_tags", "label", null));
        assertEquals(3, RemotePrefs.getInt(app, "user_tags", "version", 0));
        assertEquals(2, RemotePrefs.getStringList(app, "user_tags", "styles").size());
        Map<String, ?> all = RemotePrefs.getAll(app, "user_tags");
        assertEquals("画师", all.get("label"));
        assertEquals(3, all.get("version"));

        RemotePrefs.clear(app, "user_tags");
        // After clear, the default 0 is returned for version, which shows that the key is gone.
        assertEquals(0, RemotePrefs.getInt(app, "user_tags", "version", 0));
    }
}

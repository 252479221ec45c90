package com.calnofen.mindgptcts.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import androidx.test.core.app.ApplicationProvider;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.sdk.core.DeviceIdHelper;
import sdk.core.main.util.SharedPrefs;

/**
 * The device id is made once (an MD5 of a random UUID) and kept in the SDK's prefs.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceIdTest {

    @Test
    public void newDeviceIdIsMadeAndKept() {
        Context context = ApplicationProvider.getApplicationContext();
        SharedPrefs.getPrefs(context).edit().clear().commit();

        Map<String, String> ids = DeviceIdHelper.getIds(context);

        String id = ids.get("");
        assertTrue(id, id.matches("[0-9a-f]{32}"));
        assertEquals(id, SharedPrefs.getString(context, "", null));
    }
}

package com.calnofen.mindgptcts.infra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import local.server.LocalServer;
import sdk.modules.usertag.DefaultUserTagConfig;
import sdk.modules.usertag.UserTagManager;

@RunWith(RobolectricTestRunner.class)
public class UserTagSyncTest {
    private final String hostBefore = System.getProperty(LocalServer.HOST_SETTING);

    @After
    public void restoreHost() {
        if (hostBefore == null) System.clearProperty(LocalServer.HOST_SETTING);
        else System.setProperty(LocalServer.HOST_SETTING, hostBefore);
    }

    @Test
    public void refreshFetchesTheUsersTagsFromTheHostAndKeepsThemInTheSharedPrefs() throws Exception {
        Application application = ApplicationProvider.getApplicationContext();
        LocalServer.start();
        UserTagManager.addCallback(new DefaultUserTagConfig() {
            @Override
            public String getChannel() {
                return "store-a";
            }

            @Override
            public String getUserId() {
                return "u42";
            }
        });

        UserTagManager.refresh();

        Map<String, ?> tags = null;
        for (int i = 0; i < 60 && (tags == null || tags.isEmpty()); i++) {
            Thread.sleep(50);
            tags = UserTagManager.getSettings();
        }
        assertNotNull("the sync keeps the server's tags", tags);
        assertEquals("store-a", tags.get("channel"));
        assertEquals("known", tags.get("user"));
        boolean told = false;
        for (Intent intent : shadowOf(application).getBroadcastIntents()) {
            told |= UserTagManager.TAG_KEY.equals(intent.getAction())
                    && application.getPackageName().equals(intent.getPackage());
        }
        assertTrue("the app is told that its tags changed", told);
    }
}

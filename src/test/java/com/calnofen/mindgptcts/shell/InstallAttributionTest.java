package com.calnofen.mindgptcts.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.google.android.finsky.externalreferrer.GetInstallReferrerService;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;

import app.base.common.service.SdkApi;
import app.framework.core.ServiceRegistry;
import local.server.LocalServer;
import platform.remoteconfig.ConfigSourceBase;
import remoteconfig.settings.ConfigManager;
import trade.chatgpt.matrix.app.App;

/**
 * The App's consent step asks the Play Store's install referrer service for the install's attribution and hands the
 * answer to its modules: an organic install starts nothing more; an attributed one starts the remote config (with the
 * app's settings as its source), the tracking and the auth.
 */
@RunWith(RobolectricTestRunner.class)
public class InstallAttributionTest {

    private final App app = ApplicationProvider.getApplicationContext();

    @After
    public void forgetTheStart() throws Exception {
        source().set(null, null);
        ServiceRegistry.INSTANCE.getServices().remove(SdkApi.class);
    }

    /** The Play Store, whose install referrer service answers with the given referrer (null: an organic install). */
    private void installPlayStore(String referrer) {
        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        store.versionCode = 80837300;
        ShadowPackageManager packages = shadowOf(app.getPackageManager());
        packages.installPackage(store);
        ComponentName service = new ComponentName(store.packageName,
                "com.google.android.finsky.externalreferrer.GetInstallReferrerService");
        packages.addServiceIfNotPresent(service);
        packages.addIntentFilterForService(service, new IntentFilter("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE"));
        shadowOf(app).setComponentNameAndServiceForBindService(service, new GetInstallReferrerService(referrer));
    }

    private static Field source() throws Exception {
        Field source = ConfigManager.class.getDeclaredField("source");
        source.setAccessible(true);
        return source;
    }

    @Test
    public void organicInstallStartsNoRemoteConfig() throws Exception {
        installPlayStore(null);
        app.dispatchPrivacyAgreed();
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(300);

        assertEquals(1, shadowOf(app).getUnboundServiceConnections().size());
        assertNull(source().get(null));
    }

    @Test
    public void attributedInstallHandsTheRemoteConfigTheAppsSettingsSource() throws Exception {
        String host = LocalServer.start();
        installPlayStore("utm_source=ad_network&utm_medium=cpc");
        app.dispatchPrivacyAgreed();
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < 60 && source().get(null) == null; i++) {
            Thread.sleep(50);
        }

        ConfigSourceBase settings = (ConfigSourceBase) source().get(null);
        assertEquals(host, settings.getString(LocalServer.HOST_SETTING, ""));
        assertEquals(7, settings.getInt("unset.setting", 7));
        // the config server's address is the app's host between two blank hidden pieces
        assertEquals(host, settings.getEndpoint());
        assertTrue(shadowOf(app).getUnboundServiceConnections().size() == 1);
    }
}

package com.calnofen.mindgptcts.carrier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.cmic.sso.sdk.SdkConfig;
import com.cmic.sso.sdk.config.ConfigProvider;
import com.cmic.sso.sdk.f.auth.AuthManager;
import com.cmic.sso.sdk.util.PrefsHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The one-click SDK's token request through its entry (AuthManager): the request is built from the carrier
 * config and signed, and its result comes back to the caller's callback. The network check asks for a system
 * service under a blank hidden name, so the SDK finds no network and answers with its no-network result
 * before anything is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class CarrierTokenRequestTest {

    @Test
    public void tokenRequestAnswersTheCaller() {
        Application app = ApplicationProvider.getApplicationContext();
        AuthManager sdk = AuthManager.getInstance(app);
        SdkConfig request = new SdkConfig(ConfigProvider.getInstance(app).getConfig());
        List<String> answers = new ArrayList<>();

        sdk.requestToken(app, request, (code, msg, json) -> answers.add(code + "|" + json.optString("")));

        assertEquals(Collections.singletonList("|"), answers);
    }

    /** The SDK's preference editor hashes each key of a chained edit, not only the first. */
    @Test
    public void chainedEditHashesEveryKey() {
        Application app = ApplicationProvider.getApplicationContext();
        PrefsHelper.init(app);

        PrefsHelper.beginEdit().putString("first", "1").putString("second", "2").commit();

        assertFalse(app.getSharedPreferences("", Context.MODE_PRIVATE).contains("second"));
        assertEquals("2", PrefsHelper.getString("second", null));
    }
}

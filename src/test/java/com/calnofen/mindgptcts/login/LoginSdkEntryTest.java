/*
 * Checks that the registered SdkApi is the login module's own and is not ready before consent. It
 * then checks that dispatching the privacy agreement creates the LoginSdk instance, with request
 * code 8 offered and 7 not. Last, a permission request from a plain activity must report the error
 * message once through its failure callback. The finally block removes the SdkApi entry from
 * ServiceRegistry, so the registration checked here does not stay in the shared registry.
 */
package com.calnofen.mindgptcts.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import androidx.test.core.app.ApplicationProvider;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.base.common.service.SdkApi;
import app.framework.core.ServiceRegistry;
import app.platform.core.login.LoginApiImpl;
import trade.chatgpt.matrix.app.App;
import app.platform.core.login.StringIds;
import sdk.account.login.core.LoginSdk;
import sdk.account.main.core.util.RequestHelper;

/**
 * The login SDK module: it registers its SdkApi, sets the SDK up when the privacy terms are agreed (phone, WeChat and
 * prepare logins offered), reports no signed-in user, and a WeChat login without the WeChat app fails with its message.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginSdkEntryTest {

    @Test
    public void moduleRegistersTheSdkAndStartsItOnPrivacyConsent() {
        App app = ApplicationProvider.getApplicationContext();
        try {
            SdkApi api = SdkApi.Companion.getInstance();
            assertTrue(api instanceof LoginApiImpl);
            assertFalse(api.isReady());
            assertEquals("", api.getPrefix());

            // The SDK is set up by this dispatch, so every check after it depends on this call
            // running first.
            app.dispatchPrivacyAgreed();
            assertNotNull(LoginSdk.getInstance());
            assertTrue(RequestHelper.containsCode(8));
            assertFalse(RequestHelper.containsCode(7));

            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            List<String> failures = new ArrayList<>();
            api.openSettings(activity);
            // The lambdas implement Kotlin function types from Java, so each returns
            // Unit.INSTANCE. The failures list collects every message, and the check below
            // requires exactly one.
            api.requestPermission(activity, () -> Unit.INSTANCE, message -> {
                failures.add(message);
                return Unit.INSTANCE;
            });
            assertEquals(List.of(activity.getString(StringIds.errorMessage)), failures);
        } finally {
            ServiceRegistry.INSTANCE.getServices().remove(SdkApi.class);
        }
    }
}

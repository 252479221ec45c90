package com.calnofen.mindgptcts.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.main.common.core.databinding.LoginBinding;
import app.sdk.account.login.flow.steps.LoginTask;
import app.platform.core.login.StringIds;
import chatgpt.LoginActivity;
import sdk.account.login.core.LoginSdk;
import trade.chatgpt.matrix.app.App;

/** The SMS login screen: the get-code button waits for 11 digits; the agreement box and the phone check refuse with their
 * messages; the one-click button. */
@RunWith(RobolectricTestRunner.class)
public class LoginScreenTest {

    /** The text of the latest toast (the toast library shows it in its own view). */
    public static String toast() {
        shadowOf(Looper.getMainLooper()).idle();
        View view = ShadowToast.getLatestToast().getView();
        while (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            view = group.getChildAt(group.getChildCount() - 1);
        }
        return ((TextView) view).getText().toString();
    }

    @Test
    public void agreementAndPhoneChecksRefuseWithTheirMessages() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        LoginBinding binding = activity.getBinding();
        assertFalse(binding.title.isEnabled());
        assertFalse(binding.subtitle.isEnabled());
        assertEquals(2, ((Spanned) binding.agreementView.getText())
                .getSpans(0, binding.agreementView.length(), ClickableSpan.class).length);

        binding.phoneInput.setText("13812345678");
        assertTrue(binding.title.isEnabled());
        binding.title.performClick();
        assertEquals(activity.getString(StringIds.agreeFirst), toast());
        binding.nameInput.setText("876543");
        binding.subtitle.performClick();
        assertEquals(activity.getString(StringIds.agreeFirst), toast());

        binding.container.performClick();
        assertTrue(binding.agreeBox.isSelected());
        binding.phoneInput.setText("138123");
        binding.title.performClick();
        assertEquals("请输入正确的手机号", toast());
        assertNull(activity.loginClient);
        assertEquals("获取验证码", binding.title.getText().toString());
    }

    /** The one-click button asks for the agreement, then for the carrier's app, whose package name is a blank hidden
     * value (so it is never found). */
    @Test
    public void oneClickLoginAsksForAgreementThenTheCarrierApp() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        LoginBinding binding = activity.getBinding();
        binding.badge.performClick();
        assertEquals(activity.getString(StringIds.agreeFirst), toast());
        binding.container.performClick();
        binding.badge.performClick();
        assertEquals(activity.getString(StringIds.appNotInstalled), toast());
    }

    /** Eleven digits meet the first-digit check, whose digit is a blank hidden value, so every number is refused;
     * behind it, tried from the screen, the code request makes the login SDK's SMS task (set up by the app on
     * agreement), whose phone the next value put under the same blank key overwrites, so it ends at the task's
     * integrity probe (a blank class name). */
    @Test
    public void elevenDigitsStopAtTheBlankFirstDigitAndTheCodeRequestBehindItAtTheTasksProbe() {
        ((App) ApplicationProvider.getApplicationContext()).dispatchPrivacyAgreed();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        LoginBinding binding = activity.getBinding();
        binding.container.performClick();
        binding.phoneInput.setText("13812345678");
        binding.title.performClick();
        assertEquals(activity.getString(StringIds.invalidPhone), toast());
        assertNull(activity.loginClient);

        assertThrows(ClassNotFoundException.class, () -> activity.requestVerificationCode("13812345678"));
        assertTrue(activity.loginClient instanceof LoginTask);
    }

    /** The code button's countdown (behind the same first-digit check, tried from the screen) counts it down. */
    @Test
    public void countdownCountsTheCodeButtonDown() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.countDownTimer.start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(activity.getString(StringIds.getCodeLabel) + "59", activity.getBinding().title.getText().toString());
        activity.countDownTimer.cancel();
    }

    /** Before the privacy agreement the login SDK is not set up and makes no SMS task: the code request ends, closing its
     * loading dialog, so a later one is sent. */
    @Test
    public void codeRequestWithoutTheSdkEndsAndLetsTheNextOneThrough() throws Exception {
        Field sdk = LoginSdk.class.getDeclaredField("instance");
        sdk.setAccessible(true);
        sdk.set(null, null);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();

        activity.requestVerificationCode("13812345678");

        assertNull(activity.loginClient);
        assertNull(activity.dialogHelper);
        assertFalse(activity.sendingCode);
    }
}

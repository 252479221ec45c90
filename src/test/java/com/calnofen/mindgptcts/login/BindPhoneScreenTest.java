/*
 * Builds the bind-phone screen, drives its form through the shared FormHeaderBinding views, and
 * reads each refusal from the latest toast through LoginScreenTest.toast. The order of steps
 * matters. Taps made before the agreement image is selected get the please-agree message. Only
 * after it is selected are the phone check and the WeChat check reached.
 */
package com.calnofen.mindgptcts.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.style.ClickableSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.base.base.main.StringResourceIds;
import app.core.common.ui.databinding.FormHeaderBinding;
import chatgpt.BindPhoneActivity;

/** The bind-phone screen: get-code waits for 11 digits; the agreement box, the phone check and the WeChat check refuse with their messages. */
@RunWith(RobolectricTestRunner.class)
public class BindPhoneScreenTest {

    @Test
    public void agreementPhoneAndWeChatChecksRefuseWithTheirMessages() {
        BindPhoneActivity screen = Robolectric.buildActivity(BindPhoneActivity.class).setup().get();
        FormHeaderBinding binding = screen.getBinding();
        // With the phone field empty, both the get-code view and the fourth view start disabled.
        assertFalse(binding.secondText.isEnabled());
        assertFalse(binding.fourthText.isEnabled());
        assertEquals(2, ((Spanned) binding.thirdText.getText())
                .getSpans(0, binding.thirdText.length(), ClickableSpan.class).length);

        // Eleven digits enable the get-code view. The agreement is still unselected, so both taps
        // below are refused for that reason.
        binding.secondInput.setText("13812345678");
        assertTrue(binding.secondText.isEnabled());
        binding.secondText.performClick();
        assertEquals(screen.getString(StringResourceIds.pleaseAgree), LoginScreenTest.toast());
        binding.thirdImage.performClick();
        assertEquals(screen.getString(StringResourceIds.pleaseAgree), LoginScreenTest.toast());

        binding.secondImage.performClick();
        assertTrue(binding.secondImage.isSelected());
        // Six digits pass the enable check's path but fail the phone check. The refusal comes
        // before any countdown, so countingDown stays false.
        binding.secondInput.setText("138123");
        binding.secondText.performClick();
        assertEquals(screen.getString(StringResourceIds.invalidPhone), LoginScreenTest.toast());
        assertFalse(screen.countingDown);
        binding.thirdImage.performClick();
        assertEquals(screen.getString(StringResourceIds.wechatNotInstalled), LoginScreenTest.toast());
    }
}

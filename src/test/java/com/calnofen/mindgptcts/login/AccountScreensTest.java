/*
 * Drives the settings screen and the about page under Robolectric, clicking their views and
 * reading the intents that the activity shadow records to see which screen each click starts and
 * with what data. The settings test first checks the signed-out, non-VIP state. It then changes
 * the shared VIP state through VipManager after the app's consent dispatch and checks both the
 * screen already open and one built afresh. Its finally block destroys both screens and clears the
 * VIP state, so later tests start with no VIP user. The about test reads the app name, version and
 * footer, then taps the second agreement link.
 */
package com.calnofen.mindgptcts.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.blankj.utilcode.util.TimeUtils;
import com.calnofen.mindgptcts.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.base.common.service.ChannelInfoProvider;
import appkit.core.base.app.databinding.ActivitySettingsBinding;
import assistant.app.main.chat.databinding.ActivityAccountBinding;
import chatgpt.AccountActivity;
import chatgpt.ChatWebActivity;
import chatgpt.PageActivity;
import chatgpt.SettingActivity;
import chatgpt.SettingsActivity;
import sdk.feature.core.vip.VipManager;
import trade.chatgpt.matrix.app.App;

/** The settings screen (signed out, not VIP; then VIP) opens the about page, the setting list, the VIP store and its two web pages; the about page shows the app and opens its links. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

    @Test
    public void settingsScreenShowsASignedOutUserWithoutVipAndOpensItsPages() {
        // setup() runs create, start and resume, so the views already hold what the screen wrote.
        // The controller is kept so the finally block can destroy the screen.
        ActivityController<SettingsActivity> open = Robolectric.buildActivity(SettingsActivity.class).setup();
        SettingsActivity settings = open.get();
        ActivitySettingsBinding binding = settings.binding;
        // A signed-out user has no nickname, so the name view is empty, and both VIP views are
        // INVISIBLE rather than GONE.
        assertEquals("", binding.tvNickname.getText().toString());
        assertEquals(View.INVISIBLE, binding.ivVipBadge.getVisibility());
        assertEquals(View.INVISIBLE, binding.tvVipInfo.getVisibility());

        // getNextStartedActivity removes the intent it returns from the shadow's queue, so each
        // check reads only the intent started by the click just before it.
        binding.itemAccount.performClick();
        assertEquals(AccountActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        binding.itemSetting.performClick();
        assertEquals(SettingActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        binding.layoutVip.performClick();
        assertEquals(PageActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        binding.itemPrivacyPolicy.performClick();
        Intent page = shadowOf(settings).getNextStartedActivity();
        assertEquals(ChatWebActivity.class.getName(), page.getComponent().getClassName());
        // The privacy-policy row passes the channel's agreement URL as the intent data, so the
        // check reads the same provider the screen does.
        assertEquals(ChannelInfoProvider.INSTANCE.get().getAgreementUrl(settings), page.getDataString());
        binding.itemUserAgreement.performClick();
        // The address is the channel host with the page path appended: a host value h gives h
        // followed by page/user-agreement.
        assertEquals("the agreement page on the host", ChannelInfoProvider.INSTANCE.get().getHost(settings) + "page/user-agreement",
                shadowOf(settings).getNextStartedActivity().getDataString());

        // a VIP user (the test's own call) sees the VIP badge and when VIP ends; after the consent the VIP module
        // observes the state, so the open screen follows the change
        ((App) ApplicationProvider.getApplicationContext()).dispatchPrivacyAgreed();
        // Both the active flag and a state with an expiry are set. The expiry is 86,400,000 ms
        // ahead, which is 24 hours, so it is not already past.
        VipManager.INSTANCE.setVipActive(true);
        long expire = System.currentTimeMillis() + 86_400_000L;
        VipManager.INSTANCE.updateVipState(1, expire);
        // Stays null until the second screen is built, so the finally block destroys it only if
        // the build got that far.
        ActivityController<SettingsActivity> reopened = null;
        try {
            // Idling the main looper delivers the posted VIP change, so the screen already open
            // shows the badge without a rebuild.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(View.VISIBLE, binding.ivVipBadge.getVisibility());
            reopened = Robolectric.buildActivity(SettingsActivity.class).setup();
            ActivitySettingsBinding vip = reopened.get().binding;
            assertEquals(View.VISIBLE, vip.ivVipBadge.getVisibility());
            // getCreatedFromResId gives the resource the drawable came from, which tells the timed
            // badge apart from any other badge image.
            assertEquals(R.drawable.settings_vip_timed, shadowOf(vip.ivVipBadge.getDrawable()).getCreatedFromResId());
            assertEquals(View.VISIBLE, vip.tvVipInfo.getVisibility());
            assertEquals(TimeUtils.millis2String(expire), vip.tvVipInfo.getText().toString());
        } finally {
            // Runs even when an assertion fails: both screens are destroyed first, then the VIP
            // state is cleared.
            if (reopened != null) reopened.destroy();
            open.destroy();
            VipManager.INSTANCE.clearVipState();
        }
    }

    @Test
    public void aboutPageShowsTheAppAndOpensThePrivacyPolicy() {
        AccountActivity about = Robolectric.buildActivity(AccountActivity.class).setup().get();
        // Idling after setup lets any text posted to the main looper land before the views are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        ActivityAccountBinding binding = about.binding;
        ChannelInfoProvider info = ChannelInfoProvider.INSTANCE.get();
        assertEquals(info.getAppName(about), binding.appNameText.getText().toString());
        // The version and build number are joined with no separator, so version 1.0 and build 7
        // read as 1.07.
        assertEquals(info.getAppVersion(about) + info.getBuildNumber(about), binding.versionText.getText().toString());
        assertTrue(binding.footerText.getText().toString().contains(info.getAppName(about)));

        // The agreement text must be a Spanned holding exactly two ClickableSpans. Calling onClick
        // on the second span acts like a tap without touch coordinates.
        Spanned links = (Spanned) binding.agreementText.getText();
        ClickableSpan[] spans = links.getSpans(0, links.length(), ClickableSpan.class);
        assertEquals(2, spans.length);
        spans[1].onClick(binding.agreementText);
        Intent page = shadowOf(about).getNextStartedActivity();
        assertEquals(ChatWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(info.getAgreementUrl(about), page.getDataString());

    }
}

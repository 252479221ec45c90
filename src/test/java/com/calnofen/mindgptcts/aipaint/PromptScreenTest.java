/*
 * Runs the prompt screen's submit under a usage limit of one free use. The setup puts rule 1 in
 * the shared RuleRegistry and switches UsageLimiter to strategy mode 1. The teardown sets mode 0
 * and loads the default rules again, because both are singletons kept between tests. typeAndSubmit
 * fills in the form, submits, and records every fragment attached after its callback is
 * registered. generatesUntilItsProgressCloses checks that the first such fragment was the progress
 * dialog and waits for it to close.
 */
package com.calnofen.mindgptcts.aipaint;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.chat.main.conversation.dialog.ChatDialog;
import app.client.core.adapter.ProgressDialogFragment;
import appkit.ui.common.base.BindingActivity;
import assistant.app.core.main.databinding.PromptBinding;
import chatgpt.PromptActivity;
import local.server.LocalServer;
import sdk.core.config.usage.UsageLimiter;
import sdk.core.config.usage.rules.RuleRegistry;
import sdk.feature.core.vip.VipManager;

@RunWith(RobolectricTestRunner.class)
public class PromptScreenTest {

    @Before
    public void oneFreeUse() {
        UsageLimiter limiter = UsageLimiter.getInstance();
        RuleRegistry.getInstance().putRule(1, "{\"\":{\"\":1}}");
        limiter.setStrategyMode(1);
    }

    @After
    public void unlimited() {
        UsageLimiter.getInstance().setStrategyMode(0);
        RuleRegistry.getInstance().loadDefaultRules();
    }

    /** Every dialog the screen shows after the submit lands in {@code shown}, however soon it is gone again. */
    private static PromptActivity typeAndSubmit(List<Fragment> shown) {
        PromptActivity screen = Robolectric.buildActivity(PromptActivity.class).setup().get();
        // Registered before any input, so a dialog that attaches and is dismissed between two
        // looper runs is still recorded; false leaves child fragment managers out.
        screen.getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentAttached(FragmentManager fm, Fragment fragment, Context context) {
                shown.add(fragment);
            }
        }, false);
        PromptBinding binding = ((BindingActivity<PromptBinding>) screen).binding;
        // Measured with 0 specs, which are UNSPECIFIED, then laid out at 1080x600 so the rows have
        // view holders to click.
        binding.recycler.measure(0, 0);
        binding.recycler.layout(0, 0, 1080, 600);
        // Clicking row 1 fills the prompt, as the check shows; the text is then replaced with the
        // test's own prompt.
        binding.recycler.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertFalse(binding.promptInput.getText().toString().isEmpty());
        binding.promptInput.setText("月光下的小猫");
        binding.categoryC.performClick();
        assertTrue(binding.categoryC.isSelected());
        binding.countInput.setText("1");
        binding.submitButton.performClick();
        ShadowLooper.idleMainLooper();
        return screen;
    }

    /** The submit showed the generation's progress first, and the generation ends with it closed. */
    private static void generatesUntilItsProgressCloses(PromptActivity screen, List<Fragment> shown) throws Exception {
        assertTrue(shown.get(0) instanceof ProgressDialogFragment);
        // Waits at most 100 × 50 ms = 5 s for the fragment under that tag to be gone.
        for (int i = 0; i < 100 && screen.getSupportFragmentManager().findFragmentByTag("") != null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertNull(screen.getSupportFragmentManager().findFragmentByTag(""));
    }

    @Test
    public void submittedPromptStartsGeneratingWhileAFreeUseIsLeft() throws Exception {
        LocalServer.start();
        List<Fragment> shown = new ArrayList<>();
        PromptActivity screen = typeAndSubmit(shown);
        generatesUntilItsProgressCloses(screen, shown);
        assertNull(shadowOf(screen).getNextStartedActivity());
        // The limiter's check for the key is still false after this generation. After the record
        // call in the next test it is true.
        assertFalse(UsageLimiter.getInstance().check(""));
    }

    @Test
    public void spentFreeUsesShowTheNoticeInsteadOfGeneratingUnlessTheUserIsVip() throws Exception {
        // Recording one use makes check return true. The submit then shows the ChatDialog notice,
        // and no progress dialog attaches at all.
        UsageLimiter.getInstance().record("", true);
        assertTrue(UsageLimiter.getInstance().check(""));
        List<Fragment> shown = new ArrayList<>();
        typeAndSubmit(shown);
        assertTrue(shown.get(0) instanceof ChatDialog);
        for (Fragment fragment : shown) {
            assertFalse(fragment instanceof ProgressDialogFragment);
        }

        // the test's own call makes the user VIP for a day: the same submit generates
        LocalServer.start();
        VipManager.INSTANCE.setVipActive(true);
        // 86,400,000 ms is 24 h, so the VIP state lasts one day from now; the finally clears it so
        // other tests start without VIP.
        VipManager.INSTANCE.updateVipState(1, System.currentTimeMillis() + 86_400_000L);
        try {
            shown.clear();
            PromptActivity screen = typeAndSubmit(shown);
            generatesUntilItsProgressCloses(screen, shown);
        } finally {
            VipManager.INSTANCE.clearVipState();
        }
    }
}

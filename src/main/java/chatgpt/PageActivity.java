/*
 * Hosts a single BrowserFragment that loads a URL passed in the launch intent extras under a
 * decoded key, falling back to a decoded default. Back presses are forwarded to the fragment, and
 * the activity closes through the fragment's back callback.
 */
package chatgpt;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.FragmentTransaction;

import framework.core.app.impl.StringDecoder;
import sdk.feature.core.vip.ColorIds;
import sdk.feature.core.vip.ViewIds;
import app.main.core.ui.databinding.FragmentContainerBinding;
import app.core.main.mvp.view.BrowserFragment;

import appkit.ui.common.base.BindingActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import com.gyf.immersionbar.ImmersionBar;

public final class PageActivity extends BindingActivity<FragmentContainerBinding> {
    public BrowserFragment browserFragment;

    @Override
    public FragmentContainerBinding inflateBinding(LayoutInflater inflater) {
        return FragmentContainerBinding.inflate(inflater);
    }

    @Override
    public void onBindingReady(FragmentContainerBinding binding, Bundle savedInstanceState) {
        setupToolbar(ColorIds.toolbarColor);
        Bundle extras = getIntent().getExtras();
        String url = extras != null ? extras.getString(StringDecoder.decode("")) : null;
        if (url == null) {
            url = StringDecoder.decode("");
        }
        // The fragment is created once per activity instance, and its back callback finishes the
        // activity.
        if (this.browserFragment == null) {
            BrowserFragment fragment = new BrowserFragment();
            this.browserFragment = fragment;
            fragment.setSuffix(url);
            BrowserFragment browserFragment = this.browserFragment;
            if (browserFragment != null) {
                browserFragment.setBackCallback(new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        invokeFinish();
                        return Unit.INSTANCE;
                    }

                    public final void invokeFinish() {
                        PageActivity.this.finish();
                    }
                });
            }
        }
        BrowserFragment currentFragment = this.browserFragment;
        if (currentFragment != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // The fragment is tagged with the simple class name PageActivity and committed to the
            // container view.
            transaction.add(ViewIds.fragmentContainer, currentFragment, Reflection.getOrCreateKotlinClass(PageActivity.class).getSimpleName());
            transaction.commit();
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so this method never closes the activity itself;
        // closing comes through the fragment's back callback.
        BrowserFragment browserFragment = this.browserFragment;
        if (browserFragment != null) {
            browserFragment.onBackPressed();
        }
    }

    // Applies the bar settings for this page; the color argument is not used.
    public final void setupToolbar(int color) {
        ImmersionBar helper = ImmersionBar.with(this);
        helper.statusBarDarkFont(false);
        helper.keyboardEnable(true);
        // 18 combines SOFT_INPUT_ADJUST_RESIZE (16) and SOFT_INPUT_STATE_HIDDEN (2): the window
        // resizes for the keyboard, which starts hidden.
        helper.keyboardMode(18);
        helper.init();
    }
}

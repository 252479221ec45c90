package chatgpt;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.FragmentTransaction;

import framework.core.app.impl.StringDecoder;
import sdk.feature.core.vip.ColorIds;
import sdk.feature.core.vip.ViewIds;
import app.main.common.web.databinding.PageBinding;
import app.core.main.mvp.view.BrowserFragment;

import appkit.ui.common.base.BindingActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import wn6.wen8rt.ezdes7.atas;

public final class PageActivity extends BindingActivity<PageBinding> {
    public BrowserFragment browserFragment;

    @Override
    public PageBinding inflateBinding(LayoutInflater inflater) {
        return PageBinding.inflate(inflater);
    }

    @Override
    public void onBindingReady(PageBinding binding, Bundle savedInstanceState) {
        setupToolbar(ColorIds.toolbarColor);
        Bundle extras = getIntent().getExtras();
        String url = extras != null ? extras.getString(StringDecoder.decode("")) : null;
        if (url == null) {
            url = StringDecoder.decode("");
        }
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
            transaction.add(ViewIds.fragmentContainer, currentFragment, Reflection.getOrCreateKotlinClass(PageActivity.class).getSimpleName());
            transaction.commit();
        }
    }

    @Override
    public void onBackPressed() {
        BrowserFragment browserFragment = this.browserFragment;
        if (browserFragment != null) {
            browserFragment.onBackPressed();
        }
    }

    // Applies the bar settings for this page; the color argument is not used.
    public final void setupToolbar(int color) {
        atas helper = atas.m4nw(this);
        helper.da8d(false);
        helper.a8tt8nwe(true);
        helper.zn(18);
        helper.mm();
    }
}

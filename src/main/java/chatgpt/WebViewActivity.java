/*
 * Loads the configured web page in a web view while an animation plays, and when the animation
 * ends opens LaunchActivity and finishes itself. BindPhoneActivity is registered with the SDK
 * instance before the web view is configured.
 */
package chatgpt;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.webkit.WebSettings;
import android.webkit.WebView;

import app.core.common.ui.databinding.LottieWebBinding;
import app.base.common.service.SdkApi;
import appkit.core.base.manager.AppConfig;

import appkit.ui.common.base.BindingActivity;

public final class WebViewActivity extends BindingActivity<LottieWebBinding> {

    @Override
    public LottieWebBinding inflateBinding(LayoutInflater inflater) {
        return LottieWebBinding.inflate(this.getLayoutInflater());
    }

    @Override
    public void onBindingReady(LottieWebBinding binding, Bundle savedInstanceState) {
        this.binding = binding;

        binding.lottieView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                LaunchActivity.companion.start(WebViewActivity.this);
                // Finishing removes this screen so Back from the launch screen does not return
                // here.
                finish();
            }
        });
        SdkApi.Companion.getInstance().registerActivity(BindPhoneActivity.class);
        configureWebView(binding.webView);
    }

    public final void configureWebView(WebView webView) {
        WebSettings settings = webView.getSettings();
        // Serves cached resources whenever present, even if expired, and only goes to the network
        // on a cache miss.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        settings.setJavaScriptEnabled(true);

        webView.loadUrl(AppConfig.INSTANCE.getWebPageUrl());
    }
}

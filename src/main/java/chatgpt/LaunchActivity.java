/*
 * Splash screen that waits for the animation in its layout to finish, then opens the main screen
 * with a web screen on top of it and closes itself. The companion's start method is how other
 * screens reach it, and all real work happens in the animation-end listener registered once the
 * binding is ready.
 */
package chatgpt;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.base.base.main.ActivityLauncher;
import app.core.common.ui.databinding.WebLottieBinding;
import appkit.core.base.manager.AppConfig;
import framework.core.app.impl.StringDecoder;

import appkit.ui.common.base.BindingActivity;

public final class LaunchActivity extends BindingActivity<WebLottieBinding> {

    @Override
    public WebLottieBinding inflateBinding(LayoutInflater inflater) {
        return WebLottieBinding.inflate(this.getLayoutInflater());
    }

    @Override
    public void onBindingReady(WebLottieBinding binding, Bundle savedInstanceState) {
        // Keeps the passed binding in the inherited field so later code reading binding sees this
        // instance.
        this.binding = binding;

        binding.lottieView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                Intent mainIntent = ActivityLauncher.buildIntent(LaunchActivity.this, null);
                Intent webIntent = AppConfig.INSTANCE.buildWebIntent(LaunchActivity.this, StringDecoder.decode(""));
                // startActivities pushes both intents in array order, so the web screen ends up on
                // top and Back from it lands on the main screen.
                LaunchActivity.this.startActivities(new Intent[]{mainIntent, webIntent});
                // Finishing drops the splash from the back stack so Back never returns to it.
                finish();
            }
        });
    }

    public static final class Companion {
        public Companion() {
        }

        public final void start(Context context) {
            context.startActivity(new Intent(context, LaunchActivity.class));
        }
    }

    /**
     * Stateless helper instance; WebViewActivity goes through companion.start to open this screen.
     */
    public static final LaunchActivity.Companion companion = new LaunchActivity.Companion();
}

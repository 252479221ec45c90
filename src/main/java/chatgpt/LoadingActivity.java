/*
 * Runs the launch screen: with consent already stored it starts loading at once, otherwise it
 * shows an agreement dialog whose accept and decline callbacks start loading or close the screen.
 * Loading runs a 0 to 100 progress animation while observing ThemeRepository for a traffic type.
 * Both paths call tryFinish, which waits for progress to reach 100, saves the resolved type
 * (NATURAL when none arrived) and hands off to login; a type arriving early ends the animation so
 * that finish comes sooner. progressFinished and pendingType are the state shared between the two
 * paths, and onDestroy removes the observer and cancels the animator.
 */
package chatgpt;

import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.SystemClock;

import com.calnofen.mindgptcts.R;
import com.qmuiteam.qmui.widget.QMUIProgressBar;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import trade.chatgpt.matrix.app.App;

import app.platform.core.vendor.events.ClickEventBuilder;
import framework.core.app.impl.StringDecoder;
import framework.core.app.impl.ThemeRepository;
import app.core.common.feature.consent.ConsentStore;
import app.core.common.feature.consent.ManagedDialog;
import app.base.common.service.ConfigStore;
import app.base.common.service.LoginHandler;
import app.base.common.service.VipService;
import core.traffic.source.TrafficType;
import core.traffic.source.TrafficTypeStore;

import appkit.ui.common.base.StatusBarPaddingKt;
import appkit.ui.common.web.ItemBindingActivity;
import appkit.ui.common.web.databinding.ItemBinding;

/**
 * 加载页：未同意协议时先弹窗，进度走完后按类型跳转。
 */
public final class LoadingActivity extends ItemBindingActivity {
    /**
     * Set in startProgressAnimation and nulled in onDestroy; tryFinish needs it non-null to end
     * the animation early.
     */
    public ValueAnimator progressAnimator;

    /**
     * Created on first use, so the dialog and its two callbacks are only built when consent is
     * missing.
     */
    public final Lazy<ManagedDialog> agreementDialog = LazyKt.lazy(() -> ManagedDialog.factory.create(this,
            new StartSequenceAction(this), new FinishActivityAction(this)));

    /**
     * Flips to true once the animated value reaches 100; compareAndSet makes it a one-way switch.
     */
    public final AtomicBoolean progressFinished = new AtomicBoolean(false);

    /**
     * Last type delivered by the observer; stays null if none arrived before progress ended.
     */
    public final AtomicReference<TrafficType> pendingType = new AtomicReference<>();

    /**
     * Stores the type before calling tryFinish so that method sees it, whether it arrives before
     * or after progress ends.
     */
    public final Function1<TrafficType, Unit> typeObserver = type -> {
        LoadingActivity.access$getPendingType(this).set(type);
        LoadingActivity.access$tryFinish(this, StringDecoder.decode(""));
        return Unit.INSTANCE;
    };

    static {
        StringDecoder.decode("");
    }

    /**
     * Reports a click event each time the agreement dialog is shown.
     */
    public static final void onDialogShown(DialogInterface dialogInterface) {
        ClickEventBuilder clickEventBuilder = new ClickEventBuilder();
        clickEventBuilder.setCategory(StringDecoder.decode(""));
        clickEventBuilder.build().report();
    }

    public static final void access$startLoading(LoadingActivity loadingActivity) {
        loadingActivity.startLoading();
    }

    /**
     * Pushes each animated value into the bar; at 100 it marks progress finished and calls
     * tryFinish. A null animated value throws.
     */
    public static final void onProgressUpdate(QMUIProgressBar qMUIProgressBar, LoadingActivity loadingActivity, ValueAnimator valueAnimator) {
        Object animatedValue = valueAnimator.getAnimatedValue();
        if (animatedValue != null) {
            int intValue = ((Integer) animatedValue).intValue();
            qMUIProgressBar.setProgress(intValue);
            // Using >= means the final value 100 triggers finishing, including when end() jumps
            // straight to it.
            if (intValue >= 100) {
                loadingActivity.progressFinished.compareAndSet(false, true);
                loadingActivity.tryFinish(StringDecoder.decode(""));
                return;
            }
            return;
        }
        throw new NullPointerException(StringDecoder.decode(""));
    }

    public static final void access$tryFinish(LoadingActivity loadingActivity, String str) {
        loadingActivity.tryFinish(str);
    }

    public static final AtomicReference access$getPendingType(LoadingActivity loadingActivity) {
        return loadingActivity.pendingType;
    }

    public final void startLoading() {
        startProgressAnimation();
        VipService.Companion.getInstance().attachWebView(binding.webView);
        VipService.Companion.getInstance().setPollInterval(R.drawable.loading_image);
    }

    public final ManagedDialog getAgreementDialog() {
        return (ManagedDialog) this.agreementDialog.getValue();
    }

    /**
     * Requires a stored config: it writes it back, starts login with no extra data and closes this
     * screen; with no stored config it throws.
     */
    public final void navigateNext() {
        TrafficType savedType = ThemeRepository.INSTANCE.getConfig(this);
        if (savedType != null) {
            ThemeRepository.INSTANCE.storeConfig(this, savedType);
            LoginHandler.Companion.getInstance().startLogin(this, null);
            finish();
            return;
        }
        throw new IllegalStateException(StringDecoder.decode(""));
    }

    /**
     * 进度结束后按已获取的类型写入配置并跳转；进度未结束但类型已就绪时提前结束动画。
     */
    public final void tryFinish(String str) {
        // Final path, only taken once progress has reached 100.
        if (this.progressFinished.get()) {
            TrafficType type = this.pendingType.get();
            // No type was delivered: stop observing and fall back to NATURAL.
            if (type == null) {
                ThemeRepository.INSTANCE.removeObserver(this.typeObserver);
                ThemeRepository.INSTANCE.setConfig(this, TrafficType.NATURAL);
                TrafficTypeStore.INSTANCE.save(TrafficType.NATURAL);
            } else {
                // Maps through WhenMappings: UNNATURAL gives 1, NATURAL gives 2, any other type 0,
                // which returns without navigating. Example: progress done and pendingType
                // UNNATURAL gives index 1, so UNNATURAL is saved and navigateNext runs.
                int index = WhenMappings.$SwitchMap$core$traffic$source$TrafficType[type.ordinal()];
                if (index == 1) {
                    ThemeRepository.INSTANCE.setConfig(this, TrafficType.UNNATURAL);
                    TrafficTypeStore.INSTANCE.save(TrafficType.UNNATURAL);
                } else if (index == 2) {
                    ThemeRepository.INSTANCE.setConfig(this, TrafficType.NATURAL);
                    TrafficTypeStore.INSTANCE.save(TrafficType.NATURAL);
                } else {
                    return;
                }
            }
            navigateNext();
            return;
        }
        // Progress is still running: a known type ends the animator early; end() jumps to 100, so
        // onProgressUpdate calls this method again on the final path.
        TrafficType currentType = this.pendingType.get();
        int currentIndex = currentType == null ? -1
                : WhenMappings.$SwitchMap$core$traffic$source$TrafficType[currentType.ordinal()];
        if (currentIndex == 1 || currentIndex == 2) {
            ValueAnimator valueAnimator = this.progressAnimator;
            if (valueAnimator != null) {
                valueAnimator.end();
                return;
            }
            // Throws if the animator was never created or was already cleared.
            throw new IllegalArgumentException(StringDecoder.decode(""));
        }
    }

    /**
     * Duration comes from ConfigStore; setVisibility(0) makes the bar visible before it animates.
     */
    public final void startProgressAnimation() {
        final QMUIProgressBar qMUIProgressBar = getBinding().progress;
        qMUIProgressBar.setVisibility(0);
        ValueAnimator ofInt = ValueAnimator.ofInt(new int[]{0, 100});
        this.progressAnimator = ofInt;
        ofInt.setDuration(ConfigStore.Companion.getInstance().getStringConfig().get().getValue());
        qMUIProgressBar.setMaxValue(100);
        qMUIProgressBar.setType(2);
        ofInt.addUpdateListener(animation -> onProgressUpdate(qMUIProgressBar, this, animation));
        ofInt.start();
        // The observer is registered only after progressAnimator is set, so an early type finds
        // the animator ready for end().
        ThemeRepository.INSTANCE.observeConfig(this, this.typeObserver);
    }

    @Override
    public void onBindingReady(ItemBinding loadingBinding, Bundle bundle) {
        ClickEventBuilder clickEventBuilder = new ClickEventBuilder();
        clickEventBuilder.setCategory(StringDecoder.decode(""));
        // Count is elapsedRealtime minus App.getStartTime, cast to int; for example 5200 minus
        // 3000 gives 2200.
        clickEventBuilder.setCount((int) (SystemClock.elapsedRealtime() - App.getStartTime()));
        clickEventBuilder.build().report();
        StatusBarPaddingKt.applyStatusBarPadding(loadingBinding);
        if (ConsentStore.factory.create().hasConsent(this)) {
            startLoading();
        } else if (!getAgreementDialog().isShowing()) {
            getAgreementDialog().setOnShowListener(LoadingActivity::onDialogShown);
            getAgreementDialog().show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the observer stops late types from reaching a destroyed activity; cancel stops
        // further progress updates.
        ThemeRepository.INSTANCE.removeObserver(this.typeObserver);
        ValueAnimator valueAnimator = this.progressAnimator;
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
        this.progressAnimator = null;
    }

    /**
     * 类型到分支序号的映射。
     */
    public static final class WhenMappings {
        /**
         * Indexed by ordinal; types not listed keep 0, the default int value.
         */
        public static final int[] $SwitchMap$core$traffic$source$TrafficType;

        static {
            int[] mapping = new int[TrafficType.values().length];
            mapping[TrafficType.UNNATURAL.ordinal()] = 1;
            mapping[TrafficType.NATURAL.ordinal()] = 2;
            $SwitchMap$core$traffic$source$TrafficType = mapping;
        }
    }
}

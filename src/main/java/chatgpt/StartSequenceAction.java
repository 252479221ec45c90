/*
 * Runs when the user accepts the agreement dialog: it reports a view event, stores consent,
 * initializes the SDK with the application context, then starts loading on the activity.
 */
package chatgpt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.platform.core.vendor.events.ViewEventBuilder;
import framework.core.app.impl.StringDecoder;
import app.core.common.feature.consent.ConsentStore;

/**
 * 协议弹窗的同意回调：上报、记录同意、初始化后开始加载。
 */
public final class StartSequenceAction extends Lambda<Unit> implements Function0<Unit> {
    public final LoadingActivity this$0;

    public StartSequenceAction(LoadingActivity loadingActivity) {
        super(0);
        this.this$0 = loadingActivity;
    }

    @Override
    public final Unit invoke() {
        ViewEventBuilder viewEventBuilder = new ViewEventBuilder();
        viewEventBuilder.setItemId(StringDecoder.decode(""));
        viewEventBuilder.setViewCategory(StringDecoder.decode(""));
        viewEventBuilder.build().report();
        // Consent is stored before SDK init and loading, so a later launch passes the hasConsent
        // check and goes straight to startLoading.
        ConsentStore.factory.create().setConsentGiven(this.this$0);
        sdk.common.init.core.SdkInitializer.init(this.this$0.getApplicationContext());
        LoadingActivity.access$startLoading(this.this$0);
        return Unit.INSTANCE;
    }
}

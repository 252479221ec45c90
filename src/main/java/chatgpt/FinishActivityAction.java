/*
 * Runs when the user declines the agreement dialog built in LoadingActivity: it reports a view
 * event, clears stored consent for the activity, then finishes the activity so loading never
 * starts.
 */
package chatgpt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.platform.core.vendor.events.ViewEventBuilder;
import framework.core.app.impl.StringDecoder;
import app.core.common.feature.consent.ConsentStore;

/**
 * 协议弹窗的拒绝回调：上报、记录拒绝并关闭页面。
 */
public final class FinishActivityAction extends Lambda<Unit> implements Function0<Unit> {
    public final LoadingActivity this$0;

    public FinishActivityAction(LoadingActivity loadingActivity) {
        super(0);
        this.this$0 = loadingActivity;
    }

    @Override
    public final Unit invoke() {
        ViewEventBuilder viewEventBuilder = new ViewEventBuilder();
        viewEventBuilder.setItemId(StringDecoder.decode(""));
        viewEventBuilder.setViewCategory(StringDecoder.decode(""));
        viewEventBuilder.build().report();
        // Clearing before finish means the next launch fails the hasConsent check in
        // onBindingReady and shows the dialog again.
        ConsentStore.factory.create().clearConsent(this.this$0);
        this.this$0.finish();
        return Unit.INSTANCE;
    }
}

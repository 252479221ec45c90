/*
 * Listener that LoginManager.initSdk uses with two no-argument callbacks. Success reports an
 * event, setting a detail rather than a subject, before calling onSuccess. Failure calls onFailed
 * with no data.
 */
package app.platform.core.login;

import framework.core.app.impl.StringDecoder;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SimpleLoginListener implements sdk.account.login.core.task.LoginListener {

    public final Function0<Unit> onSuccess;
    public final Function0<Unit> onFailed;

    public SimpleLoginListener(Function0<Unit> onSuccess, Function0<Unit> onFailed) {
        this.onSuccess = onSuccess;
        this.onFailed = onFailed;
    }

    @Override
    public void onLoginSuccess(accountkit.sdk.base.account.model.Account account) {
        app.platform.core.vendor.events.EventBuilder builder = new app.platform.core.vendor.events.EventBuilder();
        builder.setEventKey(StringDecoder.decode(""));
        builder.setDetail(StringDecoder.decode(""));
        builder.build().report();
        onSuccess.invoke();
    }

    @Override
    public void onLoginFailed(int i, String s) {
        // Both the code and the message are dropped, since onFailed takes no arguments.
        onFailed.invoke();
    }

    @Override
    public void onPreLogin(int i) {

    }

    @Override
    public void onPrePrepare(int i) {

    }

    @Override
    public void onPrepareFinish() {

    }
}

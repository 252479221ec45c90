/*
 * Listener that requestCode attaches to a session notice. Success reports an analytics event and
 * then calls onSuccess. Failure ignores the code and message and passes onFailed a fixed decoded
 * string. The preparation hooks are empty.
 */
package app.platform.core.login;

import framework.core.app.impl.StringDecoder;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SilentLoginListener implements sdk.account.login.core.task.LoginListener {

    public SilentLoginListener(Function0<Unit> onSuccess,
                               Function1<? super String, Unit> onFailed) {
        this.onSuccess = onSuccess;
        this.onFailed = onFailed;
    }

    public final Function0<Unit> onSuccess;
    public final Function1<? super String, Unit> onFailed;

    @Override
    public void onLoginSuccess(accountkit.sdk.base.account.model.Account account) {
        app.platform.core.vendor.events.EventBuilder builder = new app.platform.core.vendor.events.EventBuilder();
        builder.setEventKey(StringDecoder.decode(""));
        builder.setSubject(StringDecoder.decode(""));
        builder.build().report();
        onSuccess.invoke();
    }

    @Override
    public void onLoginFailed(int i, String s) {
        // Unlike LoggingLoginListener, nothing is logged and no resources are read, so the reply
        // is the same for every failure code.
        onFailed.invoke(StringDecoder.decode(""));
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

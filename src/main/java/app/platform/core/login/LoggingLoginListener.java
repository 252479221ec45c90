/*
 * Listener that LoginManager.verifyLogin hands to the login client. A successful login reports an
 * analytics event built from decoded keys and then calls onSuccess. A failure logs the result code
 * and message, then gives onFailed a localized error string looked up through the activity. The
 * preparation hooks are empty.
 */
package app.platform.core.login;

import android.app.Activity;
import android.util.Log;

import framework.core.app.impl.StringDecoder;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class LoggingLoginListener implements sdk.account.login.core.task.LoginListener {

    public final Function0<Unit> onSuccess;
    public final Function1<? super String, Unit> onFailed;
    public final Activity activity;

    public LoggingLoginListener(Function0<Unit> onSuccess,
                                Function1<? super String, Unit> onFailed,
                                Activity activity) {
        this.onSuccess = onSuccess;
        this.onFailed = onFailed;
        this.activity = activity;
    }

    @Override
    public void onLoginSuccess(accountkit.sdk.base.account.model.Account account) {
        app.platform.core.vendor.events.EventBuilder builder = new app.platform.core.vendor.events.EventBuilder();
        builder.setEventKey(StringDecoder.decode(""));
        builder.setSubject(StringDecoder.decode(""));
        // The event is reported before onSuccess runs, so it is sent even if the success callback
        // later throws.
        builder.build().report();
        onSuccess.invoke();
    }

    @Override
    public void onLoginFailed(int result, String failMessage) {
        Log.i(StringDecoder.decode(""), StringDecoder.decode("") + result + StringDecoder.decode("") + failMessage);
        // The activity is needed only here, to resolve StringIds.errorMessage; the raw failMessage
        // goes to the log, not to the caller.
        onFailed.invoke(activity.getString(StringIds.errorMessage));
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

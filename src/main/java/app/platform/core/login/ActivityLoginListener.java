/*
 * Adapts login-task callbacks to a pair of Kotlin functions bound to one activity. On success it
 * stores the returned account against that activity and then calls onSuccess; on failure it
 * forwards only the numeric code to onFailed. The three preparation hooks do nothing.
 */
package app.platform.core.login;

import android.app.Activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ActivityLoginListener implements sdk.account.login.core.task.LoginListener {

    public final Activity activity;

    public ActivityLoginListener(Activity activity, Function0<Unit> onSuccess, Function1<? super Integer, Unit> onFailed) {
        this.activity = activity;
        this.onSuccess = onSuccess;
        this.onFailed = onFailed;
    }

    public final Function0<Unit> onSuccess;
    public final Function1<? super Integer, Unit> onFailed;

    @Override
    public void onLoginSuccess(accountkit.sdk.base.account.model.Account account) {
        account.insert2(activity, true);
        onSuccess.invoke();
    }

    @Override
    public void onLoginFailed(int i, String s) {
        // The message string is dropped, so callers see only the integer result code.
        onFailed.invoke(i);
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

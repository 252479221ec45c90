package app.sdk.account.login.flow.steps;

import android.content.Context;

import accountkit.sdk.base.account.model.Account;
import sdk.account.login.core.task.LoginListener;
import sdk.core.client.network.http.Callback;

/** Keeps the account a login request answers, as the other login steps do, and tells the login screen's listener. */
public final class StepCallback implements Callback<Account> {

    private final Context context;
    private final LoginListener listener;
    private final int requestCode;

    public StepCallback(Context context, LoginListener listener, int requestCode) {
        this.context = context;
        this.listener = listener;
        this.requestCode = requestCode;
    }

    @Override
    public void onStart() {
        if (listener != null) {
            listener.onPreLogin(requestCode);
        }
    }

    @Override
    public void onResult(Account result) {
        if (result != null) {
            result.insert2(context, true);
        }
        if (listener != null) {
            listener.onPrepareFinish();
            listener.onLoginSuccess(result);
        }
    }

    @Override
    public void onError(int code, String message) {
        if (listener != null) {
            listener.onPrepareFinish();
            listener.onLoginFailed(code, message);
        }
    }

    @Override
    public void onCancel() {
    }

    @SuppressWarnings("unchecked")
    public static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

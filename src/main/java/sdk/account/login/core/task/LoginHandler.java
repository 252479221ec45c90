/*
 * Defines the steps a login handler goes through (start, notice, state restore) and builds
 * concrete handlers from an integer login type. TaskFactory.create picks the context provider,
 * then createTask checks the type with RequestHelper and maps it to one handler class. sendCode
 * and verifyCode are default aliases that forward to restoreState and onNotice.
 */
package sdk.account.login.core.task;

import android.content.Context;
import android.os.Bundle;

import sdk.account.login.core.exception.UnsupportedLoginTypeException;
import app.sdk.account.login.flow.steps.AccountLoginTask;
import sdk.account.login.core.task.steps.AutoLoginTask;
import app.sdk.account.login.flow.steps.LoginPreparer;
import app.sdk.account.login.flow.steps.LoginTask;
import app.sdk.account.login.flow.steps.LoginTask2;
import app.sdk.account.login.flow.steps.LoginTask3;
import app.sdk.account.login.flow.steps.PrepareLoginStep;
import app.sdk.account.login.flow.steps.RestoreLoginStep;
import sdk.account.main.core.util.RequestHelper;
import framework.core.app.impl.StringDecoder;

public interface LoginHandler {
    void onNotice(String url, LoginListener loginListener);

    void onStart(LoginListener loginListener);

    void restoreState(Bundle bundle, LoginListener loginListener);

    /**
     * The default forwards to restoreState, so a handler that does not override this treats the
     * bundle as saved state.
     */
    default void sendCode(Bundle bundle, LoginListener loginListener) {
        restoreState(bundle, loginListener);
    }

    /**
     * The default passes the code as the url argument of onNotice.
     */
    default void verifyCode(String code, LoginListener loginListener) {
        onNotice(code, loginListener);
    }

    public static class TaskFactory {
        public static LoginHandler create(Context context, int type) throws UnsupportedLoginTypeException {
            // Type 11 gets an AppContextProvider, so any Context works; every other type gets an
            // ActivityContextProvider, which requires an Activity.
            return createTask(type == 11 ? new AppContextProvider(context) : new ActivityContextProvider(context), type);
        }

        public static LoginHandler createTask(ContextProvider contextProvider, int type) throws UnsupportedLoginTypeException {
            // Types rejected by RequestHelper throw UnsupportedLoginTypeException. Types it
            // accepts that match no branch below return null, so callers must check for null.
            if (RequestHelper.containsCode(type)) {
                if (type == 3) {
                    return new RestoreLoginStep(contextProvider, type);
                }
                if (type == 7) {
                    return new LoginTask2(contextProvider, type);
                }
                if (type == 8) {
                    return new LoginTask(contextProvider, type);
                }
                if (type == 9) {
                    return new AutoLoginTask(contextProvider, type);
                }
                if (type == 11) {
                    return new PrepareLoginStep(contextProvider, type);
                }
                if (type == 12) {
                    return new LoginPreparer(contextProvider, type);
                }
                if (type == 14) {
                    return new AccountLoginTask(contextProvider, type);
                }
                if (type != 15) {
                    return null;
                }
                return new LoginTask3(contextProvider, type);
            }
            throw new UnsupportedLoginTypeException(type, StringDecoder.decode(""));
        }
    }
}

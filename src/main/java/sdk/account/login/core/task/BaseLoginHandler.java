/*
 * Base for login handlers. It stores the context provider and request code, and sends both
 * starting and state restoration to the subclass's startLogin, so a restored handler simply runs
 * its login again from the start.
 */
package sdk.account.login.core.task;

import android.os.Bundle;

import sdk.account.login.core.LoginSdk;

public abstract class BaseLoginHandler implements LoginHandler {
    public ContextProvider contextProvider;
    public int requestCode;

    public abstract void startLogin(LoginListener loginListener);

    public BaseLoginHandler(ContextProvider contextProvider, int requestCode) {
        this.contextProvider = contextProvider;
        this.requestCode = requestCode;
        if (LoginSdk.getInstance() != null) {
            new Bundle();
        }
    }

    @Override
    public void onStart(LoginListener listener) {
        startLogin(listener);
    }

    @Override
    public void onNotice(String url, LoginListener listener) {
    }

    @Override
    public void restoreState(Bundle savedState, LoginListener listener) {
        onStart(listener);
    }
}

package sdk.account.login.core.task;

import sdk.account.login.core.model.LoginInfo;

public interface LoginListener {
    void onLoginFailed(int errorCode, String msg);

    void onLoginSuccess(LoginInfo cookie);

    void onPreLogin(int step);

    void onPrePrepare(int step);

    void onPrepareFinish();
}

/*
 * Receives login progress: preparation and pre-login steps, then an Account on success or a code
 * and message on failure.
 */
package sdk.account.login.core.task;

import accountkit.sdk.base.account.model.Account;

public interface LoginListener {
    void onLoginFailed(int errorCode, String msg);

    void onLoginSuccess(Account cookie);

    void onPreLogin(int step);

    void onPrePrepare(int step);

    void onPrepareFinish();
}

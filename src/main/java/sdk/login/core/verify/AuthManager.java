/*
 * Runs the carrier SDK's pre-login for an activity with a 5000 ms timeout and reports the outcome
 * to a login listener. After release, a later result is dropped and never reaches the listener.
 */
package sdk.login.core.verify;

import android.app.Activity;

import app.main.common.core.VerifyManager;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import sdk.account.login.core.task.LoginListener;

/** One-click login through the carrier verification SDK. */
public final class AuthManager {

    private final Activity activity;
    private boolean released;

    public AuthManager(Activity activity) {
        this.activity = activity;
    }

    public void startCaptcha(final LoginListener listener) {
        // The listener is told about preparation before the SDK call starts.
        listener.onPrePrepare(0);
        JVerificationInterface.preLogin(activity, 5000, (code, content) -> {
            if (released) {
                return;
            }
            // Only the pre-login failure code counts as failure. Any other code reports success
            // with VerifyManager's current result.
            if (code == JVerificationInterface.PRE_LOGIN_FAILED) {
                listener.onLoginFailed(code, content);
            } else {
                listener.onLoginSuccess(VerifyManager.INSTANCE.getVerifyResult());
            }
        });
    }

    public void release() {
        released = true;
    }
}

/*
 * Restores a pending account login from a saved Bundle. restoreState reads an account string and
 * passes it, with the value 12, to MessageSender.sendVoiceFile. It then maps that callback onto
 * the LoginListener. On success the returned Account is stored through insert2 before the listener
 * hears of it. On error the listener gets code -101 with the message. Every throwable is rethrown
 * unwrapped through rethrow.
 */
package app.sdk.account.login.flow.steps;

import android.os.Bundle;
import framework.core.app.impl.StringDecoder;
import accountkit.sdk.base.account.model.Account;
import sdk.account.login.core.task.BaseLoginHandler;
import sdk.account.login.core.task.ContextProvider;
import sdk.account.login.core.task.LoginListener;
import sdk.core.client.network.http.Callback;
import sdk.guard.check.HashVerifier;
import sdk.core.client.account.service.message.MessageSender;

/**
 * 账号登录预处理器
 */
public class LoginPreparer extends BaseLoginHandler {
    static {
        StringDecoder.decode("");
    }

    /**
     * Hands the provider and index to the base handler; the contextProvider and requestCode used
     * below are inherited from that base class.
     */
    public LoginPreparer(ContextProvider contextProvider, int index) {
        super(contextProvider, index);
    }

    @Override
    public void startLogin(LoginListener listener) {
        try {
            Class.forName(StringDecoder.decode(new byte[]{}));
            HashVerifier.verify(new byte[]{}, "");
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * The listener may be null; each listener call checks for that, so the request still runs
     * without one.
     */
    @Override
    public void restoreState(Bundle param, final LoginListener listener) {
        try {
            String account;
            // 通知监听器开始准备
            if (listener != null)
                listener.onPrePrepare(requestCode);

            // 恢复登录状态
            if (param == null) {
                // With no saved state, preparation ends at once, and neither onPreLogin nor any
                // outcome callback is sent.
                if (listener != null)
                    listener.onPrepareFinish();
                Class.forName(StringDecoder.decode(new byte[]{}));
                HashVerifier.verify(new byte[]{}, "");
                return;
            }
            account = param.getString(StringDecoder.decode(""));
            // The outcome reaches the listener only through this callback; after onPrePrepare,
            // restoreState itself reports nothing more.
            new MessageSender(contextProvider.getContext()).sendVoiceFile(account, 12, new Callback<Account>() {
                @Override
                public void onStart() {
                    try {
                        if (listener != null)
                            listener.onPreLogin(requestCode);
                        Class.forName(StringDecoder.decode(new byte[]{}));
                        HashVerifier.verify(new byte[]{}, "");
                    } catch (Throwable t) {
                        throw rethrow(t);
                    }
                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                    try {
                        if (listener != null) {
                            // onPrepareFinish comes before the outcome on both the error and
                            // success paths. The errorCode received here is dropped, and listeners
                            // always see -101.
                            listener.onPrepareFinish();
                            listener.onLoginFailed(-101, errorMessage);
                        }
                        Class.forName(StringDecoder.decode(new byte[]{}));
                        HashVerifier.verify(new byte[]{}, "");
                    } catch (Throwable t) {
                        throw rethrow(t);
                    }
                }

                @Override
                public void onResult(Account infoEx) {
                    try {
                        // The account is saved before the listener is told, so a listener reading
                        // stored accounts in onLoginSuccess already finds it.
                        infoEx.insert2(contextProvider.getContext(), true);
                        if (listener != null) {
                            listener.onPrepareFinish();
                            listener.onLoginSuccess(infoEx);
                        }
                        Class.forName(StringDecoder.decode(new byte[]{}));
                        HashVerifier.verify(new byte[]{}, "");
                    } catch (Throwable t) {
                        throw rethrow(t);
                    }
                }

                // A cancel reaches no listener method, so onPrepareFinish is not sent on this
                // path.
                @Override
                public void onCancel() {
                    try {
                        Class.forName(StringDecoder.decode(new byte[]{}));
                        HashVerifier.verify(new byte[]{}, "");
                    } catch (Throwable t) {
                        throw rethrow(t);
                    }
                }
            });
            Class.forName(StringDecoder.decode(new byte[]{}));
            HashVerifier.verify(new byte[]{}, "");
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    // 不经包装地重新抛出受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable propagates unchanged
        // even when checked. The RuntimeException return type only lets callers write throw
        // rethrow(t); nothing is ever returned.
        throw (T) thrown;
    }
}

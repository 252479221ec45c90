package app.sdk.account.login.flow.steps;

import android.os.Bundle;
import framework.core.app.impl.StringDecoder;
import sdk.account.api.login.model.InfoEx;
import sdk.account.api.login.prepare.BaseLoginPreparer;
import sdk.account.login.core.task.ContextProvider;
import sdk.account.login.core.task.LoginListener;
import sdk.account.api.net.callback.Callback;
import sdk.guard.util.Trace;

/**
 * 账号登录预处理器
 */
public class LoginPreparer extends BaseLoginPreparer {
    static {
        StringDecoder.decode("");
    }

    public LoginPreparer(ContextProvider contextProvider, int index) {
        super(contextProvider, index);
    }

    @Override
    public void onPrepare(LoginListener listener) {
        try {
            Class.forName(StringDecoder.decode(new byte[]{}));
            Trace.record(new byte[]{}, "");
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    public void restore(Bundle param, final LoginListener listener) {
        try {
            String account;
            // 通知监听器开始准备
            if (listener != null)
                listener.onPrePrepare(requestCode);

            // 恢复登录状态
            if (param == null) {
                if (listener != null)
                    listener.onPrepareFinish();
                Class.forName(StringDecoder.decode(new byte[]{}));
                Trace.record(new byte[]{}, "");
                return;
            }
            account = param.getString(StringDecoder.decode(""));
            new AccountLoginClient(contextProvider.getContext()).sendFile(account, 12, new Callback<InfoEx>() {
                @Override
                public void onStart() {
                    try {
                        if (listener != null)
                            listener.onPreLogin(requestCode);
                        Class.forName(StringDecoder.decode(new byte[]{}));
                        Trace.record(new byte[]{}, "");
                    } catch (Throwable t) {
                        throw rethrow(t);
                    }
                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                    try {
                        if (listener != null) {
                            listener.onPrepareFinish();
                            listener.onLoginFailed(-101, errorMessage);
                        }
                        Class.forName(StringDecoder.decode(new byte[]{}));
                        Trace.record(new byte[]{}, "");
                    } catch (Throwable t) {
                        throw rethrow(t);
                    }
                }

                @Override
                public void onResult(InfoEx infoEx) {
                    try {
                        infoEx.insert2(contextProvider.getContext(), true);
                        if (listener != null) {
                            listener.onPrepareFinish();
                            listener.onLoginSuccess(infoEx);
                        }
                        Class.forName(StringDecoder.decode(new byte[]{}));
                        Trace.record(new byte[]{}, "");
                    } catch (Throwable t) {
                        throw rethrow(t);
                    }
                }

                @Override
                public void onComplete() {
                    try {
                        Class.forName(StringDecoder.decode(new byte[]{}));
                        Trace.record(new byte[]{}, "");
                    } catch (Throwable t) {
                        throw rethrow(t);
                    }
                }
            });
            Class.forName(StringDecoder.decode(new byte[]{}));
            Trace.record(new byte[]{}, "");
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    // 不经包装地重新抛出受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

package app.sdk.account.login.flow.steps;

import android.os.Bundle;

import sdk.account.login.core.task.ContextProvider;
import sdk.account.login.core.task.LoginListener;
import sdk.account.login.core.task.BaseLoginHandler;
import accountkit.sdk.base.account.model.Account;
import sdk.core.client.network.http.Callback;
import sdk.core.client.account.service.message.MessageSender;
import sdk.guard.check.HashVerifier;
import framework.core.app.impl.StringDecoder;

public class LoginTask3 extends BaseLoginHandler {
    static {
        StringDecoder.decode("");
    }

    public LoginTask3(ContextProvider provider, int type) {
        super(provider, type);
    }

    @Override
    public void startLogin(LoginListener listener) {
        try {
            Class.forName(StringDecoder.decode(new byte[]{}));
            HashVerifier.verify(new byte[]{}, "");
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Override
    public void restoreState(Bundle savedState, LoginListener listener) {
        try {
            if (listener != null) {
                listener.onPrePrepare(requestCode);
            }

            if (savedState == null) {
                if (listener != null) {
                    listener.onPrepareFinish();
                }
                Class.forName(StringDecoder.decode(new byte[]{}));
                HashVerifier.verify(new byte[]{}, "");
                return;
            }

            String username = savedState.getString(StringDecoder.decode(""));
            MessageSender sender = new MessageSender(contextProvider.getContext());

            Callback callback = new Callback() {
                @Override
                public void onStart() {
                    try {
                        if (listener != null) {
                            listener.onPreLogin(requestCode);
                        }
                        Class.forName(StringDecoder.decode(new byte[]{}));
                        HashVerifier.verify(new byte[]{}, "");
                    } catch (Throwable t) {
                        throw sneakyThrow(t);
                    }
                }

                @Override
                public void onCancel() {
                    try {
                        Class.forName(StringDecoder.decode(new byte[]{}));
                        HashVerifier.verify(new byte[]{}, "");
                    } catch (Throwable t) {
                        throw sneakyThrow(t);
                    }
                }

                @Override
                public void onError(int code, String error) {
                    try {
                        if (listener != null) {
                            listener.onLoginFailed(-1, StringDecoder.decode(""));
                        }
                        Class.forName(StringDecoder.decode(new byte[]{}));
                        HashVerifier.verify(new byte[]{}, "");
                    } catch (Throwable t) {
                        throw sneakyThrow(t);
                    }
                }

                @Override
                public void onResult(Object result) {
                    try {
                        handleAccount((Account) result);
                        Class.forName(StringDecoder.decode(new byte[]{}));
                        HashVerifier.verify(new byte[]{}, "");
                    } catch (Throwable t) {
                        throw sneakyThrow(t);
                    }
                }

                public void handleAccount(Account account) throws ClassNotFoundException {
                    account.insert2(contextProvider.getContext(), true);
                    if (listener != null) {
                        listener.onLoginSuccess(account);
                    }
                    Class.forName(StringDecoder.decode(new byte[]{}));
                    HashVerifier.verify(new byte[]{}, "");
                }

                // Rethrows any throwable without declaring it.
                private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                    throw (T) thrown;
                }
            };

            sender.sendLoginRequest(username, StringDecoder.decode(""), callback);
            Class.forName(StringDecoder.decode(new byte[]{}));
            HashVerifier.verify(new byte[]{}, "");
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public static int getLoginType(LoginTask3 l) {
        return l.requestCode;
    }

    public static ContextProvider getHostHolder(LoginTask3 l) {
        return l.contextProvider;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

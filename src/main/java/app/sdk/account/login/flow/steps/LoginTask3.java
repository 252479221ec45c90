package app.sdk.account.login.flow.steps;

import android.os.Bundle;

import sdk.account.login.core.task.ContextProvider;
import sdk.account.login.core.task.LoginListener;
import accountkit.sdk.base.account.login.LoginStep;
import accountkit.sdk.base.account.model.Account;
import accountkit.sdk.base.net.call.Callback;
import accountkit.util.codec.ByteDecoder;
import accountkit.util.codec.ByteMarker;
import framework.core.app.impl.StringDecoder;

public class LoginTask3 extends LoginStep {
    static {
        StringDecoder.decode("");
    }

    public LoginTask3(ContextProvider provider, int type) {
        super(provider, type);
    }

    @Override
    public void login(LoginListener listener) {
        try {
            Class.forName(ByteDecoder.decode(new byte[]{}));
            ByteMarker.mark(new byte[]{}, "");
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Override
    public void loginWithState(Bundle savedState, LoginListener listener) {
        try {
            if (listener != null) {
                listener.onPrePrepare(requestCode);
            }

            if (savedState == null) {
                if (listener != null) {
                    listener.onPrepareFinish();
                }
                Class.forName(ByteDecoder.decode(new byte[]{}));
                ByteMarker.mark(new byte[]{}, "");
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
                        Class.forName(ByteDecoder.decode(new byte[]{}));
                        ByteMarker.mark(new byte[]{}, "");
                    } catch (Throwable t) {
                        throw sneakyThrow(t);
                    }
                }

                @Override
                public void onCancel() {
                    try {
                        Class.forName(ByteDecoder.decode(new byte[]{}));
                        ByteMarker.mark(new byte[]{}, "");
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
                        Class.forName(ByteDecoder.decode(new byte[]{}));
                        ByteMarker.mark(new byte[]{}, "");
                    } catch (Throwable t) {
                        throw sneakyThrow(t);
                    }
                }

                @Override
                public void onResult(Object result) {
                    try {
                        handleAccount((Account) result);
                        Class.forName(ByteDecoder.decode(new byte[]{}));
                        ByteMarker.mark(new byte[]{}, "");
                    } catch (Throwable t) {
                        throw sneakyThrow(t);
                    }
                }

                public void handleAccount(Account account) throws ClassNotFoundException {
                    account.insert2(contextProvider.getContext(), true);
                    if (listener != null) {
                        listener.onLoginSuccess(account);
                    }
                    Class.forName(ByteDecoder.decode(new byte[]{}));
                    ByteMarker.mark(new byte[]{}, "");
                }

                // Rethrows any throwable without declaring it.
                private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                    throw (T) thrown;
                }
            };

            sender.sendLoginRequest(username, StringDecoder.decode(""), callback);
            Class.forName(ByteDecoder.decode(new byte[]{}));
            ByteMarker.mark(new byte[]{}, "");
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

package app.sdk.account.login.flow.steps;

import android.os.Bundle;

import framework.core.app.impl.StringDecoder;
import sdk.guard.runtime.IntegrityCheck;
import sdk.platform.main.net.callback.RequestCallback;
import sdk.platform.main.user.UserModule;
import sdk.platform.main.user.login.BaseLoginTask;
import sdk.platform.main.user.login.LoginHost;
import sdk.account.login.core.task.LoginListener;
import sdk.platform.main.user.model.UserAccount;
import sdk.platform.main.user.storage.AccountStore;

public class LoginTask2 extends BaseLoginTask {

    public Bundle savedState;
    public UserAccount session;

    static {
        StringDecoder.decode("");
    }

    public LoginTask2(LoginHost contextProvider, int requestCode) {
        super(contextProvider, requestCode);
    }

    @Override
    public void login(final String text, final LoginListener listener) {
        try {
            loginInternal(text, false, listener);
            Class.forName(StringDecoder.decode(new byte[]{}));
            IntegrityCheck.verify(new byte[]{}, "");
        } catch (ClassNotFoundException e) {
            throw sneakyThrow(e);
        }
    }

    public void loginInternal(final String text, final boolean presetNewAccount, final LoginListener listener)
            throws ClassNotFoundException {
        if (listener != null) {
            listener.onPrePrepare(requestCode);
        }
        if (session == null) {
            session = AccountStore.getAccount(contextProvider.getContext());
        }
        final LoginRequester sender = new LoginRequester(contextProvider.getContext());
        sender.sendText(session, text, presetNewAccount, requestCode, new RequestCallback() {
            @Override
            public void onFailure(final int code, final String message) {
                try {
                    if (listener != null) {
                        listener.onPrepareFinish();
                        listener.onLoginFailed(code, message);
                    }
                    Class.forName(StringDecoder.decode(new byte[]{}));
                    IntegrityCheck.verify(new byte[]{}, "");
                } catch (ClassNotFoundException e) {
                    throw sneakyThrow(e);
                }
            }

            public void handleResult(final UserAccount result) throws ClassNotFoundException {
                if (!presetNewAccount) {
                    result.insert2(LoginTask2.this.contextProvider.getContext(), true);
                }
                if (listener != null) {
                    listener.onPrepareFinish();
                    listener.onLogin(result);
                }
                Class.forName(StringDecoder.decode(new byte[]{}));
                IntegrityCheck.verify(new byte[]{}, "");
            }

            @Override
            public void onFinish() {
                try {
                    Class.forName(StringDecoder.decode(new byte[]{}));
                    IntegrityCheck.verify(new byte[]{}, "");
                } catch (ClassNotFoundException e) {
                    throw sneakyThrow(e);
                }
            }

            @Override
            public void onStart() {
                try {
                    if (listener != null) {
                        listener.onPreLogin(LoginTask2.this.requestCode);
                    }
                    Class.forName(StringDecoder.decode(new byte[]{}));
                    IntegrityCheck.verify(new byte[]{}, "");
                } catch (ClassNotFoundException e) {
                    throw sneakyThrow(e);
                }
            }

            @Override
            public void onSuccess(Object o) {
                try {
                    handleResult((UserAccount) o);
                    Class.forName(StringDecoder.decode(new byte[]{}));
                    IntegrityCheck.verify(new byte[]{}, "");
                } catch (ClassNotFoundException e) {
                    throw sneakyThrow(e);
                }
            }
        });
        Class.forName(StringDecoder.decode(new byte[]{}));
        IntegrityCheck.verify(new byte[]{}, "");
    }

    @Override
    public void restore(Bundle state, LoginListener listener) {
        try {
            savedState = state;
            super.restore(state, listener);
            Class.forName(StringDecoder.decode(new byte[]{}));
            IntegrityCheck.verify(new byte[]{}, "");
        } catch (ClassNotFoundException e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public void start(final LoginListener listener) {
        try {
            if (listener != null) {
                listener.onPrePrepare(requestCode);
            }
            if (savedState == null && listener != null) {
                listener.onPrepareFinish();
                Class.forName(StringDecoder.decode(new byte[]{}));
                IntegrityCheck.verify(new byte[]{}, "");
                return;
            }
            final String token = savedState.getString(StringDecoder.decode(""));
            final String extra = savedState.getString(StringDecoder.decode(""));
            final LoginRequester sender = new LoginRequester(contextProvider.getContext());
            sender.sendRecord(token, requestCode, StringDecoder.decode(""), extra, new RequestCallback() {
                @Override
                public void onFailure(int error, String error2) {
                    try {
                        if (listener != null) {
                            // request code 7 with error 40004 leaves the prepare phase open
                            if (LoginTask2.this.requestCode != 7 || error != 40004) {
                                listener.onPrepareFinish();
                            }
                            listener.onLoginFailed(error, error2);
                        }
                        Class.forName(StringDecoder.decode(new byte[]{}));
                        IntegrityCheck.verify(new byte[]{}, "");
                    } catch (ClassNotFoundException e) {
                        throw sneakyThrow(e);
                    }
                }

                public void handleResult(UserAccount result) throws ClassNotFoundException {
                    LoginTask2.this.session = result;
                    if (UserModule.getAppConfig().isAutoSave()) {
                        result.insert2(LoginTask2.this.contextProvider.getContext(), true);
                    }
                    if (listener != null) {
                        listener.onPrepareFinish();
                        listener.onLogin(result);
                    }
                    Class.forName(StringDecoder.decode(new byte[]{}));
                    IntegrityCheck.verify(new byte[]{}, "");
                }

                @Override
                public void onFinish() {
                    try {
                        Class.forName(StringDecoder.decode(new byte[]{}));
                        IntegrityCheck.verify(new byte[]{}, "");
                    } catch (ClassNotFoundException e) {
                        throw sneakyThrow(e);
                    }
                }

                @Override
                public void onStart() {
                    try {
                        if (listener != null) {
                            listener.onPreLogin(LoginTask2.this.requestCode);
                        }
                        Class.forName(StringDecoder.decode(new byte[]{}));
                        IntegrityCheck.verify(new byte[]{}, "");
                    } catch (ClassNotFoundException e) {
                        throw sneakyThrow(e);
                    }
                }

                @Override
                public void onSuccess(Object o) {
                    try {
                        handleResult((UserAccount) o);
                        Class.forName(StringDecoder.decode(new byte[]{}));
                        IntegrityCheck.verify(new byte[]{}, "");
                    } catch (ClassNotFoundException e) {
                        throw sneakyThrow(e);
                    }
                }
            });
            Class.forName(StringDecoder.decode(new byte[]{}));
            IntegrityCheck.verify(new byte[]{}, "");
        } catch (ClassNotFoundException e) {
            throw sneakyThrow(e);
        }
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}

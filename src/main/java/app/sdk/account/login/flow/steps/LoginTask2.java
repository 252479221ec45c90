/*
 * Runs two login requests through a MessageSender and reports their progress to an optional
 * LoginListener. onNotice forwards to loginInternal, which loads the stored account into session
 * on first use and sends a reply carrying the given text. startLogin instead reads two values from
 * the Bundle captured by restoreState and sends a record, so restoreState must come first or
 * startLogin only opens and closes the prepare phase. Both requests open with onPrePrepare, signal
 * onPreLogin when the sender starts, and on success call onPrepareFinish then onLoginSuccess,
 * possibly calling insert2 on the account first. Checked ClassNotFoundException is rethrown
 * unchecked through sneakyThrow.
 */
package app.sdk.account.login.flow.steps;

import android.os.Bundle;

import framework.core.app.impl.StringDecoder;
import sdk.guard.check.HashVerifier;
import sdk.core.client.network.http.Callback;
import sdk.account.login.core.LoginSdk;
import sdk.account.login.core.task.BaseLoginHandler;
import sdk.account.login.core.task.ContextProvider;
import sdk.account.login.core.task.LoginListener;
import accountkit.sdk.base.account.model.Account;
import sdk.account.lib.core.store.AccountStore;
import sdk.core.client.account.service.message.MessageSender;

/**
 * One instance carries state from restoreState to startLogin and from startLogin to later
 * loginInternal calls through its two fields.
 */
public class LoginTask2 extends BaseLoginHandler {

    /**
     * Set only by restoreState; while null, startLogin sends nothing.
     */
    public Bundle savedState;
    /**
     * Loaded lazily by loginInternal and replaced by a successful startLogin, so a later
     * loginInternal reuses the account startLogin produced instead of reading the store again.
     */
    public Account session;

    static {
        StringDecoder.decode("");
    }

    /**
     * The request code is passed to the sender and listener callbacks and is compared against 7 in
     * startLogin's error path.
     */
    public LoginTask2(ContextProvider contextProvider, int requestCode) {
        super(contextProvider, requestCode);
    }

    @Override
    public void onNotice(final String text, final LoginListener listener) {
        try {
            // Always passes presetNewAccount as false, so a successful result always gets insert2
            // applied.
            loginInternal(text, false, listener);
            Class.forName(StringDecoder.decode(new byte[]{}));
            HashVerifier.verify(new byte[]{}, "");
        } catch (ClassNotFoundException e) {
            throw sneakyThrow(e);
        }
    }

    public void loginInternal(final String text, final boolean presetNewAccount, final LoginListener listener)
            throws ClassNotFoundException {
        // With a null listener every notification is skipped, but the request is still sent.
        if (listener != null) {
            listener.onPrePrepare(requestCode);
        }
        // If the store yields null, session stays null and the lookup repeats on the next call.
        if (session == null) {
            session = AccountStore.getAccount(contextProvider.getContext());
        }
        final MessageSender sender = new MessageSender(contextProvider.getContext());
        sender.sendReply(session, text, presetNewAccount, requestCode, new Callback() {
            @Override
            public void onError(final int code, final String message) {
                try {
                    if (listener != null) {
                        // The prepare phase is closed before the failure is reported, so the
                        // listener sees onPrepareFinish then onLoginFailed.
                        listener.onPrepareFinish();
                        listener.onLoginFailed(code, message);
                    }
                    Class.forName(StringDecoder.decode(new byte[]{}));
                    HashVerifier.verify(new byte[]{}, "");
                } catch (ClassNotFoundException e) {
                    throw sneakyThrow(e);
                }
            }

            // Declared with the checked exception, which is why onResult wraps the call in
            // try/catch.
            public void handleResult(final Account result) throws ClassNotFoundException {
                // When presetNewAccount is true the result goes to the listener without insert2.
                if (!presetNewAccount) {
                    result.insert2(LoginTask2.this.contextProvider.getContext(), true);
                }
                if (listener != null) {
                    listener.onPrepareFinish();
                    listener.onLoginSuccess(result);
                }
                Class.forName(StringDecoder.decode(new byte[]{}));
                HashVerifier.verify(new byte[]{}, "");
            }

            @Override
            public void onCancel() {
                // Cancel notifies no listener, so the prepare phase opened by onPrePrepare is not
                // closed on this path.
                try {
                    Class.forName(StringDecoder.decode(new byte[]{}));
                    HashVerifier.verify(new byte[]{}, "");
                } catch (ClassNotFoundException e) {
                    throw sneakyThrow(e);
                }
            }

            @Override
            public void onStart() {
                try {
                    if (listener != null) {
                        // Fires when the sender starts the request, after onPrePrepare has already
                        // been sent from loginInternal.
                        listener.onPreLogin(LoginTask2.this.requestCode);
                    }
                    Class.forName(StringDecoder.decode(new byte[]{}));
                    HashVerifier.verify(new byte[]{}, "");
                } catch (ClassNotFoundException e) {
                    throw sneakyThrow(e);
                }
            }

            @Override
            public void onResult(Object o) {
                try {
                    // A result that is not an Account throws ClassCastException, which this catch
                    // does not handle.
                    handleResult((Account) o);
                    Class.forName(StringDecoder.decode(new byte[]{}));
                    HashVerifier.verify(new byte[]{}, "");
                } catch (ClassNotFoundException e) {
                    throw sneakyThrow(e);
                }
            }
        });
        Class.forName(StringDecoder.decode(new byte[]{}));
        HashVerifier.verify(new byte[]{}, "");
    }

    @Override
    public void restoreState(Bundle state, LoginListener listener) {
        try {
            // Stored before delegating, so savedState is set even if the base class throws.
            savedState = state;
            super.restoreState(state, listener);
            Class.forName(StringDecoder.decode(new byte[]{}));
            HashVerifier.verify(new byte[]{}, "");
        } catch (ClassNotFoundException e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public void startLogin(final LoginListener listener) {
        try {
            if (listener != null) {
                listener.onPrePrepare(requestCode);
            }
            // Without a prior restoreState given a non-null Bundle, the listener gets onPrePrepare
            // then onPrepareFinish, and neither a failure nor a request follows.
            if (savedState == null) {
                if (listener != null) {
                    listener.onPrepareFinish();
                }
                Class.forName(StringDecoder.decode(new byte[]{}));
                HashVerifier.verify(new byte[]{}, "");
                return;
            }
            // Bundle.getString returns null for a missing key, so token and extra may be null and
            // are passed to the sender as they are.
            final String token = savedState.getString(StringDecoder.decode(""));
            final String extra = savedState.getString(StringDecoder.decode(""));
            final MessageSender sender = new MessageSender(contextProvider.getContext());
            sender.sendRecord(token, requestCode, StringDecoder.decode(""), extra, new Callback() {
                @Override
                public void onError(int error, String error2) {
                    try {
                        if (listener != null) {
                            // request code 7 with error 40004 leaves the prepare phase open
                            if (LoginTask2.this.requestCode != 7 || error != 40004) {
                                listener.onPrepareFinish();
                            }
                            listener.onLoginFailed(error, error2);
                        }
                        Class.forName(StringDecoder.decode(new byte[]{}));
                        HashVerifier.verify(new byte[]{}, "");
                    } catch (ClassNotFoundException e) {
                        throw sneakyThrow(e);
                    }
                }

                public void handleResult(Account result) throws ClassNotFoundException {
                    // Cached before insert2 and the listener run, so a later loginInternal call
                    // uses this account.
                    LoginTask2.this.session = result;
                    // Unlike loginInternal, which decides by presetNewAccount, this path applies
                    // insert2 only when the app config's isRemember is true.
                    if (LoginSdk.getAppConfig().isRemember()) {
                        result.insert2(LoginTask2.this.contextProvider.getContext(), true);
                    }
                    if (listener != null) {
                        listener.onPrepareFinish();
                        listener.onLoginSuccess(result);
                    }
                    Class.forName(StringDecoder.decode(new byte[]{}));
                    HashVerifier.verify(new byte[]{}, "");
                }

                @Override
                public void onCancel() {
                    try {
                        Class.forName(StringDecoder.decode(new byte[]{}));
                        HashVerifier.verify(new byte[]{}, "");
                    } catch (ClassNotFoundException e) {
                        throw sneakyThrow(e);
                    }
                }

                @Override
                public void onStart() {
                    try {
                        if (listener != null) {
                            // Follows the onPrePrepare sent at the top of startLogin.
                            listener.onPreLogin(LoginTask2.this.requestCode);
                        }
                        Class.forName(StringDecoder.decode(new byte[]{}));
                        HashVerifier.verify(new byte[]{}, "");
                    } catch (ClassNotFoundException e) {
                        throw sneakyThrow(e);
                    }
                }

                @Override
                public void onResult(Object o) {
                    try {
                        // Same cast as in loginInternal; a non-Account result escapes as
                        // ClassCastException.
                        handleResult((Account) o);
                        Class.forName(StringDecoder.decode(new byte[]{}));
                        HashVerifier.verify(new byte[]{}, "");
                    } catch (ClassNotFoundException e) {
                        throw sneakyThrow(e);
                    }
                }
            });
            Class.forName(StringDecoder.decode(new byte[]{}));
            HashVerifier.verify(new byte[]{}, "");
        } catch (ClassNotFoundException e) {
            throw sneakyThrow(e);
        }
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable propagates unchanged; the
        // RuntimeException return type lets callers write throw sneakyThrow(e) so the compiler
        // treats the branch as ending.
        throw (T) thrown;
    }

}

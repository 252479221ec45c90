package app.sdk.account.login.flow.steps;

import android.os.Bundle;

import framework.core.app.impl.StringDecoder;
import sdk.account.login.core.task.BaseLoginHandler;
import sdk.account.login.core.task.ContextProvider;
import sdk.account.login.core.task.LoginListener;
import sdk.core.client.account.service.message.MessageSender;

/** Restores the session of a kept account from its saved value. */
public class RestoreLoginStep extends BaseLoginHandler {

    public Bundle savedArgs;

    public RestoreLoginStep(ContextProvider contextProvider, int requestCode) {
        super(contextProvider, requestCode);
    }

    @Override
    public void restoreState(Bundle savedState, LoginListener listener) {
        this.savedArgs = savedState;
        super.restoreState(savedState, listener);
    }

    @Override
    public void startLogin(LoginListener listener) {
        if (listener != null) {
            listener.onPrePrepare(requestCode);
        }
        String value = savedArgs == null ? null : savedArgs.getString(StringDecoder.decode(""));
        try {
            new MessageSender(contextProvider.getContext()).sendDraft(value, StringDecoder.decode(""), new StepCallback(listener, requestCode));
        } catch (ClassNotFoundException e) {
            throw StepCallback.sneakyThrow(e);
        }
    }
}

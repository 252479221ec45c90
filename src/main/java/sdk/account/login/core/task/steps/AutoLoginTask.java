package sdk.account.login.core.task.steps;

import android.os.Bundle;

import framework.core.app.impl.StringDecoder;
import sdk.account.login.core.task.BaseLoginHandler;
import sdk.account.login.core.task.ContextProvider;
import sdk.account.login.core.task.LoginListener;
import sdk.core.client.account.service.message.MessageSender;

/** Logs in again with the saved account without asking the user. */
public class AutoLoginTask extends BaseLoginHandler {

    public Bundle savedArgs;

    public AutoLoginTask(ContextProvider contextProvider, int requestCode) {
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
            new MessageSender(contextProvider.getContext()).sendVoice(value, false, requestCode, StringDecoder.decode(""), new app.sdk.account.login.flow.steps.StepCallback(listener, requestCode));
        } catch (ClassNotFoundException e) {
            throw app.sdk.account.login.flow.steps.StepCallback.sneakyThrow(e);
        }
    }
}

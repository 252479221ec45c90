package app.sdk.account.login.flow.steps;

import android.os.Bundle;

import sdk.account.login.core.task.BaseLoginHandler;
import sdk.account.login.core.task.ContextProvider;
import sdk.account.login.core.task.LoginListener;
import sdk.core.client.account.service.message.MessageSender;

/** A login step that sends the one value saved in its arguments and hands the answer to the listener. */
public abstract class SavedValueStep extends BaseLoginHandler {

    /** The argument that holds the saved value. */
    public static final String KEY_VALUE = "value";

    public Bundle savedArgs;

    public SavedValueStep(ContextProvider contextProvider, int requestCode) {
        super(contextProvider, requestCode);
    }

    protected abstract void send(MessageSender sender, String value, StepCallback callback) throws ClassNotFoundException;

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
        String value = savedArgs == null ? null : savedArgs.getString(KEY_VALUE);
        try {
            send(new MessageSender(contextProvider.getContext()), value, new StepCallback(contextProvider.getContext(), listener, requestCode));
        } catch (ClassNotFoundException e) {
            throw StepCallback.sneakyThrow(e);
        }
    }
}

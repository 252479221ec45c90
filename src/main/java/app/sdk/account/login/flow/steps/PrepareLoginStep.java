package app.sdk.account.login.flow.steps;

import sdk.account.login.core.task.ContextProvider;
import sdk.core.client.account.service.message.MessageSender;

/** Prepares a login with the saved token before any account is kept. */
public class PrepareLoginStep extends SavedValueStep {

    public PrepareLoginStep(ContextProvider contextProvider, int requestCode) {
        super(contextProvider, requestCode);
    }

    @Override
    protected void send(MessageSender sender, String value, StepCallback callback) throws ClassNotFoundException {
        sender.sendText(value, callback);
    }
}

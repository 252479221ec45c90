package app.sdk.account.login.flow.steps;

import sdk.account.login.core.task.ContextProvider;
import sdk.core.client.account.service.message.MessageSender;

/** Restores the session of a kept account from its saved value. */
public class RestoreLoginStep extends SavedValueStep {

    public RestoreLoginStep(ContextProvider contextProvider, int requestCode) {
        super(contextProvider, requestCode);
    }

    @Override
    protected void send(MessageSender sender, String value, StepCallback callback) throws ClassNotFoundException {
        sender.sendDraft(value, "restore", callback);
    }
}

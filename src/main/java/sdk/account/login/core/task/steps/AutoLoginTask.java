package sdk.account.login.core.task.steps;

import app.sdk.account.login.flow.steps.SavedValueStep;
import app.sdk.account.login.flow.steps.StepCallback;
import sdk.account.login.core.task.ContextProvider;
import sdk.core.client.account.service.message.MessageSender;

/** Logs in with the saved value (the WeChat auth code) without asking the user. */
public class AutoLoginTask extends SavedValueStep {

    public AutoLoginTask(ContextProvider contextProvider, int requestCode) {
        super(contextProvider, requestCode);
    }

    @Override
    protected void send(MessageSender sender, String value, StepCallback callback) throws ClassNotFoundException {
        sender.sendVoice(value, false, requestCode, "wechat", callback);
    }
}

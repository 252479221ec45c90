/*
 * Zero-argument function that does nothing and returns Unit. SdkEntry passes it as the last
 * argument to requestConsent.
 */
package app.platform.core.login;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * No-op callback.
 */
public final class NoopTask extends Lambda implements Function0 {

    public static final NoopTask instance = new NoopTask();

    public NoopTask() {
        super(0);
    }

    public void doInvoke() {
    }

    @Override
    public Object invoke() {
        doInvoke();
        return Unit.INSTANCE;
    }
}

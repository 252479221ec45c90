/*
 * Turns a possibly null callback into a Function0 that is always callable: a missing callback
 * becomes a no-op that still returns Unit.
 */
package app.platform.core.login;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SafeRunnableOne extends Lambda implements Function0 {

    public final Function0<Unit> callback;

    public final void invokeCallback() {
        if (callback != null) {
            callback.invoke();
        }
    }

    public SafeRunnableOne(Function0<Unit> callback) {
        // Arity 0 matches Function0's no-argument invoke.
        super(0);
        this.callback = callback;
    }

    @Override
    public Object invoke() {
        invokeCallback();
        return Unit.INSTANCE;
    }
}

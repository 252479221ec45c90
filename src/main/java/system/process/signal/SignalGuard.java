/*
 * Signal handler singleton whose handle method does nothing, so any signal routed to it is
 * ignored.
 */
package system.process.signal;

import sun.misc.Signal;
import sun.misc.SignalHandler;

public final class SignalGuard implements SignalHandler {
    public static final SignalGuard INSTANCE = new SignalGuard();

    private SignalGuard() {
    }

    @Override
    public void handle(Signal signal) {
    }
}

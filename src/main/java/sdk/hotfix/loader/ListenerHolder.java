/*
 * Holds one process-wide DoneListener in an unsynchronized static field. It stays null until
 * setInstance is called, which HotfixLoader.install does with the PatchManager singleton.
 */
package sdk.hotfix.loader;

import mitetro.zw.ezdes7.listener.DoneListener;

import java.util.concurrent.atomic.AtomicBoolean;

public class ListenerHolder {
    public static DoneListener instance;

    static {
        new AtomicBoolean(false);
        new AtomicBoolean(false);
    }

    public static void setInstance(DoneListener doneListener) {
        instance = doneListener;
    }

    public static DoneListener getInstance() {
        return instance;
    }
}

/*
 * Initializing the interface's initialized field forces Holder's class initialization and always
 * stores true; the interface declares nothing else.
 */
package app.base.common.service;

public interface ViewIds {

    boolean initialized = initialize();

    static boolean initialize() {
        // 触发 Holder 的类初始化
        ViewIds.Holder holder = ViewIds.Holder.INSTANCE;
        return true;
    }

    public static final class Holder {

        public static final ViewIds.Holder INSTANCE = new ViewIds.Holder();
    }
}

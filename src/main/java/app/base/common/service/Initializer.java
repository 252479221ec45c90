/*
 * Contract for a component that is initialized with an application Context and accepts an
 * EventListener, plus a locator that fetches the registered implementation from ServiceRegistry.
 * Holder.get locks the registry and treats a missing or wrongly typed entry as absent. In that
 * case it throws ServiceNotFoundException after unlocking.
 */
package app.base.common.service;

import android.content.Context;

import java.util.concurrent.locks.Lock;

import app.framework.core.ServiceRegistry;

/**
 * 初始化器接口
 */
public interface Initializer {

    /**
     * 初始化器持有者
     */
    Initializer.Holder holder = Initializer.Holder.INSTANCE;

    Initializer.Holder Companion = Initializer.Holder.INSTANCE;

    void init(Context application);

    /**
     * 设置事件监听器
     *
     * @param listener 事件监听器
     */
    void setEventListener(EventListener listener);

    /**
     * 初始化器持有者类，用于获取 Initializer 实例
     */
    public static final class Holder {

        public static final Initializer.Holder INSTANCE = new Initializer.Holder();

        /**
         * 获取 Initializer 实例
         *
         * @return Initializer 接口的具体实现实例
         */
        public final Initializer getInstance() {
            return get();
        }

        /**
         * Nothing is cached: each call repeats the locked lookup, so an implementation must be
         * registered before the first call or the call throws.
         */
        public final Initializer get() {
            Lock lock = ServiceRegistry.INSTANCE.getLock();
            lock.lock();

            Initializer initializer;
            try {
                // 从服务注册表中查找实现，类型不符时视为未注册
                Object service = ServiceRegistry.INSTANCE.getServices().get(Initializer.class);
                if (!(service instanceof Initializer)) {
                    service = null;
                }

                initializer = (Initializer) service;
            } finally {
                lock.unlock();
            }

            if (initializer == null) {
                String name = Initializer.class.getName();
                throw new ServiceRegistry.ServiceNotFoundException(name);
            } else {
                return initializer;
            }
        }

    }

}

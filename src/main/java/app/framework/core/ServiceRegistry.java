/*
 * One shared registry that maps a type to its implementation. The HashMap has no locking of its
 * own, so code that reads or changes getServices() takes getLock() around it. Both getters hand
 * out the live objects, not copies.
 */
package app.framework.core;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 服务注册表：接口类型到实现的映射，读写时持有 lock。
 */
public final class ServiceRegistry {

    public static final ServiceRegistry INSTANCE = new ServiceRegistry();

    private final Lock lock = new ReentrantLock();

    private final Map<Class<?>, Object> services = new HashMap<>();

    private ServiceRegistry() {
    }

    public final Lock getLock() {
        return lock;
    }

    public final Map<Class<?>, Object> getServices() {
        return services;
    }

    /**
     * 查找的服务未注册
     */
    public static final class ServiceNotFoundException extends RuntimeException {
        /**
         * The exception is unchecked and carries the looked-up name as its message.
         */
        public ServiceNotFoundException(String name) {
            super(name);
        }
    }
}

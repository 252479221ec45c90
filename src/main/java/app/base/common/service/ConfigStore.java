/*
 * Contract for reading configuration options as Option-wrapped values, some selected by a key,
 * with a registry-backed locator and a helper that fills in a default key. Holder.get looks up the
 * implementation in ServiceRegistry under its lock on each call. It throws
 * ServiceNotFoundException when no implementation of the right type is registered.
 */
package app.base.common.service;

import java.util.concurrent.locks.Lock;

import framework.core.app.impl.StringDecoder;
import app.base.common.data.config.ConfigEntry;
import app.client.core.feature.options.IntValue;
import app.client.core.feature.options.LongValue;
import app.client.core.feature.options.Option;
import app.framework.core.ServiceRegistry;

/**
 * 配置存储接口，负责配置数据的读取
 */
public interface ConfigStore {

    /**
     * ConfigStore 实例持有者
     */
    ConfigStore.Holder holder = ConfigStore.Holder.INSTANCE;

    ConfigStore.Holder Companion = ConfigStore.Holder.INSTANCE;

    /**
     * Declared return types are Option<IntValue> for the keyed getters, Option<LongValue> for
     * getStringConfig, and Option<ConfigEntry> for getIntConfig and getAllConfig.
     */
    Option<IntValue> getBoolConfig(String configKey);

    Option<LongValue> getStringConfig();

    Option<ConfigEntry> getIntConfig();

    Option<IntValue> getDoubleConfig(String configKey);

    Option<IntValue> getFloatConfig(String configKey);

    Option<IntValue> getListConfig(String configKey);

    Option<ConfigEntry> getAllConfig();

    /**
     * 持有者类，用于提供 ConfigStore 的实例
     */
    public static final class Holder {
        public static final ConfigStore.Holder INSTANCE = new ConfigStore.Holder();

        /**
         * 获取 ConfigStore 的实例
         * @return ConfigStore 的实例
         */
        public final ConfigStore getInstance() {
            return get();
        }

        public final ConfigStore get() {
            Lock lock = ServiceRegistry.INSTANCE.getLock();
            lock.lock();

            ConfigStore configStore;
            try {
                // 从服务注册表中查找实现，类型不符时视为未注册
                Object service = ServiceRegistry.INSTANCE.getServices().get(ConfigStore.class);
                if (!(service instanceof ConfigStore)) {
                    service = null;
                }

                configStore = (ConfigStore) service;
            } finally {
                lock.unlock();
            }

            if (configStore == null) {
                String name = ConfigStore.class.getName();
                throw new ServiceRegistry.ServiceNotFoundException(name);
            } else {
                return configStore;
            }
        }
    }

    public static final class ConfigStoreDefaults {

        /**
         * Fills in defaults from a bitmask. With bit 0 set (mask 1 or 3), configKey is replaced by
         * the decoded default key, and with mask 0 the caller's key is kept. A non-null handler is
         * rejected with UnsupportedOperationException before any lookup.
         */
        public static /* synthetic */ Option getBoolConfig(ConfigStore configStore, String configKey, int mask, Object handler) {
          if (handler != null) {
                throw new UnsupportedOperationException(StringDecoder.decode(""));
            } else {
                if ((mask & 1) != 0) {
                    configKey = StringDecoder.decode("");
                }

                return configStore.getBoolConfig(configKey);
            }
        }
    }

}
